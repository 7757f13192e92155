/*
 * Downloads the SDK archive to tmpPath, saves a DownloadStatus for it, then unpacks it beside
 * destPath and compares the MD5 of destPath with SdkUpdateChecker.sdkChecksum.
 * SdkUpdateChecker.needsDownload reads the status record at statusFilePath to skip a repeat
 * download. For that reason the record is saved only after the whole stream has been written, and
 * it is deleted again if the unpacked file fails the check.
 */
package com.letv.adlib.sdk.update;

import android.content.Context;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.sdk.types.DownloadStatus;
import com.letv.adlib.sdk.utils.BaseAsyncTask;
import com.letv.adlib.sdk.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class SdkDownloadTask extends BaseAsyncTask<String> {
	final SdkUpdateChecker owner;
	private String url, tmpPath, destPath;

	public SdkDownloadTask(SdkUpdateChecker owner, Context context, String url,
			String tmpPath, String destPath) {
		super(context);
		this.owner = owner;
		this.url = url;
		this.tmpPath = tmpPath;
		this.destPath = destPath;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(String param) {

		try {
			// The archive is extracted into destPath's parent directory, and destPath is expected
			// to be one of its entries because it is the file hashed next.
			IoUtils.unzipFile(tmpPath, new File(destPath).getParent());

			File destFile = new File(destPath);
			boolean checksumMatches = false;
			try {
				String destCheckSum = IoUtils.MD5Helper(destFile);
				checksumMatches = destCheckSum != null
						&& destCheckSum.equals(SdkUpdateChecker.sdkChecksum);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!checksumMatches) {
				DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG,
						"SDK checksum mismatch - " + destPath);
				if (destFile.exists()) {
					destFile.delete();
				}
				// Removing the status record along with the file makes needsDownload return true
				// on the next check.
				owner.objectStore.deleteObject(SdkUpdateChecker.statusFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The temporary archive is removed whether or not unpacking and verification succeeded.
		File tmpFile = new File(tmpPath);
		if (tmpFile.exists()) {
			tmpFile.delete();
		}
	}

	@Override
	public String doInBackground() {
		String result = "";
		if ((!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(tmpPath))
				&& (!TextUtils.isEmpty(destPath))) {
			try {
				File sdkFile = new File(tmpPath);

				if (!sdkFile.exists()) {
					if (!sdkFile.getParentFile().exists()) {
						sdkFile.getParentFile().mkdirs();
					}
					sdkFile.createNewFile();
				}

				if (sdkFile.exists()) {
					FileOutputStream out = new FileOutputStream(sdkFile);
					InputStream is = null;
					try {
						is = IoUtils.getWebDataStream(url);
						byte[] buffer = new byte[1024];

						int length = 0;
						while ((length = is.read(buffer)) != -1) {
							out.write(buffer, 0, length);
						}
					} finally {
						if (is != null) {
							is.close();
						}
						out.close();
					}

					// Status 1 is the value needsDownload treats as complete, paired with the
					// version and checksum this download was chosen for.
					DownloadStatus status = new DownloadStatus(
							1,
							SdkUpdateChecker.remoteSdkVersion,
							SdkUpdateChecker.sdkChecksum);
					owner.objectStore.saveObject(status,
							SdkUpdateChecker.statusFilePath);
					DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG,
							"SDK download successfully");
				}
			} catch (Exception e) {
				DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG, "SDK download failed");
				e.printStackTrace();
				// Without the partial file onPostExecute unpacks nothing and keeps the installed SDK.
				new File(tmpPath).delete();
			}
		}

		return result;
	}
}
