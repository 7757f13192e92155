/*
 * LiteOrm mapping for the playentity table, keeping one saved progress value per video URL.
 */
package com.qualenex.videohall.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.PrimaryKey.AssignType;
import com.litesuits.orm.db.annotation.Table;

/**
 * 播放进度表
 * 
 */
@Table("playentity")
public class PlayEntity
{
	/**
	 * BY_MYSELF means no key is generated, so the caller must set url before saving, and the URL
	 * alone identifies the row.
	 */
	@Column("_url")
	@PrimaryKey(AssignType.BY_MYSELF)
	private String url;// 视频地址

	@Column("_progress")
	private int progress;// 进度

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

}
