/*
 * Builds and inspects ad-related URLs: it reads query parameters, appends device ids to home-page
 * requests, joins parameter strings onto addresses, pads tracking ids, collects preview arguments
 * and fills in default parameters for G3 addresses. connectURLAndParams is the shared joiner that
 * decides between '?' and '&'. Device ids come from DeviceInfo's cached values first and from the
 * Android context otherwise. Where a method catches parse errors it logs them through DebugLog and
 * returns null or an empty string instead of throwing.
 */
package com.letv.adlib.model.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.download.AdSdkFacade;
import com.letv.adlib.model.request.AdRequestUrl;
import com.letv.adlib.model.request.AdSlot;
import com.letv.adlib.model.request.CrcInfo;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.types.ArkAdReqParam.LetvAdZoneType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

	/**
	 * Built once when the class loads, so its hwtype value is fixed for the life of the process.
	 */
	private static final Map<String, String> defaultParams = new DefaultParams();

	/**
	 * getPreviewArgument copies these in this order and needs every one present.
	 */
	private static String[] previewKeys = {"r", "o", "d", "w", "x", "y", "z"};
	
	
	/**
	 * Returns null for an empty url, an absent parameter or a parse error.
	 */
	public static String getQuery(String url, String argName) {
		String query = null;
		try {
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				query = uri.getQueryParameter(argName);
			}
		} catch (Exception e) {
			DebugLog.showArkErrorInfo("获取地址出错", e);
		}
		return query;
	}

	/**
	 * 组合AdRequestUrl对象到广告请求串中。
	 */
	public static String generateReqUrl(AdRequestUrl request) {
		return request.toString();
	}

	public static String generateReqUrl(String adType, String url, Context context) {
		String result = url;
		// Only the "hpg" type gets device ids; other types get the url back unchanged.
		if (adType.equals("hpg")) {
			result = buildDeviceParams(url, context);
		}
		return result;
	}

	private static String buildDeviceParams(String url, Context context) {
		String result = url;
		String androidId = DeviceInfo.values.get(RequestConfig.ANDROIDID_PARAM);
		if (TextUtils.isEmpty(androidId)) {
			androidId = DeviceInfo.getAndroidId(context);
		}
		String imei = DeviceInfo.values.get(RequestConfig.IMEI_PARAM);
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceInfo.getImei(context);
		}
		String mac = DeviceInfo.values.get(RequestConfig.MAC_PARAM);
		if (TextUtils.isEmpty(mac)) {
			mac = DeviceInfo.getMacAddress(context);
		}
		// Adds '&' unless the url already ends with one, e.g. "h?a=1" becomes
		// "h?a=1&m1=<id>&m2=<imei>&m7=<mac>&m_os=0&m_ip="; the values go in unencoded and m_ip is
		// left empty.
		if (url.lastIndexOf("&") != url.length() - 1 ) {
			result = new StringBuilder(result).append("&").toString();
		}
		result = new StringBuilder(result).append("m1=").append(androidId).append("&m2=").append(imei).append("&m7=").append(mac).append("&m_os=").append("0").append("&m_ip=").toString();
		return result;
	}

	public static String connectURLAndParams(String url, String params) {
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
			// length is taken before any '?' is added, so firstPos == length - 1 means the url
			// already ended in '?'.
			int length = url.length();
			int firstPos = url.indexOf("?");
			if (firstPos == -1) {
				url += "?";
			}
			if (params.indexOf("&") == 0) {
				params = params.substring(1);
			}
			// E.g. "h/p" + "a=1" gives "h/p?a=1", "h/p?" + "&a=1" gives "h/p?a=1", and "h/p?x=2" +
			// "a=1" gives "h/p?x=2&a=1".
			if (firstPos == -1 || firstPos == length - 1) {
				url += params;
			} else {
				url += ("&" + params);
			}
		}
		return url;
	}

	public static String prepareTrackingUrl(AdSlot slot) {
		CrcInfo trackingInfo = slot.zone;
		String trackingUrl = slot.name;
		if (trackingInfo != null) {
			// cuid is forced to exactly 32 characters on the slot's own zone object: empty becomes
			// 32 zeros, longer is cut, shorter is right-padded with zeros, e.g. "abc" gains 29
			// zeros.
			if (TextUtils.isEmpty(trackingInfo.cuid)) {
				trackingInfo.cuid = "00000000000000000000000000000000";
			} else {
				int len = trackingInfo.cuid.length();
				if (len > 32) {
					trackingInfo.cuid = trackingInfo.cuid.substring(0, 32);
				} else {
					trackingInfo.cuid += "00000000000000000000000000000000".substring(0, 32 - len);
				}
			}
			// Values are concatenated as they are, without URL encoding.
			String params = "rt="+ trackingInfo.rt + "&oid=" + trackingInfo.oid + "&im=" + trackingInfo.im
					+ "&cuid=" + trackingInfo.cuid + "&t="+ trackingInfo.t 
					+"&data="+ trackingInfo.data + "&s=" + trackingInfo.s;
			trackingUrl = connectURLAndParams(trackingUrl, params);
		}
		return trackingUrl;
	}

	public static String getDeviceId(ArkAdReqParam arkAdReqParam) {
		String id = null;
		try {
			// Prefers the Android id and falls back to the MAC address; the result stays null
			// without an application context.
			if(AdSdkFacade.getApplicationContext() != null) {
				id = DeviceInfo.getAndroidId(AdSdkFacade.getApplicationContext());
				if(TextUtils.isEmpty(id)) {
					id = DeviceInfo.getMacAddress(AdSdkFacade.getApplicationContext());
				}
			}
		} catch (Exception e) {
			DebugLog.showArkErrorInfo("获取did出错", e);
		}
		return id;
	}

	public static boolean isInPlayerAd(LetvAdZoneType adZoneType) {
		if (adZoneType == null) {
			return false;
		}
		return adZoneType == LetvAdZoneType.PREROLL || adZoneType == LetvAdZoneType.PAUSE || adZoneType == LetvAdZoneType.OVERLAY;
	}

	public static boolean isInPlayerAd(CuePointType type) {
		return isInPlayerAd(type.valueInt());
	}

	public static boolean isInPlayerAd(int type) {
		// Only pre-roll, pause and overlay count as in-player positions.
		return type == CuePointType.PreRoll.valueInt() || type == CuePointType.Pause.valueInt() || type == CuePointType.Overlay.valueInt();
	}

	public static String getStreamId(ArkAdReqParam param) {
		// stream_id from the streamURL extra wins; sid is the fallback when it is missing or
		// empty.
		String streamId = getQuery(param.extendedParams.get("streamURL"), "stream_id");
		if (TextUtils.isEmpty(streamId)) {
			streamId = param.extendedParams.get("sid");
		} 
		return streamId;
	}

	public static String getPreviewArgument(String value) {
		String result = "";
		try {
			// Values that do not start with "http" also give "".
			if (!TextUtils.isEmpty(value) && value.startsWith("http")) {
				Uri uri = Uri.parse(value);
				StringBuilder sb = new StringBuilder();
				// All seven keys must be present and non-empty or the result is "", e.g. a link
				// carrying r through z gives "&r=..&o=..&d=..&w=..&x=..&y=..&z=.." in this key
				// order.
				for (String key : previewKeys) {
					String s = uri.getQueryParameter(key);
					if(!TextUtils.isEmpty(s)) {
						sb.append("&").append(key).append("=").append(s);
					} else {
						return "";
					}
				}
				result = sb.toString();
			}
		} catch (Exception e) {
			DebugLog.showArkErrorInfo("转换预览参数时发生错误。", e);
		}
		return result;
	}
	
	/**
	 * 为G3地址补充缺少的默认参数
	 */
	public static String getAslbFileUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		url = url.trim();
		String newUrl = url;
		String g3Domain = ArkConfig.getInstance().getG3Domain();
		StringBuilder sb = new StringBuilder();
		// Only addresses containing the G3 domain get defaults; others come back trimmed but
		// otherwise unchanged.
		if (url.contains(g3Domain)) {
			// Order follows the HashMap's key order, and only keys absent or empty in the url are
			// appended.
			for (String key : defaultParams.keySet()) {
				String value = getQuery(url, key);
				if (TextUtils.isEmpty(value)) {
					value = defaultParams.get(key);
					// The device type may hold spaces or be empty, so spaces become '_', empty
					// becomes "un", and the result is URL-encoded.
					if(key.equals("hwtype")) {
						if(TextUtils.isEmpty(value)) { 
							value = "un";
						}
						try {
							value = URLEncoder.encode(value.replace(" ", "_"), "UTF8");
						} catch (UnsupportedEncodingException e) {
							value = "un";
						}
					}
					sb.append("&").append(key).append("=").append(value);
				}
			}
			newUrl = UrlUtils.connectURLAndParams(url, sb.toString());
		}
		DebugLog.showArkDebugInfo("g3:new："+newUrl);
		return newUrl;
	}

}
