/*
 * A singleton factory for inbox message rows in a RecyclerView. newView inflates
 * item_message_inbox and wraps it in a MainMessageViewHolder holding both listeners. bindView
 * takes the Message_Object at a position and hands it, together with the holder's item view, to a
 * MessageBindView to fill the row.
 */
package com.aldelor.tenders.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.viewHolder.messageHolder.MainMessageViewHolder;
import com.aldelor.tenders.controller.ui.viewHolder.messageHolder.MessageBindView;
import com.aldelor.tenders.model.base_object.Message_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import java.util.List;

public class AdapterMessages {

    private static AdapterMessages adapterViewFactory;

    private AdapterMessages() {
    }

    /**
     * Lazily creates the one instance on the first call and returns it unchanged afterwards. The
     * private constructor leaves this method as the only source of instances.
     */
    public static AdapterMessages getInstance() {

        if (adapterViewFactory == null) {
            adapterViewFactory = new AdapterMessages();
        }

        return adapterViewFactory;
    }

    public RecyclerView.ViewHolder newView(Activity activity, ViewGroup viewGroup, boolean AttachToRoot, int viewType, IOnItemLongClick<Message_Object> longClickListener, IOnItemClick<Message_Object> clickListener) {
        // The inflater comes from the activity's system service. AttachToRoot is passed through
        // unchanged: false gives a row that uses the parent's layout parameters without being
        // added to it.
        View root = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_message_inbox, viewGroup, AttachToRoot);
        RecyclerView.ViewHolder holder = new MainMessageViewHolder(root, longClickListener, clickListener);
        return holder;
    }

    public void bindView(List<Message_Object> Message_objectList, Context context, int position, Activity activity, RecyclerView.ViewHolder view, IOnItemLongClick<Message_Object> longClickListener, IOnItemClick<Message_Object> clickListener) {
        // Throws if position is outside the list, so callers must pass an index that matches the
        // list's current size.
        Message_Object object = Message_objectList.get(position);
        // A new MessageBindView is created for every bind, so nothing is shared between rows.
        // Holder values are set before bind is given the message.
        MessageBindView messageBindView = new MessageBindView();
        messageBindView.SetHolderValues(view.itemView, position, longClickListener, clickListener);
        messageBindView.bind(activity, context, object, position, longClickListener, clickListener);
    }

}
