/*
 * Message row holder that stores a Message_Object, an id and a position, and returns the message
 * through getDataObject to BaseViewHolder's tap handlers.
 */
package com.aldelor.tenders.controller.ui.viewHolder.messageHolder;

import android.view.View;

import com.aldelor.tenders.controller.ui.viewHolder.BaseViewHolder;
import com.aldelor.tenders.model.base_object.Message_Object;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class MainMessageViewHolder extends BaseViewHolder<Message_Object> {

    public View masterView;
    public Message_Object message_object;

    /**
     * Defaults to -1 until MessageBindView.SetHolderValues overwrites it; here it is only logged.
     */
    public long attchid = -1;
    public int position;

    public MainMessageViewHolder(View view, IOnItemLongClick<Message_Object> longClickListener, IOnItemClick<Message_Object> clickListener) {
        super(view, longClickListener, clickListener);
        masterView = view;
    }

    @Override
    public Message_Object getDataObject() {
        // Returns the public message_object field, which is null until some caller sets it.
        LogApp.w("getDataObject", "getDataObject()= " + attchid);
        return message_object;
    }

}
