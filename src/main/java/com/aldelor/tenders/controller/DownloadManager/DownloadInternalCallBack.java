/*
 * Transfer events implemented by DownloadItem: progress, completion with path and origin, errors
 * and cancellation.
 */
package com.aldelor.tenders.controller.DownloadManager;

public interface DownloadInternalCallBack {

    void onProgress(float Progress);

    void onFinish(String LocalAddress, String Url, String from, String attachID, String name);

    void onError(String error);

    void onCancel();
}
