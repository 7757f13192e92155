/*
 * Holds one content item's details: descriptive text, an image, playback and advertisement links,
 * counters and an EpisodePlayInfo list, plus the err_no inherited from BaseResponse. Every field
 * except epi_list is a String, counts, year and rating included, and each stays null until its
 * setter runs.
 */
package com.qualenex.videohall.http.bean;

import com.qualenex.videohall.http.BaseResponse;
import com.qualenex.videohall.http.episode.EpisodePlayInfo;

import java.util.List;

public class ContentDetailResponse extends BaseResponse {
	private String title;
	private String img_1;
	/**
	 * A single top-level playback link, kept apart from the per-episode entries in epi_list.
	 */
	private String play_url;
	private String year;
	private String playTime; // 片长
	private String director;
	private String star;
	private String sup_role; // 配角
	private String genre;
	private String country;
	/**
	 * rating and grade are separate Strings; this class neither converts nor relates them.
	 */
	private String rating;
	private String grade;
	private String story;
	/**
	 * Held independently of ad_id, ad_url_2 and ad_id_2; nothing in this class ties a URL to an
	 * id.
	 */
	private String ad_url;
	/**
	 * Counts arrive as Strings, so arithmetic needs a parse first: Integer.parseInt("12") gives
	 * 12, while a null or non-numeric value throws NumberFormatException.
	 */
	private String cmt_cnt;
	private String play_cnt;
	/**
	 * epi_cnt is not derived from the size of epi_list, so the two can differ.
	 */
	private String epi_cnt;
	private List<EpisodePlayInfo> epi_list;
	private String ad_id;
	private String ad_url_2;
	private String ad_id_2;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg_1() {
		return img_1;
	}

	public void setImg_1(String img_1) {
		this.img_1 = img_1;
	}

	public String getPlay_url() {
		return play_url;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getSup_role() {
		return sup_role;
	}

	public void setSup_role(String sup_role) {
		this.sup_role = sup_role;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getStory() {
		return story;
	}

	public void setStory(String story) {
		this.story = story;
	}

	public String getAd_url() {
		return ad_url;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public String getCmt_cnt() {
		return cmt_cnt;
	}

	public void setCmt_cnt(String cmt_cnt) {
		this.cmt_cnt = cmt_cnt;
	}

	public String getPlay_cnt() {
		return play_cnt;
	}

	public void setPlay_cnt(String play_cnt) {
		this.play_cnt = play_cnt;
	}

	public String getEpi_cnt() {
		return epi_cnt;
	}

	public void setEpi_cnt(String epi_cnt) {
		this.epi_cnt = epi_cnt;
	}

	public List<EpisodePlayInfo> getEpi_list() {
		return epi_list;
	}

	public void setEpi_list(List<EpisodePlayInfo> epi_list) {
		this.epi_list = epi_list;
	}

	public String getAd_id() {
		return ad_id;
	}

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

	public String getAd_id_2() {
		return ad_id_2;
	}

	public void setAd_id_2(String ad_id_2) {
		this.ad_id_2 = ad_id_2;
	}

	public String getAd_url_2() {
		return ad_url_2;
	}

	public void setAd_url_2(String ad_url_2) {
		this.ad_url_2 = ad_url_2;
	}

}
