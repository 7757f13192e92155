/*
 * Performs process-wide setup when Android creates the application. onCreate saves the context,
 * names the library preferences file, configures the image loader, installs the crash handler and
 * initializes the download manager. The static getters lazily create one HttpService and one
 * PreferencesUtils from the saved context and return that same instance afterwards. Because of
 * this, they must only be called after onCreate has run.
 */
package com.qualenex.videohall;

import android.app.Application;
import android.content.Context;

import cn.trinea.android.common.downloader.DownloadMode;
import cn.trinea.android.common.config.Config;
import cn.trinea.android.common.downloader.DownloadConfig;
import cn.trinea.android.common.downloader.DownloadConfigBuilder;
import cn.trinea.android.common.downloader.DownloadManager;
import cn.trinea.android.common.exception.CrashHandler;
import cn.trinea.android.common.util.PreferencesUtils;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.HttpService;

public class TheKApplication extends Application {

	/**
	 * Set in onCreate and shared by both lazy getters; it is null until then.
	 */
	private static Context appContext;
	private static HttpService httpClient;
	private static PreferencesUtils preferenceHelper;

	/**
	 * configure image loader
	 * 
	 * @param context
	 *            context
	 */
	private static void configureImageLoader(Context context) {
		StorageUtils.getCacheDirectory(context);
		// Uses five loader threads, a 10 MB (10,485,760-byte) LRU memory cache and a 50 MB disk
		// cache; LIFO order loads the most recently requested images first.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).threadPoolSize(5).denyCacheImageMultipleSizesInMemory() // 当内存中存在相同id的照片后不再加入.
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024)).memoryCacheSize(10 * 1024 * 1024) // 设置内存缓存容量
				.diskCacheSize(50 * 1024 * 1024) // 设置硬盘缓存容量
				.tasksProcessingOrder(QueueProcessingType.LIFO) 
				.build();
		ImageLoader.getInstance().init(configuration);
	}

	/**
	 * Get the shared preference helper
	 * 
	 * @return the shared preference helper
	 */
	public static PreferencesUtils getPreferenceHelper() {

		// Locking on the class makes concurrent first callers create only a single instance.
		synchronized (TheKApplication.class) {
			if (preferenceHelper == null) {
				preferenceHelper = new PreferencesUtils(appContext);
			}
		}
		return preferenceHelper;
	}

	public static HttpService getHttpClient() {

		synchronized (TheKApplication.class) {
			if (httpClient == null) {
				httpClient = new HttpService(appContext);
			}
		}
		return httpClient;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before any other setup so that the lazy getters can build their objects from it.
		appContext = this;
		Config.sharedPreferenceFile = Constants.PACKAGE_NAME;
		configureImageLoader(appContext);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		initDownloader(this);
	}

	private void initDownloader(Context context) {
		// Uses DEFAULT mode with no other options; the built config is handed to the
		// DownloadManager singleton.
		DownloadConfig config = new DownloadConfigBuilder(context)
				.mode(DownloadMode.DEFAULT).build(); // default setting

		DownloadManager.getInstance().init(config);
	}
}
