/*
 * Feeds a list of filter objects to a RecyclerView through BaseRecyclerView, handing view creation
 * and binding to the shared AdapterFilters factory. The click and long-click handlers inherited
 * from the base class are passed through to each holder. Each position is its own view type.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.ui.adapter.AdapterFilters;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseRecyclerView;
import com.aldelor.tenders.controller.ui.viewHolder.filterHolder.MainFilterViewHolder;
import com.aldelor.tenders.model.base_object.Filter_Object;

import java.util.List;

public class FilterAdapater extends BaseRecyclerView<RecyclerView.ViewHolder, Filter_Object, String> {

    List<Filter_Object> filter_objects;
    private Context context;
    private Activity activity;
    private int totalCount;
    private int lastPosition = -1;

    public FilterAdapater(Context context, Activity activity, List<Filter_Object> Data, int totalCount, RecyclerView listView, View emptyView) {
        super(Data, listView, emptyView, context);
        // Holds the same list reference given to the base class, so getItemsCount reflects any
        // changes made to that list.
        filter_objects = Data;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AdapterFilters.getInstance().newView(activity, parent, false, viewType, onItemLongClick, onItemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only MainFilterViewHolder holders are bound; any other holder type returned by the
        // factory is left as created.
        if (holder instanceof MainFilterViewHolder) {
            AdapterFilters.getInstance().bindView(Data, context, position, activity, holder, onItemLongClick, onItemClick);
        }
    }

    @Override
    public int getItemsCount() {
        return filter_objects.size();
    }

    /**
     * The position doubles as the view type, so the factory receives the position in newView.
     * getItemType returns the same value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter_Object getItem(String SearchKey) {
        return null;
    }

    @Override
    public int getItemIndex(String SearchKey) {
        return 0;
    }

    @Override
    public int getItemType(int Position) {
        return Position;
    }
}
