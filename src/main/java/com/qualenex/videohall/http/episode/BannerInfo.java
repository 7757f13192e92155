package com.qualenex.videohall.http.episode;

/**
 * A home tile or carousel entry: the content it opens, its image and its place (pos_no).
 */
public class BannerInfo {

	private String cont_id;
	private String img_1;
	private int pos_no;

	public String getCont_id() {
		return cont_id;
	}

	public void setCont_id(String cont_id) {
		this.cont_id = cont_id;
	}

	public String getImg_1() {
		return img_1;
	}

	public void setImg_1(String img_1) {
		this.img_1 = img_1;
	}

	public int getPos_no() {
		return pos_no;
	}

	public void setPos_no(int pos_no) {
		this.pos_no = pos_no;
	}
}
