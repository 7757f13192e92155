/*
 * Contract for tracking one download: give it load info, feed it byte counts, then finish or read
 * its stored record.
 */
package com.letv.adlib.managers.status.tracker;

public interface DownloadStateListener {
	public com.letv.adlib.model.ad.AdRecord getHistory();
	public void init(com.letv.adlib.model.ad.LoadInfo loadInfo);
	public void updateLoadInfo(com.letv.adlib.model.ad.LoadInfo downloadInfo);
	public boolean updateDownloadState(int byteCount);
	public void onComplate();
}
