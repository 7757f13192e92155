/*
 * Singleton that loads GIF bytes by URL on a two-thread pool and serves repeats from a 10 MB LRU
 * byte cache. startDownload gives cached bytes to the listener at once on the calling thread.
 * Otherwise it binds a recycled or new GifLoadInfo and runs its task. Workers report state through
 * handleState to a main-looper handler, which calls the listener and returns finished tasks to
 * taskQueue through recycleTask.
 */
package com.letv.adlib.model.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.View;

import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class GifLoader {

	private static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;
	private static final int THREAD_COUNT = 2;
	static final int STATE_NONE = 0;
	static final int STATE_COMPLETE = 1;
	static final int STATE_FAILED = -1;

	private static GifLoader instance = new GifLoader();

	/**
	 * Per-URL locks live in a WeakHashMap, so an entry may be dropped once its URL key is no
	 * longer referenced; getLock itself is not synchronized.
	 */
	private final Map<String, ReentrantLock> lockMap = new WeakHashMap<String, ReentrantLock>();
	private final Queue<GifLoadInfo> taskQueue = new LinkedBlockingQueue<GifLoadInfo>();
	private Executor executor = Executors.newFixedThreadPool(THREAD_COUNT);
	public final LruCache<String, byte[]> memoryCache;
	private Handler handler;

	public static GifLoader getInstance() {
		return instance;
	}

	private GifLoader() {
		memoryCache = new ByteArrayCache(this, MAX_CACHE_SIZE);
		handler = new ImageLoadHandler(this, Looper.getMainLooper());
	}

	ReentrantLock getLock(String url) {
		ReentrantLock lock = lockMap.get(url);
		if (lock == null) {
			lock = new ReentrantLock();
			lockMap.put(url, lock);
		}
		return lock;
	}

	public void handleState(int state, GifLoadInfo info) {
		Message message = handler.obtainMessage(state, info);
		handler.sendMessage(message);
	}

	public void startDownload(String url, View imageView,
			GifLoadingListener listener) {
		byte[] gif = instance.memoryCache.get(url);
		if (gif == null) {
			GifLoadInfo task = taskQueue.poll();
			if (task == null) {
				task = new GifLoadInfo();
			}
			task.bind(instance, imageView, url, listener);
			executor.execute(task.getTask());
		} else {
			listener.onLoadingComplete(url, imageView, gif);
		}
	}

	void recycleTask(GifLoadInfo task) {
		task.reset();
		taskQueue.offer(task);
	}

}
