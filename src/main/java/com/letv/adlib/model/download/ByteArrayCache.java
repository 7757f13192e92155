package com.letv.adlib.model.download;

import android.util.LruCache;

class ByteArrayCache extends LruCache<String, byte[]> {

	final GifLoader loader;

	ByteArrayCache(GifLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String key, byte[] value) {
		return getEntrySize(key, value);
	}

	/**
	 * Weight is the array length in bytes, which matches the byte limit set in GifLoader.
	 */
	protected int getEntrySize(String key, byte[] gif) {
		return gif.length;
	}

}
