/*
 * Wraps a list of CmtList comments together with the err_no inherited from BaseResponse.
 */
package com.qualenex.videohall.http.bean;

import com.qualenex.videohall.entity.CmtList;
import com.qualenex.videohall.http.BaseResponse;

import java.util.List;

public class CommentListResponse extends BaseResponse {

	private List<CmtList> cmt_list;

	public List<CmtList> getCmt_list() {
		return cmt_list;
	}

	public void setCmt_list(List<CmtList> cmt_list) {
		this.cmt_list = cmt_list;
	}
}
