/*
 * Bean for one list entry: content identifier, title and image reference, each a string with a
 * plain getter and setter that stays null until set.
 */
package com.qualenex.videohall.http.episode;

/**
 * An entry of a category's full content list.
 */
public class CategoryDetailEntity {

	private String cont_id;
	private String title;
	private String img_1;

	public String getCont_id() {
		return cont_id;
	}

	public void setCont_id(String cont_id) {
		this.cont_id = cont_id;
	}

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
}
