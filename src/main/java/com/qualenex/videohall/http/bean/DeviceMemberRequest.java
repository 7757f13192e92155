/*
 * Carries just the device and member ids, both null until their setters are called.
 */
package com.qualenex.videohall.http.bean;

public class DeviceMemberRequest {

	private String dvc_id;
	private String mem_id;
	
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
}
