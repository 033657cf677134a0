/*
 * Tracks one URL's transfer: StartDownload marks the URL's rows Downloading, announces an
 * attachment status change and hands the transfer to FileServer with this object as its callback.
 * Progress and finish events are fanned out to the DownloadCallBack listeners registered by
 * message id; finish, error and cancel each write the final state to the database and remove the
 * item from the controller's active map. Cancel only sets a flag keyed by the local path.
 */
package com.aldelor.tenders.controller.DownloadManager;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.controller.NotificationCenter.NotificationCenter;
import com.aldelor.tenders.controller.NotificationCenter.Notifications.NotificationAttachment;
import com.aldelor.tenders.domParser.FileServer;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.constants.DownloadState;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadItem implements DownloadInternalCallBack {
    public String url = "";
    public String localAddress = "";
    public UUID DownloadID = UUID.randomUUID();
    public float Progress = 0;
    public int Status = 0;
    Long fileLenght = Long.parseLong("0");
    long dbID = Long.parseLong("0");
    /**
     * Set only in onFinish; the controller reads it to tell a running transfer from a completed
     * one.
     */
    boolean Finished = false;
    /**
     * Keyed by message id, so registering the same id again replaces its listener; the concurrent
     * map allows adding or removing listeners while events iterate it.
     */
    ConcurrentHashMap<String, DownloadCallBack> callbacks = new ConcurrentHashMap<>();
    private String TAG = "DownloadController";

    void StartDownload(String from, String name) {
        LogApp.w(TAG, "StartDownload: 2 ");
        MyApplication.getInstance().database.downloadDao().UpdateAllToUrl(url, localAddress, DownloadState.Downloading.ordinal());
        // Announced after the rows say Downloading, so a row redrawn for it shows the transfer.
        if (from.equals("attachmentDoenload")) {
            NotificationCenter.getInstance().broadcastNotification(new NotificationAttachment()
                    .setPayload(new Attachment(url, name))
                    .AddEvent(NotificationAttachment.EVENT_CHANGE_STATUS));
        }
        FileServer.getInstance().Download(url, localAddress, fileLenght, this, from, name);
    }

    public void Cancel() {
        // Sets a flag keyed by localAddress in FileServer's cancel map; rows are reset to NotSet
        // with no path at once, without waiting for onCancel.
        FileServer.getInstance().cancelDownloadFlags.put(localAddress, true);
        MyApplication.getInstance().database.downloadDao().UpdateAllToUrl(url, "", DownloadState.NotSet.ordinal());
    }

    @Override
    public void onProgress(float Progress) {
        for (final DownloadCallBack callBack : callbacks.values()) {
            callBack.onProgress(Progress);
        }
    }

    @Override
    public void onFinish(String LocalAddress, String url, String from, String attachID, String name) {

        // Set before listeners run and before removal from the map, so a Download call for this
        // URL in between sees a finished item.
        this.Finished = true;
        for (final DownloadCallBack callBack : callbacks.values()) {

            LogApp.e("DOWNLOADMANAGER", "onFinish() ");

            callBack.onFinish();
        }
        LogApp.w(TAG, "Finish:" + LocalAddress);
        DownloadController.getInstance().DeleteActiveDownload(url);

        MyApplication.getInstance().database.downloadDao().UpdateAllToUrl(url, LocalAddress, DownloadState.Downloaded.ordinal());
        if (from.equals("attachmentDoenload")) {
            NotificationCenter.getInstance().broadcastNotification(new NotificationAttachment()
                    .setPayload(new Attachment(url, name))
                    .AddEvent(NotificationAttachment.EVENT_CHANGE_COMPLETE));
        }
    }

    @Override
    public void onError(String error) {
        LogApp.w(TAG, "onError:" + error);
        // Rows go back to NotSet but keep the local path, so GetUrlDownloadState reports NotSet
        // and a later Download starts the transfer over.
        MyApplication.getInstance().database.downloadDao().UpdateAllToUrl(this.url, this.localAddress, DownloadState.NotSet.ordinal());

        DownloadController.getInstance().DeleteActiveDownload(url);
    }

    @Override
    public void onCancel() {
        LogApp.w(TAG, "onCancel:" + localAddress);
        MyApplication.getInstance().database.downloadDao().UpdateAllToUrl(url, this.localAddress, DownloadState.NotSet.ordinal());

        DownloadController.getInstance().DeleteActiveDownload(url);
    }

    public void RegisterListener(final DownloadCallBack callBack, final String Message_Id) {

        LogApp.w(TAG, "RegisterListener: 2 ");
        // The id is also mapped to this url so clearListener can find the item again.
        callbacks.put(Message_Id, callBack);
        DownloadController.getInstance().idToUrlRelation.put(Message_Id, url);
    }

}
