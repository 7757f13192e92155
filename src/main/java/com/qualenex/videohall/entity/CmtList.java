/*
 * Holds a comment's id, its parent comment's id and its text; accessor names use underscore forms
 * such as cmt_id rather than the field names.
 */
package com.qualenex.videohall.entity;

public class CmtList
{
	private String cmtId;// 评论ID
	private String pCmtId;// 父评论ID
	private String cmtDesc;// 评论内容

	public String getCmt_id()
	{
		return cmtId;
	}

	public void setCmt_id(String cmt_id)
	{
		this.cmtId = cmt_id;
	}

	public String getP_cmt_id()
	{
		return pCmtId;
	}

	public void setP_cmt_id(String p_cmt_id)
	{
		this.pCmtId = p_cmt_id;
	}

	public String getCmt_desc()
	{
		return cmtDesc;
	}

	public void setCmt_desc(String cmt_desc)
	{
		this.cmtDesc = cmt_desc;
	}

}
