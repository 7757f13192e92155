/*
 * Carries a rating for one content item from a device and member. The rating is a String, like the
 * rating field of ContentDetailResponse, and is stored as given without range checks.
 */
package com.qualenex.videohall.http.bean;

public class RatingRequest {

	private String dvc_id;
	private String mem_id;
	private String cont_id;
	private String rating;

	public String getDvc_id() {
		return dvc_id;
	}
	public void setDvc_id(String dvc_id) {
		this.dvc_id = dvc_id;
	}
	public String getMem_id() {
		return mem_id;
	}
	public void setMem_id(String mem_id) {
		this.mem_id = mem_id;
	}
	public String getCont_id() {
		return cont_id;
	}
	public void setCont_id(String cont_id) {
		this.cont_id = cont_id;
	}
	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
}
