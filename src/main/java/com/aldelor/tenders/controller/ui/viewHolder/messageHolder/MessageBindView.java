/*
 * Fills inbox message rows. SetHolderValues creates a MessageViewHolder, resolves its widgets and
 * keeps it in a field. bind then writes the message's seen state, subject, abstract and date into
 * that holder and sends row and delete taps to InboxFragment. bind depends on a prior
 * SetHolderValues call.
 */
package com.aldelor.tenders.controller.ui.viewHolder.messageHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.fragment.InboxFragment;
import com.aldelor.tenders.model.base_object.Message_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class MessageBindView {

    private static final String TAG = "DownloadController";

    private MessageViewHolder holder;


    public void bind(final Activity activity, Context context, final Message_Object item, int myposition, IOnItemLongClick<Message_Object> longClickListener, IOnItemClick<Message_Object> clickListener) {
        if (item != null) {

            // Seen messages get the light blue background and a visible indicator, and unseen ones
            // get white and a hidden indicator. Both branches set both values, so a reused row
            // never keeps the previous item's look.
            if (item.isSeen()) {
                holder.linearMessage.setBackgroundColor(context.getResources().getColor(R.color.backgroundBlueLight));
                holder.imgIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.linearMessage.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.imgIndicator.setVisibility(View.GONE);
            }

            // Null subject, abstract or date each leave the text the reused row already showed.
            if (item.getSubject() != null) {
                holder.txtTitle.setText(item.getSubject());
            }

            if (item.getAbstractDesc() != null) {
                holder.txtDesc.setText(item.getAbstractDesc());
            }


            if (item.getDate() != null) {

                holder.txtDate.setText(item.getDate());
            }


            // Taps use the fragment's callbacks rather than the listeners passed in, and holder is
            // read from the field when the tap happens.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InboxFragment.instance().onAdapterItemClickDetail.onItemClick(item, holder.view);
                }
            });


            holder.linearDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InboxFragment.instance().onAdapterItemClickDelete.onItemClick(item, holder.linearDelete);
                }
            });

        }

    }


    /**
     * Builds the holder, resolves its widgets and records the id before returning it as its base
     * type.
     */
    public MainMessageViewHolder SetHolderValues(View v, long attchid, IOnItemLongClick<Message_Object> longClickListener, IOnItemClick<Message_Object> clickListener) {
        holder = new MessageViewHolder(v, longClickListener, clickListener);
        holder.SetValues();
        holder.attchid = attchid;
        return holder;
    }

}
