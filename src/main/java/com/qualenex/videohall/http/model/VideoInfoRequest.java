/*
 * Holds the video.get request fields and computes their signature. buildSign sorts the six
 * sendable parameters by name, joins each name with its value, appends the secret key and returns
 * the MD5 hex digest. It only returns the value and does not store it, so a caller has to pass it
 * to setSign before sending.
 */
package com.qualenex.videohall.http.model;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The cloud's video.get request (open.php), signed with the account's secret key.
 */
public class VideoInfoRequest {

	//乐视提供的用户密钥, never sent: it has no getter
	private String secret_key = "YOUR_SECRET_KEY";

	private String user_unique;
	private int timestamp;
	private String api;
	private String format;
	private String ver;
	private String video_id;
	private String sign;

	/**
	 * MD5 of the other parameters sorted by name, each name followed by its value, then the secret
	 * key.
	 */
	public String buildSign() {
		// TreeMap orders the keys as api, format, timestamp, user_unique, ver, video_id, whatever
		// the insertion order. sign is left out, so the signature never covers itself.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("user_unique", user_unique);
		params.put("timestamp", timestamp);
		params.put("api", api);
		params.put("format", format);
		params.put("ver", ver);
		params.put("video_id", video_id);
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			// Values are appended through toString, and a null value appends as null. For example,
			// api video.get, format json, timestamp 100, user_unique u, ver 2.0 and video_id 9
			// give apivideo.getformatjsontimestamp100user_uniqueuver2.0video_id9.
			text.append(param.getKey()).append(param.getValue());
		}
		text.append(secret_key);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
				// Masking widens each byte to 0..255 so it prints as two lowercase digits, -1
				// becoming ff; MD5's sixteen bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
			// rethrown unchecked rather than declared.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getUser_unique() {
		return user_unique;
	}

	public void setUser_unique(String user_unique) {
		this.user_unique = user_unique;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
