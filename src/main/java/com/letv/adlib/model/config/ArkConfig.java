/*
 * Holds the ad SDK's process-wide settings as a lazily created singleton: built-in default
 * addresses picked by the debug flag, CMS key-value pairs that replace a built-in code table,
 * screen and codec facts set by the host, and a small debug log kept in SharedPreferences.
 * setContext should run early, because until then nothing is persisted, stored CMS data is not
 * reloaded and log lines are dropped. Address getters read the defaults map once and cache the
 * result, while readPropertiesFromArk looks up the current CMS map on every call. Log lines are
 * written on one background worker by LogWriter and uploaded in key order by sendLogs.
 */
package com.letv.adlib.model.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.ad.types.CPUSupportVType;
import com.letv.adlib.model.ad.types.ScreenQualityType;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 资源管理。如：读取资源ID、ark CMS资源地址等。
 */

public class ArkConfig {
	// 单例
	private static ArkConfig instance = null;

	/**
	 * Holds the last CMS payload under a key equal to the preferences file name; stays null until
	 * setContext receives a context.
	 */
	private SharedPreferences prefs = null;
	/**
	 * Package-visible so LogWriter can read and prune it; while it is null, writeLog, clearLogs
	 * and sendLogs do nothing.
	 */
	SharedPreferences logPrefs = null;
	/**
	 * A single worker thread, so queued log writes run one at a time in the order they were
	 * submitted.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private Thread logThread = null;
	/**
	 * These address caches stay null until their getter first runs, then keep that value even if
	 * debug is switched later.
	 */
	private String arkDomain = null;
	private String arkShow = null;
	private String arkPreview = null;
	private String dcDomain = null;
	private String g3Domain = null;
	private String adMasterConfPath = null;
	private final String adMasterDomain = "admaster.com.cn";

	/**
	 * Set true only by a CMS payload that parses to at least one entry, and never reset.
	 */
	private Boolean remoteDataLoaded = false;

	private final String adSdkVer = "aps_android_2.2";
	private final String configPrefsName = "ark_config";
	private final String debugLogsPrefsName = "ark_debug_logs";
	public final String defaultCodes = "110001;";
	public final String configFileName = "arkapsconf.json";
	// m3u8 api 地址
	public final String m3u8ApiUrl = "http://media.example/m3u8api/";

	// 存储读到的值
	private Map<String, String> configDefaults;
	/**
	 * Starts as the built-in code table from initDefaults; a parsed CMS payload replaces the whole
	 * map, so built-in keys missing from the payload are lost.
	 */
	private Map<String, String> remoteValues;

	/**
	 * Both stay zero until the host sets them, which makes getScreenQuality return LOW.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	public CPUSupportVType supportVType = CPUSupportVType.SUPPORT_MP4_LEVEL;
	
	/**
	 * Returned by getAVDTimerTick; no code here changes it.
	 */
	private int avdTimerTick = 500;
	private ArkConfig() {
		initDefaults();
	}
	// 调试开关
	public boolean debug = false;

	/**
	 * Synchronized so threads racing on the first call all get the same instance.
	 */
	public static synchronized ArkConfig getInstance() {
		if (instance == null) {
			instance = new ArkConfig();
		}
		return instance;
	}

	/**
	 * 获取ark服务器地址
	 */
	public String getArkDomain() {
		if (arkDomain == null) {
			arkDomain = getDefaultValue("arkdomain");
		}
		return arkDomain;
	}

	/**
	 * 获取展示地址
	 */
	public String getArkShow() {
		if (arkShow == null) {
			arkShow = getDefaultValue("arkshow");
		}
		return arkShow;
	}
	
	/**
	 * 获取sdk版本号
	 */
	public String getAdSdkVer() {
		return adSdkVer;
	}
	
	/**
	 * 获取UA字符串
	 */
	public String getUAString() {
		return "android/ark/" + adSdkVer;
	}

	/**
	 * 获取预览地址
	 */
	public String getArkPreview() {
		if (arkPreview == null) {
			arkPreview = getDefaultValue("arkpreview");
		}
		return arkPreview;
	}

	/**
	 * 获取dc服务器地址
	 */
	public String getDcDomain() {
		if (dcDomain == null) {
			dcDomain = getDefaultValue("dcdomain");
		}
		return dcDomain;
	}

	/**
	 * 获取G3域名
	 */
	public String getG3Domain() {
		if (g3Domain == null) {
			g3Domain = getDefaultValue("g3Domain");
		}
		return g3Domain;
	}
	
	public String getAdMasterConfPath() {
		if (adMasterConfPath == null) {
			adMasterConfPath = getDefaultValue("adMasterPath");
		}
		return adMasterConfPath;
	}
	
	public String getAdMasterDomain() {
		return adMasterDomain;
	}

	public int getAVDTimerTick() {
		return avdTimerTick;
	}

	// 判断是否成功加载数据
	public Boolean hasRemoteData() {
		return remoteDataLoaded;
	}

	/**
	 * Reloads the last stored CMS payload so remote values survive a restart, fills the defaults,
	 * then wipes every stored debug log. A null context does nothing.
	 */
	public void setContext(Context context) {
		// A null context leaves prefs and logPrefs as they were.
		if (context != null) {
			prefs = context.getSharedPreferences(configPrefsName, Context.MODE_PRIVATE);
			logPrefs = context.getSharedPreferences(debugLogsPrefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				// An empty default makes setArkValues only log and keep the built-in table;
				// because prefs is already set, a valid stored payload is written back unchanged.
				String data = prefs.getString(configPrefsName, "");
				setArkValues(data);
				DebugLog.setNativeLog("从存储中读取数据，数据：" + data);
			}
			// initDefaults fills only maps that are still null, so it does not undo the payload
			// just loaded.
			initDefaults();
			// Logs are wiped on each call, so sendLogs only sees lines stored since the latest
			// context was set.
			clearLogs();
		}
	}

	/**
	 * 从CMS中下载数据到内存，并进行存储文件
	 */
	public void setArkValues(String data) {
		if (!TextUtils.isEmpty(data)) {
			try {
				// Expected form is key,value pairs joined by ';', e.g. "a,1;b,2" gives {a=1, b=2}
				// and count 2; split drops trailing empty pieces, so ";;" gives count 0 and
				// nothing changes.
				String[] datas = data.split(";");
				int count = datas.length;
				Map<String, String> map = new HashMap<String, String>();
				for (String kvp : datas) {
					String[] pair = kvp.split(",");
					// A piece without a comma throws here and the catch drops the whole payload
					// unstored; a repeated key keeps its last value, and text after a second comma
					// is ignored.
					map.put(pair[0], pair[1]);
				}
				if (count > 0) {
					remoteValues = map;
					remoteDataLoaded = true;
					DebugLog.setNativeLog("从CMS下载数据成功！下载条数：" + count);
					if (prefs != null) {
						// Stored only when a context was set first; commit writes synchronously on
						// the calling thread.
						prefs.edit().putString(configPrefsName, data).commit();
						DebugLog.showArkDebugInfo("存储数据,数据：" + data);
					}
				}
			} catch (Exception e) {
				DebugLog.showArkErrorInfo("从CMS下载数据失败", e);
			}
		} else {
			DebugLog.showArkDebugInfo("CMS数据为空,debug=" + this.remoteDataLoaded);
		}
	}

	/**
	 * 获取配置资源
	 */
	public String readPropertiesFromArk(String propertyName) {
		String value = null;
		try {
			// Returns null for a key the map does not hold.
			value = remoteValues.get(propertyName);
		} catch (Exception e) {
			DebugLog.showArkErrorInfo("获取配置信息出错", e);
		}

		return value;
	}

	/**
	 * The CMS value of the key, or the given default while the CMS gives none; the addresses the
	 * SDK calls are read so.
	 */
	public String readPropertiesFromArk(String propertyName, String defaultValue) {
		// A null or empty value both fall back to defaultValue.
		String value = readPropertiesFromArk(propertyName);
		return TextUtils.isEmpty(value) ? defaultValue : value;
	}

	private String getDefaultValue(String propertyName) {
		String value = null;
		try {
			String key = propertyName;
			// The flag is read on every call, e.g. with debug on, "arkdomain" resolves to the
			// value under "debug_arkdomain".
			if (debug) {
				key = "debug_"+ key;
			}
			value = configDefaults.get(key);
		} catch (Exception e) {
			DebugLog.showArkErrorInfo("获取配置信息出错", e);
		}
		return value;
	}

	private void initDefaults() {
		// Each map is filled only while null, so later calls keep CMS values and the debug and
		// default pairs set here.
		if (configDefaults == null) {
			configDefaults =  new HashMap<String, String>();
			//debug
			configDefaults.put("debug_X60_tv_poster", "283");
			configDefaults.put("debug_offline_tv_poster", "poster.data");
			configDefaults.put("debug_offline_tv_focus", "focus.data");
			configDefaults.put("debug_arkdomain", "test.ads.example");
			configDefaults.put("debug_arkshow", "http://test.ads.example/s?");
			configDefaults.put("debug_arkpreview", "http://test.ads.example/p?");
			configDefaults.put("debug_dcdomain", "http://dev.stats.example/va/?");
			configDefaults.put("debug_g3Domain", "g3.example");
			configDefaults.put("debug_adMasterPath", "http://ads.example/mma/5.4.3/sdkconfig.xml");

			//default
			configDefaults.put("X60_tv_poster", "160");
			configDefaults.put("offline_tv_poster", "poster.data");
			configDefaults.put("offline_tv_focus", "focus.data");
			configDefaults.put("arkdomain", "ads.example");
			configDefaults.put("arkshow", "http://ads.example/s?");
			configDefaults.put("arkpreview", "http://ads.example/p?");
			configDefaults.put("dcdomain", "http://stats.example/va/?");
			configDefaults.put("g3Domain", "g3.example");
			configDefaults.put("adMasterPath", "http://ads.example/mma/5.4.3/sdkconfig.xml");
		}

		// Built-in table of codes used until a CMS payload replaces it.
		if (remoteValues  == null) {
			remoteValues = new HashMap<String, String>();
			remoteValues.put("mobile_letvVideo_f", "229");
			remoteValues.put("mobile_letvVideo_b", "230");
			remoteValues.put("mobile_letvVideo_s", "231");
			remoteValues.put("mobile_letvVideo_a", "317");
			remoteValues.put("mobile_letvVideo_k", "318");

			remoteValues.put("other_mobile_letvVideo_f", "226");
			remoteValues.put("other_mobile_letvVideo_b", "227");
			remoteValues.put("other_mobile_letvVideo_s", "228");
			remoteValues.put("other_mobile_letvVideo_a", "319");
			remoteValues.put("other_mobile_letvVideo_k", "320");


			remoteValues.put("mobile_letvVideo", "272");
			remoteValues.put("mobile_letvVideo_l", "264");
			remoteValues.put("mobile_letvVideo_2", "200");
			remoteValues.put("mobile_letvVideo_1", "201");
			remoteValues.put("mobile_letvVideo_5", "202");
			remoteValues.put("mobile_letvVideo_3", "203");
			remoteValues.put("mobile_letvVideo_11", "204");
			remoteValues.put("mobile_letvVideo_4", "205");
			remoteValues.put("mobile_letvVideo_16", "206");
			remoteValues.put("mobile_letvVideo_17", "207");
			remoteValues.put("mobile_letvVideo_20", "208");
			remoteValues.put("mobile_letvVideo_22", "209");
			remoteValues.put("mobile_letvVideo_14", "210");
			remoteValues.put("mobile_letvVideo_23", "211");
			remoteValues.put("mobile_letvVideo_1000", "212");
			remoteValues.put("mobile_letvVideo_1002", "272");
			remoteValues.put("mobile_letvVideo_1001", "272");
			remoteValues.put("mobile_letvVideo_19", "272");
			remoteValues.put("mobile_letvVideo_9", "286");
			remoteValues.put("mobile_letvVideo_30", "369");

			remoteValues.put("other_mobile_letvVideo", "271");
			remoteValues.put("other_mobile_letvVideo_l", "265");
			remoteValues.put("other_mobile_letvVideo_2", "213");
			remoteValues.put("other_mobile_letvVideo_1", "214");
			remoteValues.put("other_mobile_letvVideo_5", "215");
			remoteValues.put("other_mobile_letvVideo_3", "216");
			remoteValues.put("other_mobile_letvVideo_11", "217");
			remoteValues.put("other_mobile_letvVideo_4", "218");
			remoteValues.put("other_mobile_letvVideo_16", "219");
			remoteValues.put("other_mobile_letvVideo_17", "220");
			remoteValues.put("other_mobile_letvVideo_20", "221");
			remoteValues.put("other_mobile_letvVideo_22", "222");
			remoteValues.put("other_mobile_letvVideo_14", "223");
			remoteValues.put("other_mobile_letvVideo_23", "224");
			remoteValues.put("other_mobile_letvVideo_1000", "225");
			remoteValues.put("other_mobile_letvVideo_1002", "271");
			remoteValues.put("other_mobile_letvVideo_1001", "271");
			remoteValues.put("other_mobile_letvVideo_19", "271");
			remoteValues.put("other_mobile_letvVideo_9", "287");
			remoteValues.put("other_mobile_letvVideo_30", "370");
			
			
			remoteValues.put("mobile_letvSport_s", "349");
			remoteValues.put("other_mobile_letvSport_s", "352");
			remoteValues.put("mobile_letvSport", "350");
			remoteValues.put("mobile_letvSport_l", "351");
			remoteValues.put("other_mobile_letvSport", "353");
			remoteValues.put("other_mobile_letvSport_l", "354");
			
			
			remoteValues.put("mobile_baidu", "420");
			remoteValues.put("mobile_baidu_1", "375");
			remoteValues.put("mobile_baidu_2", "379");
			remoteValues.put("mobile_baidu_5", "381");
			remoteValues.put("mobile_baidu_11", "380");
			
			remoteValues.put("other_mobile_baidu", "420");
			remoteValues.put("other_mobile_baidu_1", "375");
			remoteValues.put("other_mobile_baidu_2", "379");
			remoteValues.put("other_mobile_baidu_5", "381");
			remoteValues.put("other_mobile_baidu_11", "380");
			
			remoteValues.put("mobile_qihu", "421");
			remoteValues.put("mobile_qihu_1", "376");
			remoteValues.put("mobile_qihu_2", "382");
			remoteValues.put("mobile_qihu_5", "384");
			remoteValues.put("mobile_qihu_11", "383");
			
			remoteValues.put("other_mobile_qihu", "421");
			remoteValues.put("other_mobile_qihu_1", "376");
			remoteValues.put("other_mobile_qihu_2", "382");
			remoteValues.put("other_mobile_qihu_5", "384");
			remoteValues.put("other_mobile_qihu_11", "383");
			
			remoteValues.put("mobile_100tv", "460");
			remoteValues.put("mobile_100tv_1", "456");
			remoteValues.put("mobile_100tv_2", "457");
			remoteValues.put("mobile_100tv_11", "458");
			remoteValues.put("mobile_100tv_5", "459");
			
			remoteValues.put("other_mobile_100tv", "460");
			remoteValues.put("other_mobile_100tv_1", "456");
			remoteValues.put("other_mobile_100tv_2", "457");
			remoteValues.put("other_mobile_100tv_11", "458");
			remoteValues.put("other_mobile_100tv_5", "459");
			
		
			remoteValues.put("mobile_easou", "465");
			remoteValues.put("mobile_easou_1", "461");
			remoteValues.put("mobile_easou_2", "462");
			remoteValues.put("mobile_easou_11", "463");
			remoteValues.put("mobile_easou_5", "464");
			
			
			remoteValues.put("other_mobile_easou", "465");
			remoteValues.put("other_mobile_easou_1", "461");
			remoteValues.put("other_mobile_easou_2", "462");
			remoteValues.put("other_mobile_easou_11", "463");
			remoteValues.put("other_mobile_easou_5", "464");

			remoteValues.put("mobile_qihu_ass", "470");
            remoteValues.put("mobile_qihu_ass_1", "466");
            remoteValues.put("mobile_qihu_ass_2", "467");
            remoteValues.put("mobile_qihu_ass_11", "468");
            remoteValues.put("mobile_qihu_ass_5", "469");
            
            remoteValues.put("other_mobile_qihu_ass", "470");
            remoteValues.put("other_mobile_qihu_ass_1", "466");
            remoteValues.put("other_mobile_qihu_ass_2", "467");
            remoteValues.put("other_mobile_qihu_ass_11", "468");
            remoteValues.put("other_mobile_qihu_ass_5", "469");
		}
	}

	// 存储调试信息
	public void storeLogs(String info) {
		// The bracketed id is prepended before queueing, so the stored text is never empty.
		info = "[" + IdGenerator.generateDateGUID()+ "]" + info;
		writeLog(info);
	}

	private void writeLog(String info) {
		if (!TextUtils.isEmpty(info) && logPrefs != null) {
			// The Thread is never started itself; the executor calls its run, which runs the
			// LogWriter on the worker. Lines arriving before setContext are dropped.
			logThread = new Thread(new LogWriter(this, info));	
			executor.submit(logThread);
		}
	}

	public ScreenQualityType getScreenQuality() {
		// The pixel count picks the tier, e.g. 1000x500 = 500000 is MIDDLE, and an unset 0x0
		// screen is LOW.
		int screenPixels = screenHeight * screenWidth;
		if (screenPixels >= 921600) {
			return ScreenQualityType.HIGH;
		} else if (screenPixels >= 384000){
			return ScreenQualityType.MIDDLE;
		}
		return ScreenQualityType.LOW;
	}


	public CPUSupportVType getSupportVType() {
		return supportVType;
	}

	public void clearLogs() {
		if (logPrefs != null) {
			// commit runs synchronously; log writes already queued on the executor may still land
			// afterwards.
			logPrefs.edit().clear().commit();
		}
	}

	public String sendLogs(String uid) {
		String result = "";
		try { 
			if (logPrefs != null) {
				@SuppressWarnings("rawtypes")
				Map sortedLogs = new TreeMap<String, Object>(logPrefs.getAll());
				StringBuilder sb = new StringBuilder();
				for (Object entry : sortedLogs.entrySet()) {
					// Each value is followed by a carriage return, e.g. two lines give "A\rB\r".
					sb.append(((Map.Entry<?, ?>) entry).getValue()).append("\r");
				}
				String url = readPropertiesFromArk("debugLogUrl", "http://ads.example/apsdbg/mb/and");
				if (TextUtils.isEmpty(uid)) {
					// The uid becomes a path segment as given, with "/unknown" when it is null or
					// empty.
					uid = "/unknown";
				} else {
					uid = "/" + uid;
				}
				// Any exception is caught below and leaves the empty result.
				result = HttpUtil.post(url + uid, sb.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
