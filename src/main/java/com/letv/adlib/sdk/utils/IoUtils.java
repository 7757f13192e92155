/*
 * Helpers for streams, HTTP GET, zip extraction and file MD5. The reading and unzipping methods
 * share one copy loop with a 4096-byte buffer.
 */
package com.letv.adlib.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IoUtils {

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] read(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(is, out);
		} finally {
			// The input is closed even when copying fails; the in-memory output needs no close.
			is.close();
		}
		return out.toByteArray();
	}

	/**
	 * The body of a GET of the address.
	 */
	public static InputStream getWebDataStream(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		// 5 s to connect and 15 s between reads; the caller must close the returned stream.
		conn.setReadTimeout(15000);
		conn.setRequestMethod("GET");
		return conn.getInputStream();
	}

	/**
	 * Unpacks every entry of the zip file into the folder.
	 */
	public static void unzipFile(String zipPath, String destDir) throws IOException {
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Entries are written under destDir by their stored names, and directory entries
				// only create folders.
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Needed because a file entry can come before any entry for its folder.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					// copy stops at the end of the current entry, since ZipInputStream returns -1
					// there rather than at the end of the archive.
					copy(zis, out);
				} finally {
					out.close();
				}
			}
		} finally {
			zis.close();
		}
	}

	/**
	 * Lower-case hex MD5 of the file's bytes.
	 */
	public static String MD5Helper(File file) throws IOException {
		MessageDigest digest = HashUtils.md5Digest();
		InputStream is = new FileInputStream(file);
		try {
			// Streams the file in 4096-byte pieces so large files need not fit in memory.
			byte[] buffer = new byte[4096];
			int length;
			while ((length = is.read(buffer)) != -1) {
				digest.update(buffer, 0, length);
			}
		} finally {
			is.close();
		}
		return HashUtils.hex(digest.digest());
	}

	private static void copy(InputStream is, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 at the end; each pass moves up to 4096 bytes.
		while ((length = is.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
	}
}
