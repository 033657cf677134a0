/*
 * Holds an attachment file row: the inflated row view plus, once SetValues has run, its file name
 * text, file, cancel and download icons, progress ring and layouts. Tap forwarding and the stored
 * Attachment come from MainViewHolder and BaseViewHolder. The widget fields stay null until
 * SetValues is called, so callers must call it before touching them.
 */
package com.aldelor.tenders.controller.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.components.progressBar.CircleProgressBar;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class FileViewHolder extends MainViewHolder {

    public TextView txtFileName;
    public ImageView imgFile;
    public ImageView imgCancel,imgDownload;
    public RelativeLayout relAttach;
    public LinearLayout linearAction;
    public CircleProgressBar circularProgressbar;
    View view;

    public FileViewHolder(View view, IOnItemLongClick<Attachment> longClickListener, IOnItemClick<Attachment> clickListener) {
        super(view, longClickListener, clickListener);
        this.view = view;
    }

    /**
     * Looks up each widget by id inside this row's view; an id absent from the inflated layout
     * leaves its field null.
     */
    public void SetValues() {

        relAttach = view.findViewById(R.id.relAttach);
        imgDownload = view.findViewById(R.id.imgDownload);

        imgFile = view.findViewById(R.id.imgFile);
        imgCancel = view.findViewById(R.id.imgCancel);
        txtFileName = view.findViewById(R.id.txtFileName);
        circularProgressbar = view.findViewById(R.id.circularProgressbar);
        linearAction = view.findViewById(R.id.linearAction);

    }

}
