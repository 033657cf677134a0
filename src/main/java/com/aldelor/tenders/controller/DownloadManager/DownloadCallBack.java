/*
 * Listener contract for download progress updates and completion, registered per message id.
 */
package com.aldelor.tenders.controller.DownloadManager;

public interface DownloadCallBack {

    void onProgress(float Progress);

    void onFinish();
}
