package com.letv.adlib.sdk.utils;

import android.content.Context;
import android.os.Build;

import com.letv.adlib.model.config.DeviceInfo;
import com.letv.adlib.model.download.AdSdkFacade;

/**
 * The device values AdSdkFacade.initAd sends, read through DeviceInfo with the context given to
 * initAd.
 */
public class DeviceUtils {

	public static String getAndroidId() {
		return DeviceInfo.getAndroidId(AdSdkFacade.getApplicationContext());
	}

	/**
	 * The advertising id comes from Google Play services, which this build does not carry.
	 */
	public static String getGooglePlayAdId(Context context) {
		return "";
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDevice() {
		return DeviceInfo.getDevice();
	}

	public static String getBrandName() {
		return Build.BRAND;
	}

	public static String getAppName() {
		Context context = AdSdkFacade.getApplicationContext();
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	public static String getPackageName() {
		return AdSdkFacade.getApplicationContext().getPackageName();
	}

	public static String getImei() {
		return DeviceInfo.getImei(AdSdkFacade.getApplicationContext());
	}

	public static String getMacAddress() {
		return DeviceInfo.getMacAddress(AdSdkFacade.getApplicationContext());
	}
}
