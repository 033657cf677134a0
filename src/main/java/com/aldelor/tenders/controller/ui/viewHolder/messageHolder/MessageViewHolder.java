/*
 * Holds an inbox message row: the row view and, after SetValues, its indicator icon, title,
 * description and date text, and its message and delete layouts, which MessageBindView fills. Tap
 * forwarding comes from MainMessageViewHolder.
 */
package com.aldelor.tenders.controller.ui.viewHolder.messageHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Message_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class MessageViewHolder extends MainMessageViewHolder {

    View view;

    ImageView imgIndicator;
    TextView txtTitle, txtDesc , txtDate;
    LinearLayout linearDelete, linearMessage;


    public MessageViewHolder(View view, IOnItemLongClick<Message_Object> longClickListener, IOnItemClick<Message_Object> clickListener) {
        super(view, longClickListener, clickListener);
        this.view = view;
    }

    /**
     * Looks up each widget by id in this row's view. The fields are package-private for
     * MessageBindView and remain null until this is called.
     */
    public void SetValues() {

        linearMessage = view.findViewById(R.id.linearMessage);
        txtDesc = view.findViewById(R.id.txtDesc);
        linearDelete = view.findViewById(R.id.linearDelete);
        imgIndicator = view.findViewById(R.id.imgIndicator);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtDate = view.findViewById(R.id.txtDate);


    }

}
