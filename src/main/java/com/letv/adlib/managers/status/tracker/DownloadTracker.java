/*
 * Counts one download's received bytes and finishes once fewer than 4096 bytes remain. Finishing
 * saves an AdRecord through DownloadDao and moves any temp file to the local store path. init or
 * updateLoadInfo must come first, because every other method reads downloadInfo. historyStore is
 * created only when a Context is given.
 */
package com.letv.adlib.managers.status.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.config.DownloadDao;
import com.letv.adlib.model.config.FileUtils;
import com.letv.adlib.sdk.types.AdElementMime;

import java.util.Date;

public class DownloadTracker implements DownloadStateListener{
	/**
	 * Running total over all calls, updated while holding the tracker's lock.
	 */
	private volatile int downloadedBytes=0;
	private static final String TAG = "downloading";
	private DownloadDao historyStore;
	private Context context;
	private com.letv.adlib.model.ad.LoadInfo downloadInfo;
	private AdElementMime mime;
	private long startTime;
	
	@Override
	public void init(com.letv.adlib.model.ad.LoadInfo loadInfo) {
		downloadInfo = loadInfo;
	}
	
	@Override
	public void updateLoadInfo(com.letv.adlib.model.ad.LoadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}
	
	public DownloadTracker(Context context,AdElementMime mime) {
		super();
		this.context = context;
		if(context!=null) {
			historyStore = new DownloadDao(context);
		}
		this.mime = mime;
		// Used for the elapsed seconds that are logged on completion.
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public void onComplate() {
		// The record holds the URL, the bytes counted so far, the current time, the "boot" label
		// and the final store path.
		com.letv.adlib.model.ad.AdRecord adHistory = new com.letv.adlib.model.ad.AdRecord(downloadInfo.getUrlstring(), 
				downloadedBytes,getStartPos(), getDuration(), getEndPos(), new Date(),"boot", 
				downloadInfo.getLocalStorePath());
		historyStore.updateHistory(adHistory);
		// With no temp path set, nothing is moved.
		if(!TextUtils.isEmpty(downloadInfo.getTempPath())) {
			FileUtils.fileMove(downloadInfo.getTempPath(), downloadInfo.getLocalStorePath());
		}
		
		DebugLog.showArkDebugInfo(TAG,
				"下载完成，花费时间："+((System.currentTimeMillis()-this.startTime)/1000));
	}
	@Override
	public boolean updateDownloadState(int byteCount) {
		synchronized(this){
			downloadedBytes += byteCount;
			DebugLog.showArkDebugInfo(TAG,
					"当前下载：" + downloadedBytes + ",url="+downloadInfo.getUrlstring());
			// Completion means fewer than 4096 bytes remain. For a 100000-byte file, a total of
			// 95905 completes and 95904 does not.
			if(downloadedBytes+4096>downloadInfo.fileSize){
				// Any later call that still passes this test returns true again and reruns
				// onComplate.
				this.onComplate();
				return true;
			} else {
				return false;
			}
		}
	}
	@Override
	public com.letv.adlib.model.ad.AdRecord getHistory() {
		return historyStore.getHistory(downloadInfo.getUrlstring());
	}
	
	private int getStartPos(){
		int startPos = 0;
		if(mime!=null){
			
		}
		return startPos;
	}
	
	private int getEndPos(){
		int endPos = 0 ;
		if(mime!=null){
			
		}
		return endPos;
	}
	
	private int getDuration(){
		int duration = 0 ;
		if(mime!=null){
			
		}
		return duration;
	}
}
