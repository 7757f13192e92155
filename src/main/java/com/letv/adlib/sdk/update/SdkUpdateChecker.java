/*
 * Drives the SDK self-update. The constructor copies the config URL, app version and file paths
 * from an Intent into static fields, and start runs SdkConfigTask. That task calls
 * startUpdateIfNeeded once it has set sdkUrl. SdkConfigTask and SdkDownloadTask share these static
 * fields, so constructing another checker replaces the values that every pending task reads.
 */
package com.letv.adlib.sdk.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.sdk.types.DownloadStatus;
import com.letv.adlib.sdk.utils.IoUtils;
import com.letv.adlib.sdk.utils.ObjectStore;

import java.io.File;

public class SdkUpdateChecker {
	public static final String TAG = "SmoothGetTask";
	static String confUrl = "", sdkUrl = "", sdkChecksum = "";
	static String statusFilePath = "";
	private static String statusSuffix = ".status";
	private static String tmpPath = "", destPath = "";
	static int localAppVersion = 0, remoteSdkVersion = 0;
	ObjectStore objectStore = new ObjectStore();
	private Context appContext = AdSdkFacade.getApplicationContext();

	public SdkUpdateChecker(Intent intent) {
		if (intent != null) {
			try {
				confUrl = intent.getStringExtra("confURL");
				localAppVersion = intent.getIntExtra("clientVersion", 0);
				tmpPath = intent.getStringExtra("tmpPath");
				destPath = intent.getStringExtra("destPath");

				DebugLog.showArkDebugInfo(TAG, "confURL - " + confUrl
						+ " clientVersion - " + localAppVersion + "\n"
						+ "tmpPath - " + tmpPath + "\n" + "destPath - "
						+ destPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void start() {
		DebugLog.showArkDebugInfo(TAG, "start");

		new SdkConfigTask(this, appContext).start();
	}

	/**
	 * Returns false only when both files exist, the stored status reads back, its status is 1, its
	 * SDK version equals remoteSdkVersion and the MD5 of destFile equals its checksum. Every other
	 * case, including read or hash errors, means download again.
	 */
	private boolean needsDownload(File statusFile, File destFile) {
		if ((statusFile != null) && statusFile.exists() && (destFile != null)
				&& destFile.exists()) {

			DownloadStatus status = null;

			try {
				status = (DownloadStatus) objectStore.getObject(statusFile
						.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
				// An unreadable status file is deleted so the next check starts with no record.
				if (statusFile.exists()) {
					statusFile.delete();
				}
			}

			if (status != null) {
				DebugLog.showArkDebugInfo(TAG,
						"status - " + status.getStatus());
				DebugLog.showArkDebugInfo(TAG,
						"status.getSdkVersion() - " + status.getSdkVersion());

				try {
					String destCheckSum = IoUtils.MD5Helper(destFile);
					String statusCheckSum = status.getChecksum();

					DebugLog.showArkDebugInfo(TAG, "destCheckSum - "
							+ destCheckSum + " destFile - "
							+ destFile.getAbsolutePath());
					DebugLog.showArkDebugInfo(TAG, "statusCheckSum - "
							+ statusCheckSum);

					if (status.getStatus() == 1
							&& status.getSdkVersion() == remoteSdkVersion
							&& destCheckSum.equals(statusCheckSum)) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	final void startUpdateIfNeeded() {
		if ((!TextUtils.isEmpty(tmpPath)) && (!TextUtils.isEmpty(destPath))) {
			File tmpFile = new File(tmpPath);
			if ((tmpFile != null) && (!TextUtils.isEmpty(sdkUrl))) {
				// The record sits beside the temporary file; for example, tmpPath /a/b/sdk.zip
				// gives /a/b/.status.
				statusFilePath = tmpFile.getParent() + File.separator
						+ statusSuffix;
				File statusFile = new File(statusFilePath);

				if (!needsDownload(statusFile, new File(destPath))) {
					DebugLog.showArkDebugInfo(TAG,
							"Already downloaded successfully - " + destPath);
				} else {
					DebugLog.showArkDebugInfo(TAG,
							"Start to download SDK file - " + sdkUrl);
					// The old record is removed before downloading, so if this download fails no
					// success mark is left describing a file that was not replaced.
					objectStore.deleteObject(statusFilePath);
					new SdkDownloadTask(this, appContext, sdkUrl, tmpPath,
							destPath).start();
				}
			}
		}
	}
}
