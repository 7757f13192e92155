/*
 * Bundles a task, its listener and a result index into one object, so they fit in a Message's obj
 * field.
 */
package cn.trinea.android.common.downloader;

import cn.trinea.android.common.downloader.task.DownloadTask;

/**
 * TaskMessage
 * 
 */
class TaskMessage {

    final DownloadTask  task;
    /**
     * This is a boxed Integer and may be null; it is passed as is to finishExecute.
     */
    final Integer       index;
    final DownloadListener listener;

    TaskMessage(DownloadTask task, DownloadListener listener, Integer index) {
        this.task = task;
        this.index = index;
        this.listener = listener;
    }
}
