/*
 * Callback receiving the local path once a download has finished.
 */
package com.aldelor.tenders.controller.DownloadManager;

public interface DownloadFinishCallback {

    void onFinish(String path);
}
