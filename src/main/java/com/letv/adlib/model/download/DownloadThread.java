/*
 * Downloads one byte range of a file over HTTP and writes it into the shared temp file at the same
 * offset, so several threads can fill one file in parallel. It reads the temp and local paths, the
 * listener, the cancel flag and the state from its VideoDownloader, and writes the cancel flag
 * back after each buffer. Each thread counts its own progress in completeSize and starts from
 * startPos + completeSize.
 */
package com.letv.adlib.model.download;

import com.letv.adlib.managers.log.DebugLog;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

    private String segmentUrl;
    private String url;
    final VideoDownloader downloader;
    private int threadId;
    private long startPos;
    private long endPos;
    private long completeSize;
    private String tempPath;

    public DownloadThread(VideoDownloader downloader, int threadId, long startPos, long endPos, long completeSize, String segmentUrl, String url, String tempPath) {
        this.downloader = downloader;
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completeSize = completeSize;
        this.segmentUrl = segmentUrl;
        this.url = url;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        RandomAccessFile randOut = null;
        InputStream inStream = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();//在段内的起始位置，在此基础上下载
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // The end is inclusive. Example: startPos 100, endPos 199 and completeSize 40 send
            // "bytes=140-199", and the seek below starts writing at 140.
            conn.setRequestProperty(
                    "Range",
                    "bytes=" + (startPos + completeSize) + "-" + endPos);//设置获取实体数据的范围
            DebugLog.showArkDebugInfo("downloading", "start=" + startPos + ",end=" + endPos + ",comp=" + completeSize
                    + ",realPath=" + url + ",tempfile=" + downloader.tempFilePath
                    + ",localfile=" + downloader.localPath);
            // Mode "rwd" makes each write of file content reach the device synchronously.
            randOut = new RandomAccessFile(downloader.tempFilePath, "rwd");
            randOut.seek(startPos + completeSize);//文件写入的开始位置.
            inStream = conn.getInputStream();
            byte[] buffer = new byte[DownloadManager.BUFFER_SIZE];
            int length = -1;
            while ((length = inStream.read(buffer)) != -1) {
                randOut.write(buffer, 0, length);
                completeSize += length;
                if (downloader.callback != null) {
                    // The listener's return value decides cancellation; the loop does not break on
                    // it, only on the paused state below.
                    downloader.cancelled = downloader.callback.updateDownloadState(length);
                    if (downloader.cancelled) {
                        downloader.delete(segmentUrl);
                    }
                }

                // Checked after each write, so a pause stops within one buffer, and the bytes
                // written so far stay in the file.
                if (downloader.state == VideoDownloader.STATE_PAUSED) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Any error, including a failed connection, is printed, and the streams and connection
            // are still released.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (randOut != null) {
                    randOut.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
