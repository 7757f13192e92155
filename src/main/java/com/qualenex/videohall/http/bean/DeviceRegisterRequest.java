/*
 * Bean of nine string fields for a device registration. Each has a plain getter and setter with no
 * checks, so a field left unset stays null and whatever a setter receives is stored as given.
 */
package com.qualenex.videohall.http.bean;

/**
 * Registers the device (dvc_reg.php).
 */
public class DeviceRegisterRequest {

	private String dvc_id;
	private String dvc_name;
	private String app_id;
	private String dm_name;
	private String mkr_name;
	private String os;
	/**
	 * size is text too, so no unit or format is enforced here.
	 */
	private String size;
	private String ip;
	/**
	 * ver_code is a string rather than a number, so comparing versions needs parsing first.
	 */
	private String ver_code;

	public String getDvc_id() {
		return dvc_id;
	}

	public void setDvc_id(String dvc_id) {
		this.dvc_id = dvc_id;
	}

	public String getDvc_name() {
		return dvc_name;
	}

	public void setDvc_name(String dvc_name) {
		this.dvc_name = dvc_name;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getDm_name() {
		return dm_name;
	}

	public void setDm_name(String dm_name) {
		this.dm_name = dm_name;
	}

	public String getMkr_name() {
		return mkr_name;
	}

	public void setMkr_name(String mkr_name) {
		this.mkr_name = mkr_name;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getVer_code() {
		return ver_code;
	}

	public void setVer_code(String ver_code) {
		this.ver_code = ver_code;
	}
}
