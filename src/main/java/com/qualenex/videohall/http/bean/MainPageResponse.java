/*
 * Pairs a ContentItem list with a BannerInfo carousel list, on top of the err_no inherited from
 * BaseResponse. Both lists are null until set, so callers must check before iterating.
 */
package com.qualenex.videohall.http.bean;

import com.qualenex.videohall.http.BaseResponse;
import com.qualenex.videohall.http.episode.BannerInfo;
import com.qualenex.videohall.http.episode.ContentItem;

import java.util.List;

public class MainPageResponse extends BaseResponse {

	private List<ContentItem> cont_list;
	private List<BannerInfo> carousel_list;

	public List<ContentItem> getCont_list() {
		return cont_list;
	}
	public void setCont_list(List<ContentItem> cont_list) {
		this.cont_list = cont_list;
	}
	public List<BannerInfo> getCarousel_list() {
		return carousel_list;
	}
	public void setCarousel_list(List<BannerInfo> carousel_list) {
		this.carousel_list = carousel_list;
	}
}
