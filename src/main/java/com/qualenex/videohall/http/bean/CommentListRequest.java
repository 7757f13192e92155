/*
 * Carries the parameters of a paged comment query: device and member ids, the content whose
 * comments are wanted, a page number and a comment count.
 */
package com.qualenex.videohall.http.bean;

public class CommentListRequest {

	private String dvc_id;
	private String mem_id;
	private String cont_id;
	/**
	 * An unset page_no or cmt_cnt stays 0, since Java ints default to 0, while the String ids stay
	 * null.
	 */
	private int page_no;
	private int cmt_cnt;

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
	public int getPage_no() {
		return page_no;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public int getCmt_cnt() {
		return cmt_cnt;
	}
	public void setCmt_cnt(int cmt_cnt) {
		this.cmt_cnt = cmt_cnt;
	}
}
