/*
 * Static entry points wrap a native ad bridge. initAd runs once: it stores the application context
 * and sends device, screen and network parameters to AdSdkBridge, then loads asset config and
 * queries offline ad usage. getAdData builds each request and chooses between a live bridge
 * request and downloaded offline materials. It then attaches clientInfo and local file paths found
 * through DownloadDao records. requestOfflineAd hands offline materials to DownloadManager, and
 * getDownloadDir picks their directory. Several methods read appContext, so initAd must run before
 * them.
 */
package com.letv.adlib.model.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.managers.status.tracker.DownloadProgressListener;
import com.letv.adlib.managers.status.tracker.DownloadTracker;
import com.letv.adlib.managers.status.overlay.AvdOverlayManager;
import com.letv.adlib.managers.status.overlay.VideoStatusListener;
import com.letv.adlib.model.ad.AdRecord;
import com.letv.adlib.model.ad.a.AdElementGroup;
import com.letv.adlib.model.ad.a.AdElementInfo;
import com.letv.adlib.model.ad.a.AdStreamConfig;
import com.letv.adlib.model.config.ArkConfig;
import com.letv.adlib.model.config.DeviceInfo;
import com.letv.adlib.model.config.DownloadDao;
import com.letv.adlib.model.config.FileUtils;
import com.letv.adlib.model.config.HttpUtil;
import com.letv.adlib.model.utils.ScreenUtils;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.jni.ArkJniClient;
import com.letv.adlib.sdk.jni.SdkInitializer;
import com.letv.adlib.sdk.types.AdConfig;
import com.letv.adlib.sdk.types.AdElement;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdElementOffline;
import com.letv.adlib.sdk.types.AdElementSplash;
import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.utils.DeviceUtils;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class AdSdkFacade {

    /**
     * Set only by the first initAd call and null before it; getAdData, getOfflineAdData and
     * requestOfflineAd pass it on to ScreenUtils, DeviceInfo, DownloadDao and DownloadManager.
     */
    private static Context appContext;
    /**
     * Guards initAd so setup runs once per process; it is set before any setup step, so later
     * calls are ignored even if the first one threw part-way.
     */
    private static boolean initialized = false;

    /**
     * Created by the first downloadAdVideoMaterial call on this instance, then reset and reused by
     * later calls.
     */
    private VideoDownloader downloadTask;

    public static Context getApplicationContext(){
        return appContext;
    }

    /**
     * Maps the active network to the networkStatus string: wifi gives "wifi", mobile gives "3G",
     * and any other type, such as ethernet, also gives "wifi"; with no connectivity service or no
     * active network it returns null.
     */
    private static String getNetworkType(Context context) {
        String netType = null;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (ConnectivityManager.TYPE_WIFI == networkInfo.getType())
                    netType = "wifi";
                else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    netType = "3G";
                else {
                    netType = "wifi";
                }
            }
        }

        return netType;
    }

    /**
     * 初始化java层广告SDK<br/>
     * 参考AdConfig
     * @param isTest 是否使用测试环境
     * @param showLog 是否输出日志
     * @param supportLevel 支持级别
     * @param deviceId 设备id
     * @param p1　广告位信息
     * @param p2　广告位信息
     * @param p3　广告位信息
     * @param pv　广告位信息
     * @param pcode　广告位信息
     */
    @SuppressWarnings("deprecation")
    public synchronized static void initAd(final Context context, final boolean isTest, final boolean showLog, final int supportLevel, final String deviceId, final String p1, final String p2, final String p3, final String pv, final String pcode) {
        // Together with the synchronized modifier, only the first caller's arguments are applied;
        // later calls with other values do nothing.
        if (!initialized) {
            initialized = true;
            appContext = context;
            SdkInitializer init = new SdkInitializer();
            init.init();
            AdConfig config = new AdConfig();
            config.params = new HashMap<String, String>();
            DebugLog.debugEnabled = showLog;
            ArkConfig.getInstance().debug = isTest;
            ArkConfig.getInstance().setContext(context);
            DebugLog.showArkErrorInfo("初始化广告");
            // The params map holds only strings, so booleans are sent as "1" or "0" and numbers as
            // decimal text.
            config.params.put("isTest", isTest ? "1" : "0");
            config.params.put("isDebug",showLog ? "1" : "0");
            // Context.getDir creates the app-private "ark_storage" directory if needed, so the
            // bridge always gets an existing absolute path.
            config.params.put("appPath", context.getDir("ark_storage", Context.MODE_PRIVATE).getAbsolutePath());
            config.params.put("appType", AdConfig.LetvAppsType.LETV_LeCloud.value());
            config.params.put("deviceType", AdConfig.LetvMobileType.ANDROID_LETV.value());
            config.params.put("cuid",deviceId);
            config.params.put("p1",p1);
            config.params.put("p2",p2);
            config.params.put("p3",p3);
            config.params.put("pv",pv);
            config.params.put("pcode",pcode);
            config.params.put("supportLevel",supportLevel+"");
            config.params.put("androidId", DeviceUtils.getAndroidId());
            config.params.put("AAID", DeviceUtils.getGooglePlayAdId(context));
            config.params.put("osv", DeviceUtils.getOSVersion());
            config.params.put("device", DeviceUtils.getDevice());
            config.params.put("brand", DeviceUtils.getBrandName());
            config.params.put("appName", DeviceUtils.getAppName());
            config.params.put("pkgName", DeviceUtils.getPackageName());
            config.params.put("imei", DeviceUtils.getImei());
            config.params.put("macAddr", DeviceUtils.getMacAddress());
            WindowManager windowMgr= (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowMgr.getDefaultDisplay();
            // Display.getWidth and getHeight are deprecated, which the SuppressWarnings covers;
            // they give the pixel size at init time and are not updated on rotation.
            int width = display.getWidth();
            int height = display.getHeight();
            DebugLog.showArkDebugInfo("--->initad","useTestServer=" + isTest + ",showLog=" + showLog + ",supportLevel="+supportLevel+",deviceId="+deviceId + ",p1=" + p1 + ",p2=" + p2 + ",p3=" + p3 + ",pv=" + pv + ",pcode="+pcode);
            config.params.put("width",width+"");
            config.params.put("height",height+"");
            // May put a null value when there is no active network; HashMap accepts it.
            config.params.put("networkStatus",getNetworkType(context));
            // The bridge is initialised with the full config before the local config file and
            // offline usage are loaded.
            AdSdkBridge.AdSdkInit(config);
            loadLocalConfig(context);
            queryOfflineAdUsage(context);

        }
    }

    /**
     * Any exception from the offline usage query is printed and dropped, so initAd still
     * completes.
     */
    private static void queryOfflineAdUsage(Context context) {
        try {
            DownloadManager.getInstance().queryOffAdIsInUsed(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地资源文件配置
     * @param context
     */
    private static void loadLocalConfig(Context context) {
        // Reads the asset arkapsconf.json into a string and hands it to the native client only
        // when the native library is loaded; a missing asset or any other exception is silently
        // ignored, leaving the SDK without local config.
        if (context != null) {
            try {
                AssetManager manager = context.getAssets();
                InputStream inputStream = manager.open("arkapsconf.json");
                String localConfigStr = FileUtils.convertStreamToString(inputStream);
                DebugLog.showArkDebugInfo("ARK", "本地配置：" + localConfigStr);
                if(ArkJniClient.isNativeLibLoaded())
                    ArkJniClient.arkAdInitLocalConf(localConfigStr);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 加载远程资源文件配置
     * @param configstr
     */
    public static void initRemoteConfig(String configstr) {
        // Does nothing when the native library is not loaded, so remote config sent before that is
        // lost.
        if(ArkJniClient.isNativeLibLoaded()) {
            ArkJniClient.arkAdInitRemoteConf(configstr);
        }
    }

    /**
     * 在后台线程中删除广告下载目录
     * @param context
     */
    public static void appIsFirstInstalled(Context context) {
        // The directory, including its free-space checks, is resolved on the calling thread; only
        // the deletion runs on the new thread.
        String downloadDir = getDownloadDir(context);
        Thread thread = new Thread(new PathDeleteTask(downloadDir));
        thread.start();
    }

    /**
     * 解析开屏广告数据
     * @param param
     *            请求参数
     * @param jsonStr
     *            json格式的广告数据
     */
    public static ArrayList<AdElementSplash> convertWithJSONStrAndClientInfo(ArkAdReqParam param,String jsonStr) {
        return AdSdkBridge.arkSplashParser(param, jsonStr);
    }

    /**
     * @param ad
     * @param context
     * @return local path
     */
    public static String getBootVideoLocalPath(AdElementMime ad, Context context) {
        // Looks up the download record by mediaUrl and returns its stored path. Unlike
        // getLocalPathByShortUrl, it does not check that the file still exists, and it returns
        // null for a null context or a missing record.
        if (context != null) {
            DownloadDao dao = new DownloadDao(context);
            AdRecord adRecord = dao.getHistory(ad.mediaUrl);
            if (adRecord != null) {
                return adRecord.getStoredPath();
            }
        }
        return null;
    }

    /**
     * 视频片前请求数据
     * @param param 请求参数
     * @return 广告数据和表示组
     */
    public static AdElementGroup getAdWithInformer(ArkAdReqParam param) {
        // With a null param the group is returned with status and elements left unset.
        AdElementGroup group = new AdElementGroup();
        if (param != null) {
            // useEmptyInformer builds the overlay manager with a null request instead of the real
            // one.
            if (param.useEmptyInformer) {
                group.status = getAdVideoInformer(null);
            } else {
                group.status = getAdVideoInformer(param);
            }
            group.elements = getAdData(param);
        }
        return group;
    }

    /**
     * 获取广告表示组
     * @param arkAdReqParam
     * @return
     */
    public static VideoStatusListener getAdVideoInformer(ArkAdReqParam arkAdReqParam) {
        // Each call builds a new AvdOverlayManager, so callers do not share overlay state.
        return new AvdOverlayManager(arkAdReqParam);
    }

    /**
     * 获取广告响应json字符串
     * @param ad
     * @return
     */
    public static String getAdJsonString(AdElement ad) {
        String responseData = null;
        // Only splash elements carry responseJson; any other element type, or null, gives null.
        if(ad != null && ad instanceof AdElementSplash) {
            responseData = ((AdElementSplash) ad).responseJson;
        }
        return responseData;
    }

    /**
     * 发送调试日志
     * @param msg
     */
    public static void sendDebugLog(final String msg) {
        try {
            // The catch covers only thread creation and start; errors inside the task are handled
            // by DebugLogTask itself.
            Thread thread = new Thread(new DebugLogTask(msg));
            thread.start();
        } catch (Exception e) {
            DebugLog.showArkErrorInfo("发送调试日志出错", e);
        }
    }

    /**
     * 获取广告数据
     *
     * @param arkAdReqParam
     * @return 参数为空时返回null
     */
    public static ArrayList<AdElementMime> getAdData(ArkAdReqParam arkAdReqParam) {
        // Stays null when the param is null or when the bridge returns null.
        ArrayList<AdElementMime> ads = null;
        if (arkAdReqParam == null) {
            DebugLog.showArkErrorInfo("请求广告,参数不正确！");
        } else {
            // arkId and sid are copied into extendedParams only when it already has entries. A null or
            // empty map is left unchanged.
            if (arkAdReqParam.extendedParams != null && arkAdReqParam.extendedParams.size() > 0) {
                String arkVid = arkAdReqParam.arkId;
                if (!TextUtils.isEmpty(arkVid)) {
                    arkAdReqParam.extendedParams.put("arkId", arkVid);
                }
                String sid = arkAdReqParam.sid;
                if (!TextUtils.isEmpty(sid)) {
                    arkAdReqParam.extendedParams.put("sid", sid);
                }
            }
            // Reads orientation through appContext, so initAd must have run first.
            arkAdReqParam.isLandscape = ScreenUtils.isLandscape(appContext);
            DebugLog.showArkErrorInfo("请求广告,adZoneType=" + arkAdReqParam.adZoneType + ",adReqType=" + arkAdReqParam.adReqType+ ",disable:" + arkAdReqParam.disable+ ",isVip:" + arkAdReqParam.isVip);
            // fillParams runs after isLandscape and extendedParams are set, so it sees their final
            // values.
            arkAdReqParam.fillParams();
            // offline
            if(arkAdReqParam.useLocalMaterial && arkAdReqParam.offlineEnabled && arkAdReqParam.adZoneType == ArkAdReqParam.LetvAdZoneType.PREROLL) {
                if(DeviceInfo.isWifi(appContext)){
                    ads = AdSdkBridge.AdSdkReq(arkAdReqParam);
                } else {
                    ads = getOfflineAdData(arkAdReqParam);
                }
            }else {
                ads = AdSdkBridge.AdSdkReq(arkAdReqParam);
            }
            // Post-processing applies only to non-empty PREROLL results with clientInfo. An
            // element whose file lookup fails keeps its existing localPath.
            if(arkAdReqParam.clientInfo != null && ads != null && ads.size() >0 && arkAdReqParam.adZoneType == ArkAdReqParam.LetvAdZoneType.PREROLL) {
                for (AdElementMime ad : ads) {
                    ad.clientInfo = arkAdReqParam.clientInfo;
                    if(arkAdReqParam.useLocalMaterial) {
                        String localPath = getLocalPathByShortUrl(appContext, ad.getShortPath());
                        if(!TextUtils.isEmpty(localPath))
                            ad.localPath = localPath;
                    }
                }
            }
        }
        return ads;
    }

    /**
     * 获取下载好的离线广告数据
     *
     * @param arkAdReqParam
     * @return
     */
    public static ArrayList<AdElementMime> getOfflineAdData(ArkAdReqParam arkAdReqParam) {
        // Changes the caller's request in place: adReqType becomes REQ_Offline and the params are
        // refilled before the materials are read.
        arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Offline;
        arkAdReqParam.fillParams();
        ArrayList<AdElementOffline> elementOfflines = AdSdkBridge.getAdMaterials(arkAdReqParam);
        ArrayList<AdElementMime> ads;
        // Returns an empty list rather than null when the bridge has no materials.
        if(elementOfflines == null || elementOfflines.size() == 0) {
            DebugLog.showArkErrorInfo("offline ad is empty....");
            ads = new ArrayList<AdElementMime>();
        } else {
            ads = new ArrayList<AdElementMime>();
            String localPath = null;
            // Keeps only materials whose file is recorded and present on disk; for example, 3
            // materials with one file deleted yield 2 ads.
            for(AdElementMime ad : elementOfflines) {
                localPath = getLocalPathByShortUrl(appContext, ad.getShortPath());
                if(!TextUtils.isEmpty(localPath)){
                    ad.localPath = localPath;
                    ads.add(ad);
                }
            }
        }
        return ads;
    }

    /**
     * Returns null when the context is null, when no record matches the short path, or when the
     * recorded path is empty or its file is gone.
     */
    private static String getLocalPathByShortUrl(Context context, String shortPath) {
        String localPath = null;
        if (context != null) {
            DownloadDao dao = new DownloadDao(context);
            AdRecord record = dao.getHistoryByShortUrl(shortPath);
            if (record != null) {
                localPath = record.getStoredPath();
                if(TextUtils.isEmpty(localPath) || !FileUtils.fileExists(localPath)) {
                    DebugLog.showArkDebugInfo(shortPath + " not found in file,localPath="+localPath);
                    localPath = null;
                }
            } else {
                DebugLog.showArkDebugInfo(shortPath + " not found in db");
            }
        }
        return localPath;
    }

    /**
     * 直播进度跟踪用来发送进度百分比过程中所缺少的一些时间戳埋点
     *
     * @param adId  广告id
     * @param adTag 广告tag
     * @return 返回所需发送的进度百分比
     */
    public static int getRemainProcessTickCount(int adId, int adTag) {
        // Returns 0 when the native library is not loaded or the native call throws.
        if(ArkJniClient.isNativeLibLoaded()) {
            try {
                return ArkJniClient.getProgressTrackRemain(adId, adTag);
            } catch (Exception e) {

            }
        }
        return 0;
    }

    /**
     * 下载离线广告物料
     *
     * @param arkAdReqParam 请求参数
     * @param statusListener 下载状态监听
     * @return 下载结果，没有广告数据时返回null
     */
    public static AdElementInfo requestOfflineAd(ArkAdReqParam arkAdReqParam, DownloadProgressListener statusListener) {
        // Forces an offline request. With useLocalMaterial false, getAdData takes its live bridge
        // branch rather than reading local files. The request object passed in is changed.
        arkAdReqParam.offlineEnabled = true;
        arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Offline;
        arkAdReqParam.useLocalMaterial = false;
        ArrayList<AdElementMime> offlineAds = getAdData(arkAdReqParam);

        // Returns null, not an empty result, when there are no ads to download.
        if (offlineAds == null || offlineAds.size() == 0)
            return null;
        ArrayList<AdElementOffline> elementOfflines = new ArrayList<AdElementOffline>(offlineAds.size());
        // Each returned element is cast, so the bridge must return AdElementOffline instances for
        // REQ_Offline requests, or this throws ClassCastException.
        for(AdElementMime element : offlineAds) {
            elementOfflines.add((AdElementOffline) element);
        }
        return DownloadManager.getInstance().download(appContext,elementOfflines,statusListener);
    }

    public static void pauseAdDownloadAll() {
        DownloadManager.getInstance().pauseAll();
    }

    /**
     * 通知内核网络状态编号
     * @param networkId 网络状态编号
     */
    public static void notifyNetStatusChange(Context context, int networkId) {
        // The native client is told about every change. Paused downloads resume only for a
        // positive networkId; zero or negative ids only notify. Exceptions are printed and
        // dropped.
        try {
            if(ArkJniClient.isNativeLibLoaded())
                ArkJniClient.notifyNetStatusChange(networkId);
            if(networkId > 0) {
                DownloadManager.getInstance().resumeAll(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求服务端合成m3u8，各列表去掉最后一个分隔符后编码提交
     * @param ahs
     * @param vs
     * @param ats
     * @param once
     * @return
     */
    @SuppressWarnings("deprecation")
    public static AdStreamConfig getRemoteCombineResult(String ahs, String vs, String ats, boolean once) {
        // Each list loses its last character, the trailing separator, before URL encoding; a null
        // or empty list sends an empty value. For example, ahs "a,b,", vs null, ats "c," with once
        // true give "ahl=a%2Cb&vl=&atl=c&hash=1&bks=2&once=1".
        String params = "ahl=" + (TextUtils.isEmpty(ahs) ? "" : URLEncoder.encode(ahs.substring(0, ahs.length() - 1)))
                + "&vl=" + (TextUtils.isEmpty(vs) ? "" : URLEncoder.encode(vs.substring(0, vs.length() - 1)))
                + "&atl=" + (TextUtils.isEmpty(ats) ? "" : URLEncoder.encode(ats.substring(0, ats.length() - 1)))
                + "&hash=1&bks=2";
        if (once) {
            params = params + "&once=1";
        } else {
            params = params + "&once=0";
        }
        // The endpoint comes from the Ark properties, with ArkConfig's m3u8ApiUrl field as the
        // default, and the raw POST response is parsed by AdStreamConfig.
        String result = HttpUtil.post(ArkConfig.getInstance().readPropertiesFromArk("m3u8ApiUrl", ArkConfig.getInstance().m3u8ApiUrl), params);
        writeDebugLog("combine start at " + params + "|| combine result ||" + result);
        return new AdStreamConfig(result);
    }

    /**
     * Always logs locally and also forwards the message to the native client under the "ad" tag
     * when its library is loaded; native exceptions are printed and dropped.
     */
    public static void writeDebugLog(String message) {
        DebugLog.showArkErrorInfo(message);
        if(ArkJniClient.isNativeLibLoaded()) {
            try {
                ArkJniClient.addDebugLog("ad", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected static String getDownloadDir(Context context) {
        // 默认走sdcard，空间不足时改用内部存储
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AdLib/storage/.ark_download/";

        // The threshold is 2 * 1024 * 1024 = 2,097,152 bytes. The external path is tried first,
        // then the app files directory; if both have less free space, null is returned and callers
        // must handle it.
        if (DeviceInfo.getAvailableSpaceByPath(path) < 2 * 1024 * 1024) {
            path = context.getFilesDir() + "/";
            if (DeviceInfo.getAvailableSpaceByPath(path) < 2 * 1024 * 1024) {
                return null;
            }
        }
        DebugLog.showArkErrorInfo("default:path" + path);
        return path;
    }

    protected static String getTempDownloadDir(Context context) {
        // Builds the temp subdirectory under the download directory and creates it if needed.
        String dir = getDownloadDir(context) + "temp/";
        FileUtils.createDirs(dir);
        return dir;
    }

    /**
     * 发送http GET请求
     * @param url
     * @return
     */
    public static String get(String url) {
        return HttpUtil.get(url);
    }

    /**
     * 广告物料下载
     *
     * @param context
     * @param ad
     */
    public void downloadAdVideoMaterial(Context context, AdElementMime ad) {

        // A null or empty result means neither storage has 2 MB free, and nothing is downloaded.
        String localPath = getDownloadDir(context);
        if (TextUtils.isEmpty(localPath)) {
            DebugLog.setNativeLog("downloading:no enough space !!!");
        } else {
            String tmpPath = getTempDownloadDir(context);
            // On the first call the temp directory is cleared and a downloader is built for this
            // ad's mediaUrl with a tracker bound to this ad. Later calls reset and rerun that same
            // downloader, and the ad passed on those calls is not read here.
            if (downloadTask == null) {
                FileUtils.pathDelete(tmpPath);
                DownloadTracker statusListener = new DownloadTracker(context, ad);
                downloadTask = new VideoDownloader(ad.mediaUrl, localPath, tmpPath, 1, context, statusListener);
            } else
                downloadTask.reset();
            // Downloader info is fetched before download starts, in this order on every call.
            downloadTask.getDownloaderInfors();
            downloadTask.download();
        }
    }
}
