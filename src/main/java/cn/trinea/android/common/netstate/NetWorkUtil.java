/*
 * Network state helpers: netType names the kinds of network, and isNetworkConnected asks the
 * connectivity service for the active network.
 */
package cn.trinea.android.common.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetWorkUtil {

    public enum netType {
        wifi, mobile, noneNet
    }

    /** true when a network is connected */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
