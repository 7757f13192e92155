/*
 * Bean for one entry of the category grid: an identifier, a display name and an image reference,
 * all strings with plain getters and setters, null until set.
 */
package com.qualenex.videohall.http.episode;

/**
 * A category of the home page's category grid.
 */
public class Category {

	private String cat_id;
	private String cat_name;
	private String cat_img;

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getCat_img() {
		return cat_img;
	}

	public void setCat_img(String cat_img) {
		this.cat_img = cat_img;
	}
}
