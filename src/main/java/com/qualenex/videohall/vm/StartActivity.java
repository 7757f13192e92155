/*
 * Runs the launch screen: it plays a bundled splash video, checks the network, registers the
 * device and lets the user pick a family member before opening the home screen. The helper classes
 * in this package keep a reference to this activity and read or write its package-private fields
 * directly, so those fields are their shared state. Control passes from VideoSurfaceCallback,
 * which starts playback, to VideoCompletionListener, which calls checkNetworkAndStart, to
 * JoinGridSetupRunnable, which shows the grid, to JoinItemClickListener. Preferences carry the
 * device id, the member id and the registration flags between these steps.
 */
package com.qualenex.videohall.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.updater.VersionChecker;
import cn.trinea.android.common.util.PackageUtils;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.qualenex.videohall.R;
import com.qualenex.videohall.TheKApplication;
import com.qualenex.videohall.base.BaseActivity;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.ApiUrls;
import com.qualenex.videohall.http.HttpService;
import com.qualenex.videohall.http.RequestParamsUtil;
import com.qualenex.videohall.http.bean.DeviceRegisterRequest;
import com.qualenex.videohall.http.bean.JoinRequest;
import com.qualenex.videohall.http.bean.VersionCheckRequest;
import com.qualenex.videohall.util.MacAddressUtils;
import com.qualenex.videohall.vm.adapter.JoinFamilyAdapter;

import java.util.UUID;

//初始配置
public class StartActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1;
    /**
     * The family-member grid's container; onKeyDown handles the back key only while this layout is
     * visible.
     */
    LinearLayout joinLayout;
    GridView joinGrid;
    JoinFamilyAdapter joinAdapter;
    private ProgressBar downloadProgress;
    private TextView downloadText;
    /**
     * 启动屏播放器
     */
    SurfaceView videoView;
    /**
     * Taken from videoView in initData and used by VideoSurfaceCallback as the player's display.
     */
    SurfaceHolder videoHolder;
    /**
     * Created in initBoot, then released and set to null either when playback completes or in
     * onDestroy, whose null check prevents a second release.
     */
    MediaPlayer mediaPlayer;
    private boolean joinPending;
    /**
     * 上次按下返回键时间
     */
    private long lastBackPressTime;
    /*首选项工具*/
    PreferencesUtils preferenceHelper;
    private TextView noNetworkText;
    private Button exitButton;
    /**
     * 启动屏布局
     */
    RelativeLayout startLayout;
    /*
     * http客户端，用于网络请求
     */
    private HttpService httpClient;
    private VersionChecker versionChecker;
    private cn.trinea.android.common.updater.AppUpdater appUpdater;
    /**
     * Filled by checkNetworkAndStart and copied into preferences by JoinGridSetupRunnable; later
     * requests read the preference rather than this field.
     */
    String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.bootActivity(savedInstanceState, R.layout.activity_start);
    }

    @Override
    public void initBoot() {
        // An intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought
        // forward, so this launch closes at once without creating the player or the helpers;
        // initEvents checks isFinishing to skip its setup in that case.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //页面被带到前台时，直接finish掉
            finish();
        } else {
            preferenceHelper = TheKApplication.getPreferenceHelper();
            httpClient = TheKApplication.getHttpClient();
            //创建一个多媒体播放
            mediaPlayer = new MediaPlayer();
            //自动更新
            appUpdater = new cn.trinea.android.common.updater.AppUpdater(activity);
        }
    }

    @Override
    public void initViews() {
        startLayout = findView(R.id.layout_start);
        exitButton = findView(R.id.btn_exit);
        noNetworkText = findView(R.id.tv_no_network);
        videoView = findView(R.id.sv_start_play);
        joinLayout = findView(R.id.ll_start_join);
        joinGrid = findView(R.id.gv_start_join);
        downloadProgress = findView(R.id.pb_download);
        downloadText = findView(R.id.tv_download);
    }

    @Override
    public void initData(Intent intent) {
        // initEvents attaches VideoSurfaceCallback to this holder, so the holder has to be set
        // before that happens.
        videoHolder = videoView.getHolder();
    }

    /**
     * Called by VideoCompletionListener once the splash video has ended; with no network, it only
     * shows the exit button and the notice.
     */
    final void checkNetworkAndStart() {
        if (hasNetWork()) {
            //有网络的情况
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);//获取TelephonyManager的引用
            deviceId = telephonyManager.getDeviceId();//获取设备的唯一标识——设备串号
            deviceId = "";
            // Each empty result falls through to the next source: the Wi-Fi MAC, then
            // MacAddressUtils, and finally a random UUID, which is never empty.
            if (isEmpty(deviceId)) {
                WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                deviceId = info.getMacAddress();//获取MAC
                if (isEmpty(deviceId)) {
                    deviceId = MacAddressUtils.getLocalMacAddress();//获取mac地址
                    if (isEmpty(deviceId)) {
                        //最后手段,生成一个随机的id
                        deviceId = UUID.randomUUID().toString();
                    }
                }
            }
            // DeviceRegisterCallback sets this flag on success or on err_no 3, so registration is
            // sent on every network check until one of those replies arrives.
            if (!preferenceHelper.getBoolean(Constants.KEY_FIRST_REGISTER, false)) {
                DeviceRegisterRequest request = new DeviceRegisterRequest();
                request.setDvc_id(deviceId);
                request.setDvc_name(Build.DEVICE);
                request.setApp_id(PackageUtils.getPackageInfo(this).packageName);
                request.setDm_name(Build.DEVICE);
                request.setMkr_name(Build.MANUFACTURER);
                request.setOs(Build.VERSION.RELEASE);
                request.setSize(getScreenSize());
                request.setIp(getIpAddress());
                request.setVer_code(PackageUtils.getAppVersionCode(this) + "");
                httpClient.sendGet(ApiUrls.URL_DVC_REG, RequestParamsUtil.toRequestParams(request), new DeviceRegisterCallback(this));
            }
            // The grid appears after 1000 ms whether or not the registration request has replied.
            new Handler().postDelayed(new JoinGridSetupRunnable(this), 1000);
        } else {
            //没有网络，显示退出按钮和提示
            exitButton.setVisibility(View.VISIBLE);
            noNetworkText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the display size as width*height in pixels; for example, a 1920 by 1080 display
     * gives "1920*1080".
     */
    private String getScreenSize() {
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics(this);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * WifiInfo stores the IPv4 address with its first octet in the low byte, so the bytes are read
     * from low to high. For example, 0x0101A8C0 gives 192.168.1.1. The mask on the last term
     * removes the sign bits that the arithmetic shift copies in when the top byte is 128 or more.
     */
    private String getIpAddress() {

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 0xff) + "."
                + ((ipAddress >> 8) & 0xff) + "."
                + ((ipAddress >> 16) & 0xff) + "."
                + (ipAddress >> 24 & 0xff);
    }

    @Override
    public void initEvents() {
        if (isFinishing()) {
            //页面被带到前台时已finish，没有创建播放器
            return;
        }
        exitButton.setOnClickListener(new ExitClickListener(this));
        // Playback can start only once the surface exists, so the video begins in surfaceCreated,
        // and its completion then drives checkNetworkAndStart.
        videoHolder.addCallback(new VideoSurfaceCallback(this));
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        joinGrid.setOnItemClickListener(new JoinItemClickListener(this));
    }

    /**
     * 发送家人注册请求
     *
     * @param request  请求参数
     * @param memberId 家人类型(1-爸爸;2-妈妈;3-儿子;4-女儿)
     * @param joinTag  家人是否加入的标记
     */
    final void registerMember(JoinRequest request, final int memberId, final String joinTag) {
        // Each member has its own flag key, set by MemberJoinCallback, so a member who has already
        // joined is not sent again; the contact, password, job and region fields are filled with
        // fixed values.
        if (!preferenceHelper.getBoolean(joinTag, false)) {
            //默认家人还没有加入
            request.setDvc_id(preferenceHelper.getString(Constants.KEY_DEVICE_ID, ""));
            request.setMem_id(memberId + "");
            request.setHp("11111111111");
            request.setEmail("a@a.com");
            request.setMem_pwd("1111");
            request.setJob("员工");
            request.setRegion("北京");
            //加入家人
            httpClient.sendGet(ApiUrls.URL_JOIN, RequestParamsUtil.toRequestParams(request), new MemberJoinCallback(this, joinTag));
        }
    }

    /**
     * 进入启动页后的参数信息请求
     */
    final void fetchStartInfo() {
        // The version code stays 0 if the package lookup fails, and mem_id is sent as "0" when
        // KEY_MEM_ID was never stored.
        PackageManager pm = getPackageManager();
        int versioncode = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        VersionCheckRequest request = new VersionCheckRequest();
        request.setVer_code(versioncode + "");
        request.setDvc_id(preferenceHelper.getString(Constants.KEY_DEVICE_ID, ""));
        request.setMem_id(preferenceHelper.getInt(Constants.KEY_MEM_ID, 0) + "");
        // The reply goes to StartInfoCallback, which adds no handling of its own to
        // DefaultHttpCallback.
        httpClient.sendGet(ApiUrls.URL_START, RequestParamsUtil.toRequestParams(request), new StartInfoCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VideoCompletionListener may already have released the player and nulled this field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result, whatever its request code, sends the start info request and hides
        // the join grid.
        if (resultCode == Activity.RESULT_OK) {
            //发送启动信息请求
            fetchStartInfo();
            joinLayout.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Class<?> getClazz() {
        return StartActivity.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows a toast and records the time, and a second press within 2000 ms
        // finishes the activity. For example, presses at 0 and 1500 ms exit, while presses at 0
        // and 2500 ms only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && joinLayout.getVisibility() == View.VISIBLE) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getResources().getString(R.string.the_k_finish_toast));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        // false is returned for every key, so the event is never reported as consumed here.
        return false;
    }
}
