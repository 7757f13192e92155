package cn.trinea.android.common.downloader;

/**
 * 下载管理器
 */
public class g {

    private static final g instance = new g();

    private DownloadConfig config;

    private g() {
    }

    public static g getInstance() {
        return instance;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
    }
}
