/*
 * Holds two BannerInfo lists, cont_list and carousel_list, and a Category list, on top of the
 * err_no inherited from BaseResponse.
 */
package com.qualenex.videohall.http.bean;

import com.qualenex.videohall.http.BaseResponse;
import com.qualenex.videohall.http.episode.BannerInfo;
import com.qualenex.videohall.http.episode.Category;

import java.util.List;

public class HomeListResponse extends BaseResponse {

	/**
	 * cont_list is typed BannerInfo here, whereas MainPageResponse types its cont_list as
	 * ContentItem, so the same field name maps to different classes in each response.
	 */
	private List<BannerInfo> cont_list;
	private List<Category> cat_list;
	private List<BannerInfo> carousel_list;
	public List<BannerInfo> getCont_list() {
		return cont_list;
	}
	public void setCont_list(List<BannerInfo> cont_list) {
		this.cont_list = cont_list;
	}
	public List<Category> getCat_list() {
		return cat_list;
	}
	public void setCat_list(List<Category> cat_list) {
		this.cat_list = cat_list;
	}
	public List<BannerInfo> getCarousel_list() {
		return carousel_list;
	}
	public void setCarousel_list(List<BannerInfo> carousel_list) {
		this.carousel_list = carousel_list;
	}


}
