/*
 * Bean for adding a member: ten fields with plain getters and setters and no validation, and unset
 * strings stay null.
 */
package com.qualenex.videohall.http.bean;

/**
 * Adds a family member to the device (join.php).
 */
public class JoinRequest {

	private String dvc_id;
	private String mem_id;
	private String mem_name;
	/**
	 * gender is the only numeric field, so an unset value reads as 0 rather than null; the codes
	 * it may take are not defined in this class.
	 */
	private int gender;
	/**
	 * birth is free text; no date format is checked.
	 */
	private String birth;
	private String hp;
	private String email;
	/**
	 * mem_pwd is held and returned as plain text by this bean.
	 */
	private String mem_pwd;
	private String job;
	private String region;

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

	public String getMem_name() {
		return mem_name;
	}

	public void setMem_name(String mem_name) {
		this.mem_name = mem_name;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getHp() {
		return hp;
	}

	public void setHp(String hp) {
		this.hp = hp;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMem_pwd() {
		return mem_pwd;
	}

	public void setMem_pwd(String mem_pwd) {
		this.mem_pwd = mem_pwd;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
