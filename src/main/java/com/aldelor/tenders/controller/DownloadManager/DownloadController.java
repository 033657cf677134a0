/*
 * Coordinates file downloads per URL: a lazily created singleton keeps in-memory DownloadItem
 * entries keyed by URL and mirrors their state into the Room download table. Download, Cancel and
 * clearListener post their work to a DispatchThread, while GetUrlDownloadState reads on the
 * caller's thread. A new transfer is handed to DownloadItem.StartDownload, and the item's own
 * callbacks later write the final state and remove it from activeDownloads, so a URL is answered
 * from memory while transferring and from its database row afterwards. Storage permission is
 * requested from MainActivity when missing.
 */
package com.aldelor.tenders.controller.DownloadManager;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.dialog.UpdateAppDialog;
import com.aldelor.tenders.model.base_object.Download;
import com.aldelor.tenders.utility.DispatchThread;
import com.aldelor.tenders.utility.FileUtility;
import com.aldelor.tenders.utility.FileUtils;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.constants.DownloadState;
import com.aldelor.tenders.utility.constants.PermissionsConstants;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadController implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "DownloadController";


    private static DownloadController downloadManager;
    /**
     * Synchronized because it is used from the dispatch thread, from DownloadItem callbacks and
     * from GetUrlDownloadState; an entry lives from Download until onFinish, onError or onCancel
     * removes it.
     */
    private Map<String, DownloadItem> activeDownloads = Collections.synchronizedMap(new HashMap<String, DownloadItem>());
    /**
     * Maps listener message ids to URLs. DownloadItem.RegisterListener fills it and clearListener
     * reads it.
     */
    Map<String, String> idToUrlRelation = Collections.synchronizedMap(new HashMap<String, String>());
    private DispatchThread dispatchThread = new DispatchThread();


    /**
     * Checked against MainActivity.instance(); Download only queues work when this returns true.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(MainActivity.instance(), WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {

            Toast.makeText(MyApplication.getInstance().getAppContext(), "", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity.instance(), new String[]{WRITE_EXTERNAL_STORAGE}, PermissionsConstants.PERMISSION_REQUEST_CODE);
    }

    /**
     * Returns the path only when fileName's canonical form lies strictly under the media
     * directory: "report.pdf" gives the directory plus "/report.pdf", while "../x.pdf" resolves
     * outside it and yields null, as does an IOException while canonicalising. String.valueOf
     * turns a null name into the text "null".
     */
    private static String mediaPath(String fileName) {
        String child = String.valueOf(fileName);
        File base = new File(FileUtils.BIDDING_MEDIA_DIRECTORY);
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, child).getCanonicalPath();
            if (targetPath.startsWith(basePath + File.separator)) {
                return FileUtils.BIDDING_MEDIA_DIRECTORY + "/" + child;
            }
        } catch (IOException e) {
            LogApp.w(TAG, "mediaPath:  " + e.getMessage());
        }
        return null;
    }

    /**
     * Lazily creates the single controller on first call; DownloadItem callbacks and
     * RegisterListener reach the shared maps through it.
     */
    public static DownloadController getInstance() {

        if (downloadManager == null) {
            downloadManager = new DownloadController();
            downloadManager.DownloadAll();
        }
        return downloadManager;
    }

    /**
     * Returns the tracked item for url, or null when none is tracked; a RuntimeException from the
     * lookup is logged and also gives null.
     */
    public DownloadItem getDownloadItem(String url) {
        try {
            return activeDownloads.get(url);
        } catch (RuntimeException e) {
            LogApp.w(TAG, "getDownloadItem:  " + e.getMessage());
        }
        return null;
    }

    /**
     * Without storage permission this only requests it. Otherwise, on the dispatch thread, the
     * checks run in order: a finished active item whose file exists, then a DB row marked
     * Downloaded whose file exists. Either one marks all rows for the URL Downloaded and stops.
     * An active item that has not finished also stops it. Only when all fail is a new
     * DownloadItem started.
     */
    public void Download(final String downloadurl, final String from, final String attachID, final String name) {
        // Without permission only the request is sent; nothing is queued, so the caller has to
        // call Download again after the grant.
        if (checkPermission()) {
            dispatchThread.postRunnable(new Runnable() {
                @Override
                public void run() {
                    LogApp.w(TAG, " Download () 1 ");
                    DownloadItem activeDownloadItem = getDownloadItem(downloadurl);
                    if (activeDownloadItem != null && FileUtility.exist(activeDownloadItem.localAddress)) {
                        LogApp.w(TAG, " Download () 22 ");
                        if (activeDownloadItem.Finished) {
                            MyApplication.getInstance().database.downloadDao()
                                    .UpdateAllToUrl(downloadurl, activeDownloadItem.localAddress, DownloadState.Downloaded.ordinal());
                            return;
                        }
                    }
                    // A transfer of this URL is still running: it stays the tracked one.
                    if (activeDownloadItem != null && !activeDownloadItem.Finished) {
                        return;
                    }
                    Download dbDownload = MyApplication.getInstance().database.downloadDao().get(downloadurl);
                    if (dbDownload != null && dbDownload.getDownload_State() == DownloadState.Downloaded.ordinal() && FileUtility.exist(dbDownload.getDownload_LocalAddress())) {
                        LogApp.w(TAG, " Download () 3 : " + dbDownload.getDownload_LocalAddress());
                        MyApplication.getInstance().database.downloadDao()
                                .UpdateAllToUrl(dbDownload.getDownload_Url(), dbDownload.getDownload_LocalAddress(), DownloadState.Downloaded.ordinal());
                        return;
                    }
                    // dbID stays 0 for a new row and picks insert over update below; an existing
                    // row keeps its id and has its state reset to NotSet in place.
                    long dbID = 0;
                    if (dbDownload == null) {
                        dbDownload = new Download();
                    } else {
                        dbID = dbDownload.getId();
                    }

                    // fill in the download and store it in the DB
                    dbDownload.setDownload_Url(downloadurl);
                    dbDownload.setDownload_State(DownloadState.NotSet.ordinal());

                    // Only the attachment origin writes a row here; for any other origin no row is
                    // inserted or updated.
                    if (from.equals("attachmentDoenload")) {
                        if (dbID > 0) {
                            MyApplication.getInstance().database.downloadDao().update(dbDownload);
                        } else {
                            MyApplication.getInstance().database.downloadDao().insert(dbDownload);
                        }
                    }

                    DownloadItem result = new DownloadItem();
                    result.dbID = dbID;
                    result.url = downloadurl;
                    FileUtils.createFolderAppDirectory();
                    // Attachments are stored under the caller-given name and APKs under the name
                    // taken from the URL, both checked by mediaPath; any other origin gets an
                    // empty path, which passes the null check.
                    String localAddress = from.equals("attachmentDoenload") ? mediaPath(name) :
                            from.equals("apkDownload") ? mediaPath(FileUtils.getName(result.url)) : "";
                    // Null means the name did not resolve inside the media directory; the method
                    // stops before the item is tracked, leaving the row written above at NotSet.
                    if (localAddress == null) {
                        LogApp.w(TAG, " Download () invalid file name ");
                        return;
                    }
                    result.localAddress = localAddress;

                    // Tracked before StartDownload, so later Download calls for this URL hit the
                    // not-finished check and return, and GetUrlDownloadState reports Downloading.
                    activeDownloads.put(downloadurl, result);
                    if (from.equals("apkDownload")) {
                        UpdateAppDialog.getInstance().setRegister();

                    }
                    LogApp.w(TAG, " Download () 5 ");
                    result.StartDownload(from, name);
                }
            });
        } else {
            requestPermission();
        }
    }

    /**
     * Only raises the cancel request through the item; the entry stays in activeDownloads until
     * the transfer reports onCancel. A URL with no active item is ignored.
     */
    public void Cancel(final String url) {
        dispatchThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                DownloadItem downloadItem = getDownloadItem(url);
                if (downloadItem != null) {
                    downloadItem.Cancel();
                }
            }
        });
    }

    /**
     * Called from DownloadItem's onFinish, onError and onCancel; afterwards GetUrlDownloadState
     * answers for the URL from the database.
     */
    public void DeleteActiveDownload(final String url) {

        activeDownloads.remove(url);
    }

    /**
     * Finds the URL through idToUrlRelation and detaches the listener registered under Message_Id;
     * if the item is no longer tracked nothing is detached, and the id-to-URL entry is kept either
     * way.
     */
    public void clearListener(final String Message_Id) {
        dispatchThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                String itemUrl = idToUrlRelation.get(Message_Id);
                if (itemUrl != null && itemUrl != "") {
                    DownloadItem downloadItem = getDownloadItem(itemUrl);
                    if (downloadItem != null) {
                        downloadItem.callbacks.remove(Message_Id);
                    }
                }
            }
        });
    }

    /**
     * Checks the in-memory item first, then the database row. A stored Downloaded row counts only
     * while its file still exists, so a row marked Downloaded whose file was deleted gives NotSet;
     * a stored Downloading row is returned without a file check.
     */
    public Pair<DownloadState, String> GetUrlDownloadState(String url) {
        DownloadItem activeDownloadItem = getDownloadItem(url);
        if (activeDownloadItem != null) {
            LogApp.w(TAG, " GetUrlDownloadState () 1 ");
            if (activeDownloadItem.Finished) {
                return new Pair<DownloadState, String>(DownloadState.Downloaded, activeDownloadItem.localAddress);
            } else {
                return new Pair<DownloadState, String>(DownloadState.Downloading, activeDownloadItem.localAddress);
            }
        }
        Download dbDownload = MyApplication.getInstance().database.downloadDao().get(url);
        if (dbDownload != null) {
            LogApp.w(TAG, " GetUrlDownloadState () 2 :  " + dbDownload.getDownload_State());

            if (dbDownload.getDownload_State() == DownloadState.Downloaded.ordinal()) {
                if (FileUtility.exist(dbDownload.getDownload_LocalAddress())) {
                    return new Pair<DownloadState, String>(DownloadState.Downloaded, dbDownload.getDownload_LocalAddress());
                }
            } else if (dbDownload.getDownload_State() == DownloadState.Downloading.ordinal()) {
                return new Pair<DownloadState, String>(DownloadState.Downloading, dbDownload.getDownload_LocalAddress());
            }
        }

        return new Pair<DownloadState, String>(DownloadState.NotSet, "");
    }

    public void DownloadAll() {

    }

}
