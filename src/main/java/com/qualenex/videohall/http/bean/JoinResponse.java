/*
 * Reports a join_yn int alongside the inherited err_no; the field stays 0 if never set.
 */
package com.qualenex.videohall.http.bean;

import com.qualenex.videohall.http.BaseResponse;

public class JoinResponse extends BaseResponse {

	private int join_yn;

	public int getJoin_yn() {
		return join_yn;
	}
	public void setJoin_yn(int join_yn) {
		this.join_yn = join_yn;
	}
}
