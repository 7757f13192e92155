package com.qualenex.videohall.http;

/**
 * The parent of every response: err_no is 0 when the request succeeded.
 */
public class BaseResponse {

	private int err_no;

	public int getErr_no() {
		return err_no;
	}

	public void setErr_no(int err_no) {
		this.err_no = err_no;
	}
}
