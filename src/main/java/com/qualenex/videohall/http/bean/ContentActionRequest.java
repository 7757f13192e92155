/*
 * Identifies a device, member and content item for an action on that content; the three String
 * fields are stored as given and start as null.
 */
package com.qualenex.videohall.http.bean;

public class ContentActionRequest {

	private String dvc_id;
	private String mem_id;
	private String cont_id;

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
}
