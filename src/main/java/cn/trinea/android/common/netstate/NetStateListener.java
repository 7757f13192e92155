/*
 * Callback for network connection changes.
 */
package cn.trinea.android.common.netstate;

public interface NetStateListener {

    void onConnect(NetWorkUtil.netType type);

    void onDisConnect();
}
