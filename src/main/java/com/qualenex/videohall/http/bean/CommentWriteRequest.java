/*
 * Holds one comment to post: the device and member ids, the target content id and the comment text
 * in cmt_desc. The setters do no checks, so null or empty text is stored unchanged.
 */
package com.qualenex.videohall.http.bean;

public class CommentWriteRequest {

	private String dvc_id;
	private String mem_id;
	private String cont_id;
	private String cmt_desc;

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
	public String getCmt_desc() {
		return cmt_desc;
	}
	public void setCmt_desc(String cmt_desc) {
		this.cmt_desc = cmt_desc;
	}

}
