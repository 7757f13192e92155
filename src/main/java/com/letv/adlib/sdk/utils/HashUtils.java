/*
 * Makes MD5 digests and formats them as lower-case hex; IoUtils reuses md5Digest and hex for its
 * file checksums.
 */
package com.letv.adlib.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

	/**
	 * Lower-case hex MD5 of the text's UTF-8 bytes; null for null text.
	 */
	public static String md5(String text) {
		if (text == null) {
			return null;
		}
		return hex(md5Digest().digest(text.getBytes(Charset.forName("UTF-8"))));
	}

	static MessageDigest md5Digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this path is not expected.
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// & 0xff turns the signed byte into 0..255 and %02x pads it, so 10 becomes "0a".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
