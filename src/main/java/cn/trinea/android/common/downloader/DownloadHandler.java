/*
 * Delivers task callbacks on the handler's looper thread. msg.obj must carry a TaskMessage.
 * Messages whose TaskMessage or task is null, or whose task is cancelled, are logged and dropped.
 * Otherwise what 1 calls finishExecute with the listener and index, and what 2 calls
 * updateProgress.
 */
package cn.trinea.android.common.downloader;

import android.os.Handler;
import android.os.Message;

/**
 * DownloadHandler
 * 
 */
class DownloadHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // Any other object in msg.obj throws ClassCastException here.
        TaskMessage taskMessage = (TaskMessage) msg.obj;
        if (taskMessage == null || taskMessage.task == null || taskMessage.task.isCancelled()) {
            AsyncDownloadTask.LOGGER.info("The asyncTask is not valid or cancelled!");
        } else {
            switch (msg.what) {
                // post result
                case 1:
                    ((AsyncDownloadTask) taskMessage.task).finishExecute(taskMessage.listener, taskMessage.index);
                    break;
                // post progress
                case 2:
                    ((AsyncDownloadTask) taskMessage.task).updateProgress(taskMessage.listener);
                    break;
                // Unknown message codes are ignored.
                default:
                    break;
            }
        }
    }
}
