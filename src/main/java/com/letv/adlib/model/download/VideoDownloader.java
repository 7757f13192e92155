/*
 * Coordinates a multi-threaded download of one ad video into a temp file. The caller constructs
 * it, then calls getDownloaderInfors, which finds an earlier stored copy or probes the length and
 * splits it into per-thread byte ranges. download then starts one DownloadThread per range; pause
 * and reset only change the shared state those threads read. The threads share tempFilePath,
 * callback, cancelled and state with this object. A probe sets redirectUrl, which then replaces
 * originalUrl for the threads.
 */
package com.letv.adlib.model.download;

import android.content.Context;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.managers.status.tracker.DownloadStateListener;
import com.letv.adlib.model.ad.AdDownloadInfo;
import com.letv.adlib.model.ad.AdRecord;
import com.letv.adlib.model.ad.LoadInfo;
import com.letv.adlib.model.ad.types.DownloadErrorType;
import com.letv.adlib.model.config.DownloadDao;
import com.letv.adlib.model.config.IdGenerator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoDownloader {

    /**
     * Null until getDownloaderInfors fills it; download starts nothing while it is null.
     */
    private List<AdDownloadInfo> segments;
    private String originalUrl;
    private String redirectUrl;
    private int contentLength;
    private static final String TAG = "downloading";
    DownloadStateListener callback;
    private DownloadDao infoStorage;
    String localPath;
    String tempFilePath;
    private int threadCount;

    public boolean cancelled = false;

    private static final int STATE_IDLE = 1;
    private static final int STATE_DOWNLOADING = 2;
    static final int STATE_PAUSED = 3;
    /**
     * Volatile because download threads read it after each buffer while pause and reset write it
     * from another thread.
     */
    volatile int state = STATE_IDLE;

    private DownloadErrorType errorType = DownloadErrorType.NO_ERROR;

    public VideoDownloader(String url, String localStorePath, String tempPath, int count, Context context, DownloadStateListener callback) {
        this.originalUrl = url;
        this.redirectUrl = url;
        // The file name is appended directly, so both directory arguments must end with a path
        // separator.
        String name = IdGenerator.generateDateGUID() + ".vad";
        localPath = localStorePath + name;
        tempFilePath = tempPath + name;
        threadCount = count;
        this.callback = callback;
        infoStorage = new DownloadDao(context);
        if (callback != null) {
            // The listener first sees the directory paths and zero sizes; the real file paths
            // arrive later through updateLoadInfo.
            callback.init(new LoadInfo(0, 0, url, localStorePath, tempPath));
        }
    }

    public boolean isdownloading() {
        return state == STATE_DOWNLOADING;
    }

    public LoadInfo getDownloaderInfors() {
        int fileSize = 0;
        int compeleteSize = 0;
        LoadInfo loadInfo;

        if (callback != null) {
            AdRecord record = callback.getHistory();
            // A stored record whose file still exists ends the call at once. segments is cleared
            // so download does nothing, size and progress both equal the stored size, and the
            // listener is told the download is complete.
            if (record != null && new File(record.getStoredPath()).exists()) {
                DebugLog.showArkDebugInfo(TAG, "之前下载过同样的视频");
                segments = null;
                loadInfo = new LoadInfo(record.getCompelete_size(), record.getCompelete_size(), originalUrl, record.getStoredPath(), null);
                callback.updateLoadInfo(loadInfo);
                callback.onComplate();
                return loadInfo;
            }
        }

        if (isFirstDownload(originalUrl)) {
            DebugLog.showArkDebugInfo(TAG, "isFirst");
            //首先探测文件的大小 获取到长度
            probeLength();
            //计算分配
            int range = contentLength / threadCount;
            //进行分段
            segments = new ArrayList<AdDownloadInfo>();
            // Example: length 10 and 3 threads give range 3, so threads 0 and 1 take 0-2 and 3-5,
            // and the last range, built after the loop, takes 6-9 including the remainder.
            for (int threadId = 0; threadId < threadCount - 1; threadId++) {
                int startIndex = threadId * range;
                int endIndex = (threadId + 1) * range - 1;
                AdDownloadInfo segment = new AdDownloadInfo(threadId, startIndex, endIndex, 0, originalUrl);
                segments.add(segment);
            }

            int startIndex = (threadCount - 1) * range;
            int endIndex = contentLength - 1;
            AdDownloadInfo segment = new AdDownloadInfo(threadCount - 1, startIndex, endIndex, 0, originalUrl);
            segments.add(segment);
            //指定属性值
            fileSize = contentLength;
            //不执行下方获取操作

            loadInfo = new LoadInfo(fileSize, compeleteSize, originalUrl, localPath, tempFilePath);
            if (callback != null) {
                callback.updateLoadInfo(loadInfo);
            }
            // Threads started later fetch from the redirect target found by the probe, while each
            // segment keeps the original URL as its own.
            originalUrl = redirectUrl;
            return loadInfo;
        }

        //非第一次的处理
        DebugLog.showArkDebugInfo(TAG, "not isFirst size=" + segments.size());
        for (AdDownloadInfo segment : segments) {
            // The ranges are inclusive, hence the +1 per segment.
            fileSize = (int) (fileSize + (segment.getEndPos() - segment.getStartPos() + 1L));
            compeleteSize = (int) (compeleteSize + segment.getCompeleteSize());
        }

        loadInfo = new LoadInfo(fileSize, compeleteSize, originalUrl, localPath, tempFilePath);
        if (callback != null) {
            callback.updateLoadInfo(loadInfo);
        }
        originalUrl = redirectUrl;
        return loadInfo;
    }

    /**
     * 获取资源的长度，获取重定向的url
     */
    private void probeLength() {
        HttpURLConnection conn = null;
        try {
            // Redirects are not followed on the first request, so a 302 can be caught and its
            // Location kept as redirectUrl.
            conn = (HttpURLConnection) new URL(originalUrl).openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("HEAD");
            conn.setInstanceFollowRedirects(false);
            // Reading the length sends the request; getContentLength gives -1 when the server
            // states none.
            contentLength = conn.getContentLength();
            // Only 302 is handled here; the second request follows any further redirects on its
            // own.
            if (HttpURLConnection.HTTP_MOVED_TEMP == conn.getResponseCode()) {
                redirectUrl = conn.getHeaderField("Location");
                conn.disconnect();
                conn = (HttpURLConnection) new URL(redirectUrl).openConnection();
                conn.setInstanceFollowRedirects(true);
                conn.setRequestMethod("HEAD");
                conn.setConnectTimeout(5 * 1000);
                contentLength = conn.getContentLength();
            }

            // A length of 0, or none (-1), is recorded as CONTENT_LENGTH_ZERO and no temp file is
            // created.
            if (contentLength <= 0) {
                contentLength = 0;
                errorType = DownloadErrorType.CONTENT_LENGTH_ZERO;
            } else {
                //在本地创建一个与资源同样大小的文件来占位
                File file = new File(tempFilePath);
                if (!file.exists()) {// 第一次创建本地File
                    file.createNewFile();
                }

                // Sizing the temp file to the full length up front lets each thread seek to its
                // own offset and write there.
                RandomAccessFile randOut = new RandomAccessFile(file, "rwd");//获得文件的指引
                randOut.setLength(contentLength);//本地文件占位设置
                randOut.close();
                // The chmod process is started but not waited on, and a failure to launch it is
                // only printed.
                ProcessBuilder builder = new ProcessBuilder(new String[]{"chmod", "666", file.getAbsolutePath()});
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            // A failed probe counts as no length, so the caller splits 0 bytes and starts no thread.
            contentLength = 0;
            errorType = DownloadErrorType.CONTENT_LENGTH_ZERO;
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 当前始终视为第一次下载
     */
    private boolean isFirstDownload(String urlstring) {
        return true;
    }

    public void download() {
        // Ignores the call while downloading or before segments exist. After a pause, a new call
        // starts fresh threads from each segment's stored completeSize, since the threads keep
        // their progress only in their own copies.
        if (segments != null && state != STATE_DOWNLOADING) {
            state = STATE_DOWNLOADING;
            //启动多个线程去下载
            for (AdDownloadInfo segment : segments) {
                if (segment != null) {
                    // A segment with endPos < startPos starts no thread. Example: length 2 and 3
                    // threads give two ranges of 0 to -1. The end is inclusive, so endPos ==
                    // startPos is one byte.
                    if (segment.getEndPos() < segment.getStartPos()) {
                        DebugLog.showArkDebugInfo(TAG, "启始位置" + segment.getStartPos() + "小于结束位置" + segment.getEndPos());
                        continue;
                    }
                    new DownloadThread(this,
                            segment.getThreadId(),
                            segment.getStartPos(),
                            segment.getEndPos(),
                            segment.getCompeleteSize(),
                            segment.getUrl(),
                            originalUrl, tempFilePath).start();
                } else {
                    // A null segment stops the rest from starting, but threads already started
                    // keep running.
                    return;
                }
            }
        }
    }

    public void delete(String urlstring) {
    }

    //暂停下载
    public void pause() {
        // Running threads see this after their current buffer and stop; state stays paused until
        // reset or download changes it.
        state = STATE_PAUSED;
    }

    //重置下载状态
    public void reset() {
        state = STATE_IDLE;
    }

}
