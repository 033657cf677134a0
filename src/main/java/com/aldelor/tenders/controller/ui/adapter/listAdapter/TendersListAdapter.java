/*
 * Lists tenders in a paging RecyclerView, with holders created and bound by the shared
 * AdapterTenders factory and click handlers inherited from PagingRecyclerView. Tenders are looked
 * up by their Long id, and item changes go through the base NotifyChangeItem.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.adapter.AdapterTenders;
import com.aldelor.tenders.controller.ui.baseAdapter.PagingRecyclerView;
import com.aldelor.tenders.controller.ui.viewHolder.tenderHolder.MainTenderViewHolder;
import com.aldelor.tenders.model.base_object.Tender_Object;

import java.util.List;

public class TendersListAdapter extends PagingRecyclerView<Tender_Object, Long> {

    List<Tender_Object> tender_objectList;
    private Context context;
    private Activity activity;
    private int totalCount;
    private boolean isLoadingAdded = false;
    private final static int LOADING = 1;
    private final static int ITEM = 0;

    private int lastPosition = -1;


    public TendersListAdapter(List<Tender_Object> Data, Activity activity, Context context, RecyclerView listView, View emptyView) {
        super(Data, context, listView, emptyView, 50, R.layout.layout_item_progress, 10);
        // Same reference as the list passed to the base class, so getItemCount follows any changes
        // the base makes to it.
        tender_objectList = Data;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return AdapterTenders.getInstance().newView(activity, parent, false, viewType, onItemLongClick, onItemClick);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Only MainTenderViewHolder holders are bound; any other holder type is left as created.
        if (holder instanceof MainTenderViewHolder) {
            AdapterTenders.getInstance().bindView(Data, context, position, activity, holder, onItemLongClick, onItemClick);
        }


    }

    @Override
    public int getItemCount() {
        return tender_objectList.size();
    }

    /**
     * The position is also the item type handed to the factory's newView.
     */
    @Override
    public int getItemType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan for the first non-null tender whose id equals the key. It uses equals, so Long
     * values compare by value. Returns null when nothing matches.
     */
    @Override
    public Tender_Object getItem(Long SearchKey) {
        for (Tender_Object record : Data) {
            if (record != null && record.getId().equals(SearchKey)) {
                return record;
            }
        }

        return null;
    }

    @Override
    public int getItemIndex(Long SearchKey) {
        // Counts null entries too, so the result is a list position: for [T(7), null, T(9)] the
        // key 9 gives 2, and an absent key gives -1.
        int index = 0;
        for (Tender_Object record : Data) {
            if (record != null && record.getId().equals(SearchKey)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    @Override
    public void NotifyChangeItem(Tender_Object Record, Long SearchKey, Boolean moveToFirst) {
        super.NotifyChangeItem(Record, SearchKey, moveToFirst);
    }
}
