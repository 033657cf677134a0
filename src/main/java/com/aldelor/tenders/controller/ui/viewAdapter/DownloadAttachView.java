/*
 * Fills one attachment row from an Attachment and its saved Download record and handles taps on
 * the row. bind picks an icon from the URL extension, then looks up the download record by URL to
 * choose between a download button, a running progress bar with cancel, or nothing. While a
 * download runs, it registers a progress listener that animates the bar only while the row still
 * shows this URL. A tap starts, cancels or opens the file depending on the stored state, and
 * opening uses an ACTION_VIEW intent. SetHolderValues must run before bind so that the holder
 * exists.
 */
package com.aldelor.tenders.controller.ui.viewAdapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.DownloadManager.DownloadCallBack;
import com.aldelor.tenders.controller.DownloadManager.DownloadController;
import com.aldelor.tenders.controller.ui.viewHolder.FileViewHolder;
import com.aldelor.tenders.controller.ui.viewHolder.MainViewHolder;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.model.base_object.Download;
import com.aldelor.tenders.utility.FileUtils;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.constants.DownloadState;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import java.io.File;

public class DownloadAttachView {
    private static final String TAG = "DownloadController";

    Activity activity;
    private FileViewHolder holder;
    /**
     * Last progress value seen, used so the bar animates only forward.
     */
    private int progress;

    public void bind(final Activity activity, final Attachment file, final int position) {
        this.activity=activity;
        FileUtils.getMimeType(file.getUrl());
        // Kept when no listed extension matches; matching is case-sensitive, so "a.PDF" keeps the
        // unknown icon.
        int drawableResourceId = R.drawable.ic_file_unknown;
        // Audio is tested first, so a ".3gp" URL gets the mp3 icon even though ".3gp" is also in
        // the video list.
        if (file.getUrl().endsWith(".mp3") || file.getUrl().endsWith(".wav") || file.getUrl().endsWith(".ogg")
                || file.getUrl().endsWith(".3gp") || file.getUrl().endsWith(".m4a") || file.getUrl().endsWith(".flac")
                || file.getUrl().endsWith(".amr") || file.getUrl().endsWith(".aac")) {
            drawableResourceId = R.drawable.ic_mp3;
        }
        else if (file.getUrl().endsWith(".mp4") || file.getUrl().endsWith(".avi") || file.getUrl().endsWith(".webm")
                || file.getUrl().endsWith(".mov") || file.getUrl().endsWith(".wmv") || file.getUrl().endsWith(".m4p")
                || file.getUrl().endsWith(".m4v") || file.getUrl().endsWith(".mpeg") || file.getUrl().endsWith(".3gp")
                || file.getUrl().endsWith(".mpg")) {
            drawableResourceId = R.drawable.ic_mov;
        }
        else if (file.getUrl().endsWith(".jpeg") || file.getUrl().endsWith(".jpg") || file.getUrl().endsWith(".png")
                || file.getUrl().endsWith(".svg") || file.getUrl().endsWith(".psd")) {
            drawableResourceId = R.drawable.ic_jpg;
        }
        else if (file.getUrl().endsWith(".txt") || file.getUrl().endsWith(".rtf")) {
            drawableResourceId = R.drawable.ic_txt;
        }
        else if (file.getUrl().endsWith(".docx")) {
            drawableResourceId = R.drawable.ic_doc;
        }
        else if (file.getUrl().endsWith(".pdf")) {
            drawableResourceId = R.drawable.ic_pdf;
        }

        holder.imgFile.setImageResource(drawableResourceId);
        holder.txtFileName.setText(file.getName());
        // The row view remembers which file it shows, so a listener left from an earlier bind
        // stops drawing once the view is rebound to another file.
        holder.masterView.setTag(file.getUrl());

        // The state is stored as a DownloadState ordinal and read from the database on the calling
        // thread on every bind.
        Download item = MyApplication.getInstance().database.downloadDao().get(file.getUrl());
        // No record means nothing has been downloaded yet, so only the download button shows.
        if (item==null){
            holder.circularProgressbar.setVisibility(View.GONE);
            holder.imgCancel.setVisibility(View.GONE);
            holder.imgDownload.setVisibility(View.VISIBLE);
            holder.linearAction.setVisibility(View.VISIBLE);

        }
        else if(item.getDownload_State()==DownloadState.Downloaded.ordinal()){
            holder.linearAction.setVisibility(View.GONE);


        }
        else if(item.getDownload_State()==DownloadState.Downloading.ordinal()){

            holder.linearAction.setVisibility(View.VISIBLE);
            holder.circularProgressbar.setVisibility(View.VISIBLE);
            holder.imgCancel.setVisibility(View.VISIBLE);
            holder.imgDownload.setVisibility(View.GONE);

            // Shows the controller's current progress right away, before any callback arrives.
            if (holder.circularProgressbar != null ) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.downloader != null) {
                            holder.circularProgressbar.setProgress(holder.downloader.Progress);
                        }
                    }
                });
            }
            if (holder.downloader != null) {
                // Seeds the comparison value so the first callback animates only if it exceeds the
                // progress already shown.
                progress = (int) holder.downloader.Progress;
            }

            if (holder.downloader != null) {
                // A new listener is registered for this URL on every bind while the download is
                // running; it replaces the earlier one and draws only while the row shows this file.
                holder.downloader.RegisterListener(new DownloadCallBack() {
                    @Override
                    public void onProgress(final float Progress) {
                        if (holder.circularProgressbar != null) {
                            if (progress < Progress) {
                                LogApp.e("DOWNLOADMANAGER", "progress in :" + Progress);
                                new Utility().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (file.getUrl().equals(holder.masterView.getTag()))
                                            holder.circularProgressbar.setProgressWithAnimation((int) Progress);
                                    }
                                });

                            }
                        }
                        // Always stored, even when nothing was drawn, so the next comparison is
                        // against the latest reported value.
                        progress = (int) Progress;

                    }

                    @Override
                    public void onFinish() {

                    }
                }, file.getUrl());
            }




        }
        else if(item.getDownload_State()==DownloadState.NotSet.ordinal()){
            holder.linearAction.setVisibility(View.GONE);

        }


        // The whole row handles taps; onButtonClick decides the action from the stored state at
        // the time of the tap.
        holder.masterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(file,position);
            }
        });

    }

    /**
     * Acts on the stored record: with no record or NotSet it starts a download, with Downloading
     * it cancels, and with Downloaded it opens the file.
     */
    private void onButtonClick(Attachment biddingRequest, int position){

        LogApp.d("hellobiddin",biddingRequest.getUrl());

         Download item = MyApplication.getInstance().database.downloadDao().get(biddingRequest.getUrl());
       if (item!=null){
            if(item.getDownload_State()==DownloadState.NotSet.ordinal()){
                DownloadController.getInstance().Download(biddingRequest.getUrl(), "attachmentDoenload",biddingRequest.getId(),biddingRequest.getName());

            }
            else if(item.getDownload_State()==DownloadState.Downloading.ordinal()){
                DownloadController.getInstance().Cancel(biddingRequest.getUrl());

            }
            else if(item.getDownload_State()==DownloadState.Downloaded.ordinal()){

                executeFile(item);
            }
        }
        else{
           DownloadController.getInstance().Download(biddingRequest.getUrl(), "attachmentDoenload",biddingRequest.getId(),biddingRequest.getName());

            // After a fresh start, the holder picks up the controller's download item if it had
            // none, so later binds can read its progress.
            if(holder.downloader==null) {

                holder.downloader = DownloadController.getInstance().getDownloadItem(biddingRequest.getUrl());
            }
        }
    }



    private void executeFile(Download download) {
        File file;
        try {
            // A null local path makes the File constructor throw NullPointerException, which ends
            // the method quietly after logging.
            file = new File(download.getDownload_LocalAddress());
        } catch(NullPointerException e){
            LogApp.d("nullPointerError",""+e.getMessage());
            return;
        }

        MimeTypeMap.getSingleton();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // The MIME type is derived from the extension of the local path.
        String mimeType = FileUtils.getMimeType(Utility.getInstance().fileExt(download.getDownload_LocalAddress()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The authority is the package name plus ".provider", which must match the
            // FileProvider declared for the app.
            data = FileProvider.getUriForFile(activity, MyApplication.getInstance().getPackageName() + ".provider", file);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, mimeType);


        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            MyApplication.getInstance().getAppContext().startActivity(intent);

        }catch(ActivityNotFoundException e) {
            Toast.makeText(activity, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps the row view in a new FileViewHolder, stores the id, and returns the holder so the
     * caller can attach the downloader before calling bind.
     */
    public MainViewHolder SetHolderValues(View view, long attach, IOnItemLongClick<Attachment> onLongClick, IOnItemClick<Attachment> onClick) {
        holder = new FileViewHolder(view,onLongClick,onClick);
        holder.SetValues();

        holder.attchid = attach;
        return holder;
    }

}
