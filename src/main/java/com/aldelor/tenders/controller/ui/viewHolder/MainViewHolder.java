/*
 * Attachment row holder that stores the bound Attachment, a DownloadItem, an id and a position,
 * and hands the Attachment to the inherited tap handlers through getDataObject.
 */
package com.aldelor.tenders.controller.ui.viewHolder;

import android.view.View;

import com.aldelor.tenders.controller.DownloadManager.DownloadItem;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class MainViewHolder extends BaseViewHolder<Attachment> {

    public View masterView;
    public Attachment attachment;

    public DownloadItem downloader;
    /**
     * Starts at -1 until a caller assigns an id; in this class it is only logged.
     */
    public long attchid = -1;
    public int position;

    public MainViewHolder(View view, IOnItemLongClick<Attachment> longClickListener, IOnItemClick<Attachment> clickListener) {
        super(view, longClickListener, clickListener);
        masterView = view;
    }

    @Override
    public Attachment getDataObject() {
        // Logs the id, while the returned attachment stays null until a caller sets the public
        // field.
        LogApp.w("getDataObject", "getDataObject()= " + attchid);
        return attachment;
    }

}
