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
        TaskMessage obj = (TaskMessage) msg.obj;
        // A null message object, a missing task or a cancelled task is only logged, so no callback
        // fires.
        if (obj == null || obj.task == null || obj.task.isCancelled()) {
            AsyncDownloadTask.LOGGER.info("The asyncTask is not valid or cancelled!");
        } else {
            // Both handled codes cast the task to AsyncDownloadTask, so another DownloadTask type
            // throws ClassCastException; unknown codes are ignored.
            switch (msg.what) {
                // post result
                case 1:
                    ((AsyncDownloadTask) obj.task).finishExecute(obj.listener, obj.index);
                    break;
                // post progress
                case 2:
                    ((AsyncDownloadTask) obj.task).updateProgress(obj.listener);
                    break;
                default:
                    break;
            }
        }
    }
}
