/*
 * Carries the parameters for one page of content in a category: device and member ids, cat_id, a
 * rec_yn flag, page_no and cont_cnt.
 */
package com.qualenex.videohall.http.bean;

public class ContentListRequest {

	private String dvc_id;
	private String mem_id;
	private String cat_id;
	/**
	 * rec_yn is a plain int with no range check, and like page_no and cont_cnt it reads 0 until
	 * set, while the String ids read null.
	 */
	private int rec_yn;
	private int page_no;
	private int cont_cnt;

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
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public int getRec_yn() {
		return rec_yn;
	}
	public void setRec_yn(int rec_yn) {
		this.rec_yn = rec_yn;
	}
	public int getPage_no() {
		return page_no;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public int getCont_cnt() {
		return cont_cnt;
	}
	public void setCont_cnt(int cont_cnt) {
		this.cont_cnt = cont_cnt;
	}
}
