/*
 * Lists inbox messages in a paging RecyclerView, with holders built and bound by the shared
 * AdapterMessages factory. The base PagingRecyclerView receives the list, the empty view and the
 * progress row layout, and calls back into onCreateView and onBindView. Messages are found by
 * their String id for lookups and for removal.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.adapter.AdapterMessages;
import com.aldelor.tenders.controller.ui.baseAdapter.PagingRecyclerView;
import com.aldelor.tenders.controller.ui.viewHolder.messageHolder.MainMessageViewHolder;
import com.aldelor.tenders.model.base_object.Message_Object;
import com.aldelor.tenders.utility.LogApp;

import java.util.List;

public class InboxMessageAdapter extends PagingRecyclerView<Message_Object, String> {

    List<Message_Object> message_objects;
    private Context context;
    private Activity activity;
    private int totalCount;
    private int lastPosition = -1;

    public InboxMessageAdapter(Context context, Activity activity, List<Message_Object> Data, int totalCount, RecyclerView listView, View emptyView) {
        super(Data, context, listView, emptyView, 50, R.layout.layout_item_progress, 10);
        // Same reference as the list given to the base class, so its size tracks any items the
        // base adds or removes.
        message_objects = Data;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return message_objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan that returns the first message whose id equals the key, skipping null entries.
     * Returns null if nothing matches.
     */
    @Override
    public Message_Object getItem(String SearchKey) {
        for (Message_Object record : Data) {
            if (record != null && record.getId().equals(SearchKey)) {
                return record;
            }
        }
        return null;
    }

    @Override
    public int getItemIndex(String SearchKey) {
        // The index counts null entries too, so it matches list positions: for [A("a"), null,
        // B("b")] the key "b" gives 2. Returns -1 when the key is absent.
        int index = 0;
        for (Message_Object record : Data) {
            if (record != null && record.getId().equals(SearchKey)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public int getItemType(int Position) {
        return Position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return AdapterMessages.getInstance().newView(activity, parent, false, viewType, onItemLongClick, onItemClick);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainMessageViewHolder) {
            // Logs the message date before handing binding to the factory.
            LogApp.i("holderBid", Data.get(position).getDate());
            AdapterMessages.getInstance().bindView(Data, context, position, activity, holder, onItemLongClick, onItemClick);
        }
    }

    /**
     * Removal and its notification are both done by the base class, keyed by message id.
     */
    public void removeItem(String searchKey) {
        NotifyRemoveItem(searchKey);
    }
}
