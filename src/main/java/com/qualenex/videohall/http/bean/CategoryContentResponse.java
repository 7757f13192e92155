/*
 * Holds a category's id and its CategoryDetailEntity list alongside the err_no inherited from
 * BaseResponse, which ApiResponseHandler checks before the body reaches a callback.
 */
package com.qualenex.videohall.http.bean;

import com.qualenex.videohall.http.BaseResponse;
import com.qualenex.videohall.http.episode.CategoryDetailEntity;

import java.util.List;

public class CategoryContentResponse extends BaseResponse {

	private List<CategoryDetailEntity> cont_list;
	private String cat_id;

	public List<CategoryDetailEntity> getCont_list() {
		return cont_list;
	}
	public void setCont_list(List<CategoryDetailEntity> cont_list) {
		this.cont_list = cont_list;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
}
