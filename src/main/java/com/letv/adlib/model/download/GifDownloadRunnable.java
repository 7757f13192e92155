/*
 * Fetches one GIF for a GifLoadInfo over HTTP, or takes it from the loader's memory cache. The
 * task reports STATE_STARTED first, then holds the per-URL lock while it checks the cache and
 * downloads. Tasks for the same URL therefore run one after another, and a waiting task finds the
 * bytes already cached. On success the bytes are stored in the host and the cache, and
 * STATE_COMPLETED is reported. On an I/O failure STATE_FAILED is reported from the finally block
 * after the lock is released.
 */
package com.letv.adlib.model.download;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

class GifDownloadRunnable implements Runnable {

    private static final String TAG = "GifDownloadRunnable";
    final GifLoadInfo loader;
    private static final int BUFFER_SIZE = 4096;
    static final int STATE_STARTED = 0;
    static final int STATE_COMPLETED = 1;
    static final int STATE_FAILED = -1;

    GifDownloadRunnable(GifLoadInfo loadInfo) {
        this.loader = loadInfo;
    }

    @Override
    public void run() {
        downloadFile(this.loader.getURL());
    }

    private void downloadFile(String urlStr) {
        Log.d(TAG, "downloadFile urlStr=" + urlStr);
        // An empty URL returns before any state report and without taking the lock.
        if (TextUtils.isEmpty(urlStr)) {
            Log.d(TAG, "downloadFile gif url is empty");
            return;
        }

        //正在下载 拒绝下载 等待轮询获取
        this.loader.handleDownloadState(STATE_STARTED);
        // The lock comes from GifLoader.getLock during bind, one per URL; the isLocked check only
        // logs, and lock() below is what makes the task wait.
        ReentrantLock locker = loader.lock;
        if (locker.isLocked()) {
            Log.d(TAG, "downloadFile the gif =" + urlStr + " is downloading please wait");
        }
        locker.lock();
        byte[] buffer = null;
        // The cache is checked after the lock is taken, so a task that waited on another task for
        // the same URL reuses its bytes.
        byte[] byteBuffer = this.loader.loadBytes(urlStr);
        if (byteBuffer == null) {
            InputStream bis = null;
            try {
                URL url = new URL(urlStr);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                int size = connection.getContentLength();
                Log.d(TAG, "downloadFile gif file contentSize=" + size);
                bis = connection.getInputStream();
                // Unknown length (-1): the buffer grows by BUFFER_SIZE each time it fills.
                if (size < 0) {
                    int offset = 0;
                    byte[] readBuffer = new byte[BUFFER_SIZE];
                    int bufferLen = readBuffer.length;
                    while (true) {
                        // For a 10000-byte body the buffer grows from 4096 to 8192 and then to
                        // 12288 bytes, and offset ends at 10000.
                        if (bufferLen <= 0) {
                            byte[] newBuffer = new byte[readBuffer.length + BUFFER_SIZE];
                            System.arraycopy(readBuffer, 0, newBuffer, 0, readBuffer.length);
                            readBuffer = newBuffer;
                            bufferLen = BUFFER_SIZE;
                            continue;
                        }
                        int len = bis.read(readBuffer, offset, bufferLen);
                        if (len < 0) {
                            break;
                        }
                        offset += len;
                        bufferLen -= len;
                    }

                    // 对buffer的空间进行特殊处理
                    byte[] newBuffer = new byte[offset];
                    // Trims the grown buffer down to the bytes actually read, for example 12288
                    // down to 10000.
                    System.arraycopy(readBuffer, 0, newBuffer, 0, offset);
                    buffer = newBuffer;
                } else {
                    // Known length: reads exactly size bytes; if the stream ends early, the
                    // IOException below ends in STATE_FAILED.
                    buffer = new byte[size];
                    int offset = 0;
                    int len;
                    while (size > 0) {
                        len = bis.read(buffer, offset, size);
                        if (len < 0) {
                            throw new IOException("result < 0");
                        }
                        offset += len;
                        size -= len;
                    }
                }

                // Must come before saveBytes, which reads the bytes back through getByteBuffer.
                this.loader.setByteBuffer(buffer);
                //保存数据到缓存
                loader.saveBytes(this.loader.getURL(), this.loader.getByteBuffer());
                // 下载成功
                this.loader.handleDownloadState(STATE_COMPLETED);
            } catch (IOException e) {
                e.printStackTrace();
                // 下载失败: reported once, by the finally block below
                buffer = null;
            } finally {
                // Unlocking here covers every path of the download branch, including runtime
                // exceptions, so tasks waiting on the same URL are released.
                locker.unlock();
                try {
                    // A null buffer means the read never finished or was cleared in the catch
                    // block, so failure is reported once here.
                    if (buffer == null) {
                        this.loader.handleDownloadState(STATE_FAILED);
                    }
                    if (bis != null) {
                        bis.close();
                        bis = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // 缓存命中
            this.loader.setByteBuffer(byteBuffer);
            this.loader.handleDownloadState(STATE_COMPLETED);
            Log.d(TAG, "downloadFile the gif =" + urlStr + " has downloaded");
            // The cache-hit branch has no finally block, so it releases the lock itself.
            locker.unlock();
        }
    }
}
