/*
 * Keeps one shared manager that runs offline downloads of ad material. download() builds the work
 * list from the given items, or from the unfinished records in the history DB when given null. It
 * drops duplicate URLs and items already stored on disk, then looks up each item's remote size and
 * address. It starts an OfflineDownloadThread and returns the result object at once. The static
 * downloadState blocks a second download while one runs. resumeAll repeats the last request on a
 * new thread, and pauseAll passes the pause on to the running thread.
 */
package com.letv.adlib.model.download;

import android.content.Context;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.managers.status.tracker.DownloadProgressListener;
import com.letv.adlib.model.ad.AdDownloadInfo;
import com.letv.adlib.model.ad.AdRecord;
import com.letv.adlib.model.ad.AdTaskInfo;
import com.letv.adlib.model.ad.a.AdElementInfo;
import com.letv.adlib.model.config.DownloadDao;
import com.letv.adlib.model.config.FileUtils;
import com.letv.adlib.sdk.jni.AdSdkBridge;
import com.letv.adlib.sdk.types.AdElementOffline;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadManager {
    /**
     * downloadState holds one of these codes: download() sets STATE_DOWNLOADING on entry and
     * STATE_FAILED_CODE when nothing is left to fetch, and DownloadStatusHandler sets
     * STATE_RESUMED on resume.
     */
    public static final int STATE_FAILED_CODE = -1;
    public static final int STATE_DOWNLOADING = 0;// 正在下载
    public static final int STATE_PAUSED = 1;// 暂停
    public static final int STATE_RESUMED = 2;
    public static final int STATE_FINISHED = 3;//下载完成 清理资源
    public static final int BUFFER_SIZE = 4096;
    public static final int CHUNK_SIZE = 40960;// 断点下载单位length byte,
                                               // 40kb检查一次崩出保存现场
    public static volatile int downloadState = STATE_FAILED_CODE;

    private static DownloadManager instance = null;

    /**
     * Created lazily; synchronized so threads racing on the first call share one instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null)
            instance = new DownloadManager();
        return instance;
    }

    /**
     * Does nothing until a download() call has created a thread.
     */
    public void pauseAll() {
        if (downloadThread != null) {
            downloadThread.pauseDownload();
        }
    }

    /**
     * Same list object passed to the latest download() call, possibly null; filterDownloaded
     * removes entries from it in place, so resumeAll later sees the filtered list.
     */
    List<AdElementOffline> pendingItems;
    Context context;

    /**
     * Runs download() off the calling thread with no progress listener; if pendingItems is null,
     * the list is rebuilt from unfinished history.
     */
    public void resumeAll(Context context) {
        new Thread(new DownloadStarter(this,context)).start();
    }

    private OfflineDownloadThread downloadThread;

    public DownloadManager() {
        super();
    }
    /**
     * Reads at most 100 history records and deletes the history row and download row of every
     * non-boot record whose material AdSdkBridge reports as no longer in use.
     */
    public void queryOffAdIsInUsed(Context context) {
        if (context != null) {
            DownloadDao downloadDao = new DownloadDao(context);
            List<AdRecord> recordList = downloadDao.getTopNHistoryList(100);
            if (null != recordList && recordList.size() > 0) {
                for (AdRecord record : recordList) {
                    //如果不是开机广告且素材已不再使用，就删除文件
                    if (!"boot".equals(record.getType())
                            && !AdSdkBridge.isMaterialInUsed(record.getShortUrl())) {
                        DebugLog.showArkErrorInfo("downloading:delete file :" + record.getStoredPath());
                        downloadDao.deleteHistory(record.getStoredPath(), record.getShortUrl());
                        downloadDao.delete(record.getShortUrl());
                    }
                }
            }
        }
    }

    /**
     * synchronized together with the state check: a call made while another download is running
     * returns null, and an empty work list returns the new result without starting a thread.
     */
    public synchronized AdElementInfo download(Context context, List<AdElementOffline> items,
            DownloadProgressListener listener) {
        if (downloadState == STATE_DOWNLOADING) {
            DebugLog.showArkErrorInfo("is downloading...");
            return null;
        }

        pendingItems = items;
        downloadState = STATE_DOWNLOADING;
        final DownloadDao historyDb = new DownloadDao(context);
        AdElementInfo downloadResult = new AdElementInfo();
        this.context = context;

        // A null list means resume: each unfinished DB entry whose partial file still exists is
        // queued again, and entries whose file is gone are deleted from the DB.
        if (items == null) {
            List<AdDownloadInfo> infos = historyDb.getAllInfo();
            if (infos != null && infos.size() > 0) {
                items = new ArrayList<AdElementOffline>();
            }
            for (AdDownloadInfo item : infos) {
                AdElementOffline ad = new AdElementOffline();
                // The stored end position is only a first guess at the size; the remote lookup
                // below replaces it.
                ad.fileSize = item.getEndPos();
                ad.url = item.getUrl();
                ad.localPath = AdSdkFacade.getDownloadDir(this.context)
                        + ad.getShortPath();
                if (FileUtils.fileExists(ad.localPath)) {
                    items.add(ad);
                } else {
                    historyDb.delete(ad.getShortPath());
                }
                DebugLog.showArkErrorInfo("has xx download no complete " + item.getUrl()
                        + "." + item.getShortUrl());
            }
        }

        // just scan to the end , do not break;
        items = filterDownloaded(items, historyDb);

        // The count is taken after duplicates and finished items have been removed.
        if (items != null && items.size() > 0) {
            downloadResult.count = items.size();
        } else {
            downloadState = STATE_FAILED_CODE;
            return downloadResult;
        }
        int total = 0;
        // Non-positive remote sizes are set to 0, so the total adds only positive sizes; for
        // example, sizes 1000, -1 and 500 give a total of 1500.
        for (AdElementOffline ad : items) {
            try {
                AdTaskInfo remoteInfo = FileUtils.getRemoteFileInfo(ad.url);
                ad.fileSize = remoteInfo.size;
                ad.downloadUrl = remoteInfo.tempFilePath;
                if (ad.fileSize <= 0) ad.fileSize = 0l;
                total += ad.fileSize;
            } catch (Exception e) {
                // Without the remote size and address the item is not downloaded.
                ad.fileSize = 0l;
                e.printStackTrace();
            }
        }
        downloadResult.totalSize = total;
        // Lets the caller pause or resume through the returned result.
        downloadResult.status = new DownloadStatusHandler(this);
        // The thread receives the filtered list, the listener, the result and the DAO; this method
        // returns before any bytes are fetched.
        downloadThread = new OfflineDownloadThread (this,items, listener, downloadResult, historyDb);
        downloadThread.start();
        return downloadResult;
    }

    /**
     *
     * @param items
     *            to be modified
     * @param historyDb
     *            used to look up the download history
     */
    private List<AdElementOffline> filterDownloaded(List<AdElementOffline> items,
            DownloadDao historyDb) {

        // Removes items whose URL repeats an earlier one, and items whose history record points to
        // a file that exists; after each removal i-- keeps the element that shifts into slot i
        // from being skipped.
        if (items == null || items.size() == 0) {
            return items;
        }
        AdElementOffline ad = null;
        Set<String> seenUrls = new HashSet<String>();
        for (int i = 0; i < items.size(); i++) {
            ad = items.get(i);
            if ( seenUrls.contains(ad.url)) {
                DebugLog.showArkErrorInfo("this url has repeat "+ad.getShortPath()+"##"+ad.url);
                items.remove(ad);
                i--;
                continue;
            } else {
                seenUrls.add(ad.url);
            }
            // History is looked up by the item's short path, not by its full URL.
            AdRecord record = historyDb.getHistoryByShortUrl(ad.getShortPath());
            if (null != record
                    && FileUtils.fileExists(record
                            .getStoredPath())) {
                DebugLog.showArkErrorInfo("this url has downloaded "+ad.getShortPath()+"##"+ad.url);
                items.remove(ad);
                i--;
            }
        }
        return items;
    }

}
