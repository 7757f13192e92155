/*
 * Downloads the remote SDK update config as text and decides from it whether a newer native SDK
 * should be fetched. The decision is written into SdkUpdateChecker's static sdkUrl, sdkChecksum
 * and remoteSdkVersion, which the download step later reads. When a URL is chosen, the owner's
 * startUpdateIfNeeded is called to begin that step.
 */
package com.letv.adlib.sdk.update;

import android.content.Context;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.utils.BaseAsyncTask;
import com.letv.adlib.sdk.utils.IoUtils;

import org.json.JSONObject;

class SdkConfigTask extends BaseAsyncTask<String> {
	final SdkUpdateChecker owner;

	public SdkConfigTask(SdkUpdateChecker owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(String param) {
		if (!TextUtils.isEmpty(param)) {
			try {
				DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG, "result - " + param);

				// sdkUrl is cleared first so a URL left from an earlier run cannot trigger a
				// download; it is set again below only when an update applies.
				SdkUpdateChecker.sdkUrl = "";
				JSONObject jo = new JSONObject(param);
				int remoteAppVersion = jo.optInt("apk");
				SdkUpdateChecker.remoteSdkVersion = jo.optInt("sdk");
				if ((remoteAppVersion > 0)
						&& (SdkUpdateChecker.remoteSdkVersion > 0)) {
					// "except" holds app versions separated by semicolons. Each listed version
					// takes its settings from a JSON object keyed by that version; for example,
					// except "90;95" with local version 95 reads jo["95"].
					String[] noNeedToUpdate = jo.optString("except")
							.split(";");
					boolean needUpdate = true;
					for (int i = 0; i < noNeedToUpdate.length; i++) {
						if (String
								.valueOf(SdkUpdateChecker.localAppVersion)
								.equals(noNeedToUpdate[i])) {
							needUpdate = false;
							break;
						}
					}

					// A listed version updates when the native SDK number is below that object's
					// sdk. Any other version updates only when the local app version is at least
					// apk and the native SDK is below sdk. For example, apk 100, sdk 5, local 120
					// and native "4" give 4 < 5, so the top-level url is used.
					if (!needUpdate) {
						JSONObject versionConfig = jo.optJSONObject(String
								.valueOf(SdkUpdateChecker.localAppVersion));
						if (versionConfig != null
								&& Integer.parseInt(AdSdkBridge.AdSdkGetSdkVerNo()) < versionConfig
								.optInt("sdk")) {
							SdkUpdateChecker.sdkUrl = versionConfig.optString("url")
									.trim();
							SdkUpdateChecker.sdkChecksum = versionConfig.optString(
									"checksum").trim();
						}
					} else if (SdkUpdateChecker.localAppVersion >= remoteAppVersion &&
							Integer.parseInt(AdSdkBridge.AdSdkGetSdkVerNo()) < SdkUpdateChecker.remoteSdkVersion) {
						SdkUpdateChecker.sdkUrl = jo.optString("url").trim();
						SdkUpdateChecker.sdkChecksum = jo.optString("checksum").trim();
					}
				}
				DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG, "LocalApp:"
						+ SdkUpdateChecker.localAppVersion + " RemoteApp:"
						+ remoteAppVersion + " LocalSdk:"
						+ AdSdkBridge.AdSdkGetSdkVerNo() + " RemoteSdk:"
						+ SdkUpdateChecker.remoteSdkVersion);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(SdkUpdateChecker.sdkUrl)) {
				DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG, "No need to update SDK");
			} else {
				DebugLog.showArkDebugInfo(SdkUpdateChecker.TAG,
						"Need to update SDK, sdkUrl is "
								+ SdkUpdateChecker.sdkUrl);
				owner.startUpdateIfNeeded();
			}
		}
	}

	@Override
	public String doInBackground() {
		String result = "";
		try {
			if (!TextUtils.isEmpty(SdkUpdateChecker.confUrl)) {
				// An empty confUrl or any fetch error yields "", which onPostExecute ignores, so
				// all static state stays as it was.
				result = new String(IoUtils.read(IoUtils
						.getWebDataStream(SdkUpdateChecker.confUrl)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
