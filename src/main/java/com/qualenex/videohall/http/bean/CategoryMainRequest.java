/*
 * Carries a category-page request's three identifiers as plain string fields with getters and
 * setters; any field left unset stays null.
 */
package com.qualenex.videohall.http.bean;

/**
 * Asks for a category's page (cat_main.php).
 */
public class CategoryMainRequest {

	private String cat_id;
	private String dvc_id;
	private String mem_id;

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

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
