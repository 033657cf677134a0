/*
 * Creates and binds attachment rows for a RecyclerView, through one shared factory instance.
 * newView inflates the download-attachment row and wraps it in a MainViewHolder carrying the click
 * callbacks. bindView creates a new DownloadAttachView for each bind, wraps the row's itemView in
 * a fresh file holder, attaches the download controller's item for the attachment URL, and then
 * binds the attachment.
 */
package com.aldelor.tenders.controller.ui.viewAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.DownloadManager.DownloadController;
import com.aldelor.tenders.controller.ui.viewHolder.MainViewHolder;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import java.util.List;

public class AdapterAttachView {

    private static AdapterAttachView adapterViewFactory;

    private AdapterAttachView() {

    }


    public static AdapterAttachView getInstance()
    {
        // Created on the first call and reused afterwards; the class holds no other state.
        if (adapterViewFactory == null)
            adapterViewFactory = new AdapterAttachView();

        return adapterViewFactory;
    }

    public RecyclerView.ViewHolder newView(Activity activity, ViewGroup parent, boolean attachToRoot,
                                                int viewType, IOnItemLongClick<Attachment> onItemLongClick, IOnItemClick<Attachment> onItemClick) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(R.layout.item_download_attach,parent,attachToRoot);
        viewHolder = new MainViewHolder(view,onItemLongClick,onItemClick);
        return viewHolder;
    }


    /**
     * The adapter position is also passed as the holder's attachment id.
     */
    public void bindView(final List<Attachment> products, final int position, Activity activity, @NonNull RecyclerView.ViewHolder holder, IOnItemLongClick<Attachment> onItemLongClick, IOnItemClick<Attachment> onItemClick) {
        final Attachment item = products.get(position);
        DownloadAttachView downloadAttachView = new DownloadAttachView();
        // SetHolderValues must come before bind, because bind reads the holder it creates; the
        // downloader may be null, and DownloadAttachView checks for that before using it.
        downloadAttachView.SetHolderValues(holder.itemView,position,onItemLongClick,onItemClick).downloader = DownloadController.getInstance().getDownloadItem(item.getUrl());

        downloadAttachView.bind(activity,item,position);
    }

}
