/*
 * Sends the device and member ids with a version code; ver_code is a String, so it is stored as
 * given with no numeric check.
 */
package com.qualenex.videohall.http.bean;

public class VersionCheckRequest {

	private String dvc_id;
	private String mem_id;
	private String ver_code;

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
	public String getVer_code() {
		return ver_code;
	}
	public void setVer_code(String ver_code) {
		this.ver_code = ver_code;
	}
}
