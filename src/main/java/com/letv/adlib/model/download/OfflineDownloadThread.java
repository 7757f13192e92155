package com.letv.adlib.model.download;

import android.text.TextUtils;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.managers.status.tracker.DownloadProgressListener;
import com.letv.adlib.model.ad.AdDownloadInfo;
import com.letv.adlib.model.ad.AdRecord;
import com.letv.adlib.model.ad.a.AdElementInfo;
import com.letv.adlib.model.config.DownloadDao;
import com.letv.adlib.model.config.FileUtils;
import com.letv.adlib.sdk.types.AdElementOffline;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 * Downloads each offline ad's file in turn and can resume from the byte count kept in historyDb.
 * It reports running totals to the listener and sets DownloadManager.downloadState to finished,
 * paused or failed. pauseDownload may be called from another thread and stops the loop at its next
 * check. Finished files are renamed with ".vad" and moved from the progress table to the history.
 */
public class OfflineDownloadThread extends Thread {
    /**
     * Bytes across all items, already-present parts included; it is compared with
     * downloadResult.totalSize to detect the end of the whole set.
     */
    private long totalDownloaded = 0;
    /**
     * Bytes of the current item, starting at its resume offset.
     */
    private long currentDownloaded = 0;
    private long resumeOffset = 0;
    /**
     * True when historyDb already has a progress row for the current item, so saveProgress updates
     * that row instead of inserting one.
     */
    private boolean hasDownloadBefore = false;
    private DownloadProgressListener progressListener;
    private AdElementInfo downloadResult;
    private DownloadDao historyDb;
    private AdElementOffline currentItem;
    private AdDownloadInfo downloadInfo;
    private long startTime = 0;
    /**
     * Volatile because pauseDownload is called from other threads while run reads the flag in its
     * loops.
     */
    private volatile boolean paused = false;
    private List<AdElementOffline> items;
    private static final boolean assertionsDisabled = !DownloadManager.class
            .desiredAssertionStatus();
    final DownloadManager manager;

    public OfflineDownloadThread(DownloadManager downloadManager, List items, DownloadProgressListener listener,
            AdElementInfo downloadResult, DownloadDao historyDb) {
        super();
        this.manager=downloadManager;
        // A null listener is replaced so progress calls never need a null check.
        progressListener = listener == null ? new DummyProgressListener(this) : listener;
        this.downloadResult = downloadResult;
        this.historyDb = historyDb;
        this.items = items;
        startTime = new Date().getTime();
    }

    @Override
    public void run() {
        super.run();
        // Nothing to download counts as a failure, not a finish.
        if (items == null || items.size() == 0) {
            DownloadManager.downloadState = DownloadManager.STATE_FAILED_CODE;
            return;
        }
        for (AdElementOffline ad : items) {
            // 正常情况下 文件大小没有获取到  将不会下载该文件
            try {
                if (ad.fileSize <= 0)
                    continue;
                // Checked once per item, so a pause between items stops before the next one
                // starts.
                if (paused) {
                    break;
                }

                currentItem = ad;
                downloadInfo = historyDb.getInfo(ad.getShortPath());
                // Resume only when both the progress row and its file exist; a row whose file is
                // gone is treated as a fresh download.
                if (null != downloadInfo && FileUtils.fileExists(downloadInfo.getLocalPath())) {
                    ad.localPath = downloadInfo.getLocalPath();
                    hasDownloadBefore = true;
                    resumeOffset = downloadInfo.getCompeleteSize();
                } else {
                    // A fresh item goes into the download directory under its md5 short path, with
                    // a progress record whose completed size is 0.
                    ad.localPath = AdSdkFacade.getDownloadDir(manager.context)
                    + ad.getShortPath();
                    downloadInfo = new AdDownloadInfo(ad.downloadId, 0, ad.fileSize,
                                    ad.fileSize, ad.url, ad.getShortPath(),
                                    ad.localPath);
                    hasDownloadBefore = false;
                    resumeOffset = 0;
                    if (!FileUtils.fileExists(ad.localPath)) {
                        prepareFile(ad);
                    }
                }
                currentDownloaded = resumeOffset;
                // Bytes already on disk count toward the overall total before any new byte is
                // read.
                totalDownloaded += currentDownloaded;
                downloadItem(ad);

            } catch (IOException e) {
                saveProgress();
                pauseDownload();
                e.printStackTrace();
            }
        }
        // Finishing the loop without markCompleted having set STATE_FINISHED means the set did not
        // fully arrive, so it is marked failed.
        if (!paused && DownloadManager.downloadState == DownloadManager.STATE_DOWNLOADING) {
            DownloadManager.downloadState = DownloadManager.STATE_FAILED_CODE;
        }
    }

    public void pauseDownload() {
        // A paused thread stops on its own flag: a resume may set the shared state to downloading
        // again before this thread has seen its pause.
        paused = true;
        DownloadManager.downloadState = DownloadManager.STATE_PAUSED;
    }

    private void saveProgress() {
        DebugLog.showArkErrorInfo("downloading hasDownloadBefore " + hasDownloadBefore);
        // The first save inserts the row and flips hasDownloadBefore, so later saves of the same
        // item only update its completed size.
        if (hasDownloadBefore) {
            if (null != currentItem) {
                DebugLog.showArkErrorInfo("downloading:update " + currentDownloaded);
                historyDb.updateInfo(currentDownloaded, currentItem.getShortPath());
            }
        } else {
            DebugLog.showArkErrorInfo("downloading:insert at " + currentDownloaded);
            downloadInfo.setCompeleteSize(currentDownloaded);
            historyDb.saveInfo(downloadInfo);
            hasDownloadBefore = true;
        }
    }

    private void downloadItem(AdElementOffline ad) {
        HttpURLConnection con = null;
        RandomAccessFile threadfile = null;
        InputStream netstream = null;
        // Reset per item, so the reported time is the time spent on this item, not on the whole
        // run.
        startTime = System.currentTimeMillis();
        if (null == ad || TextUtils.isEmpty(ad.localPath)) {
            progressListener.downloadProcess(totalDownloaded, downloadResult.totalSize, System
                    .currentTimeMillis() - startTime);
            DebugLog.showArkErrorInfo("\u5c45\u7136\u672c\u5730\u4e3a\u7a7a\u4e86\uff0c\u597d\u5947\u602a\u54e6\uff01");
            return;
        }
        try {
            URL url = new URL(ad.downloadUrl);
            con = (HttpURLConnection) url
                    .openConnection();
            con.setConnectTimeout(5000);
            con.setRequestMethod("GET");

            // Ask only for the missing part, e.g. resumeOffset 4096 and fileSize 10000 give
            // "bytes=4096-10000".
            if (0 < resumeOffset) {
                con.setRequestProperty(
                        "Range",
                        "bytes=" + Long.toString(resumeOffset) + "-"
                                + Long.toString(ad.fileSize));
                DebugLog.showArkErrorInfo("downloading:has down before so begin from "
                        + resumeOffset);
            }
            // "rwd" makes each write reach storage synchronously, and seeking to resumeOffset
            // appends after the bytes already saved.
            threadfile = new RandomAccessFile(ad.localPath, "rwd");
            threadfile.seek(resumeOffset);

            netstream = con.getInputStream();
            byte[] buffer = new byte[DownloadManager.BUFFER_SIZE];
            int length = 0;
            long costTime = new Date().getTime() - startTime;
            while ((length = netstream.read(buffer)) != -1) {
                threadfile.write(buffer, 0, length);
                currentDownloaded += length;
                totalDownloaded += length;
                costTime = new Date().getTime() - startTime;
                progressListener.downloadProcess(totalDownloaded,
                        downloadResult.totalSize, costTime);
                DebugLog.log("process","cur size:"+currentDownloaded+",,,,total:"+totalDownloaded+",,,,in fact :"+downloadResult.totalSize);
                // On pause the progress is stored and the method returns; the finally block still
                // closes the stream and the file.
                if (paused) {
                    saveProgress();
                    return;
                }
                // Saves once each time a chunk boundary is crossed, e.g. with a chunk size of 1000
                // a read taking the count from 990 to 1010 changes the quotient from 0 to 1.
                if ((currentDownloaded - length) / DownloadManager.CHUNK_SIZE != currentDownloaded / DownloadManager.CHUNK_SIZE) {
                    saveProgress();
                }
            }
            // A complete file is renamed with ".vad", recorded in the history and removed from the
            // progress table.
            if (currentDownloaded >= ad.fileSize) {// current download complete!
                DebugLog.showArkErrorInfo(ad.toString() + " already download complated!");
                FileUtils.fileMove(ad.localPath, ad.localPath + ".vad");
                ad.localPath = ad.localPath + ".vad";
                historyDb.recordHistory(buildHistoryRecord(ad));
                historyDb.delete(ad.getShortPath());
            }
            // Compares the running total over all items with the expected total of the whole set.
            if (totalDownloaded >= downloadResult.totalSize) {
                markCompleted(ad);
            }
        } catch (Exception e) {
            // Any failure while connecting or reading stores the progress so far and pauses the
            // run.
            saveProgress();
            pauseDownload();
            e.printStackTrace();
        } finally {
            try {
                if (null != netstream) {
                    netstream.close();
                    netstream = null;
                }
                if (assertionsDisabled || threadfile != null) {
                    con.disconnect();
                    con = null;
                    threadfile.close();
                    threadfile = null;
                } else
                    throw new AssertionError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the set: the state becomes finished, the item list is dropped and the manager's context
     * reference is cleared.
     */
    private void markCompleted(AdElementOffline ad) {
        DownloadManager.downloadState = DownloadManager.STATE_FINISHED;
        items = null;
        manager.context = null;
        DebugLog.showArkErrorInfo("already download complated!");
    }

    private AdRecord buildHistoryRecord(AdElementOffline ad) {
        // Width, height and duration arrive as strings and fall back to 0; the record is stamped
        // with the current time and "preroll".
        return new AdRecord(ad.url, ad.fileSize,
                parseIntOrZero(ad.width),
                parseIntOrZero(ad.height),
                parseIntOrZero(ad.duration), new Date(),
                "preroll", ad.localPath,
                ad.getShortPath());
    }

    /**
     * "12" gives 12; null, "" or "12px" give 0.
     */
    private int parseIntOrZero(String s) {
        int ret = 0;
        if (!TextUtils.isEmpty(s)) {
            try {
                ret = Integer.parseInt(s);
            } catch (NumberFormatException e) {
            }
        }
        return ret;
    }

    private void prepareFile(AdElementOffline ad) throws IOException {
        if (ad == null) {
            return;
        }
        DebugLog.showArkErrorInfo(ad.toString());
        File saveFile = new File(ad.localPath);
        // Parent folders are made first, and any old file at the path is deleted before the new
        // one is created.
        FileUtils.createDirs(saveFile.getParent());
        if (saveFile.exists()) {
            saveFile.delete();
        }
        RandomAccessFile randOut = new RandomAccessFile(saveFile, "rwd");
        // Preallocates the full fileSize bytes so later writes can seek to any offset.
        randOut.setLength(ad.fileSize);
        randOut.close();
        // Makes the file readable and writable by all users; the process is started without
        // waiting for it to end.
        new ProcessBuilder(new String[] {
                "chmod",
                "666",
                saveFile.getAbsolutePath()
        }).start();
    }
}
