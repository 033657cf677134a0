/*
 * A singleton factory that creates and fills rows of a filter list in a RecyclerView. newView
 * inflates the item_filter layout into a MainFilterViewHolder that carries the click and
 * long-click listeners. bindView later fills a holder with the Filter_Object at a given position
 * through a FilterBindView.
 */
package com.aldelor.tenders.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.viewHolder.filterHolder.FilterBindView;
import com.aldelor.tenders.controller.ui.viewHolder.filterHolder.MainFilterViewHolder;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import java.util.List;

public class AdapterFilters {

    private static AdapterFilters adapterViewFactory;

    private AdapterFilters () {

    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call. The constructor is private, so this method is the only way to obtain one.
     */
    public static AdapterFilters getInstance() {

        if ( adapterViewFactory == null) {
            adapterViewFactory = new AdapterFilters();
        }

        return adapterViewFactory;
    }

    public RecyclerView.ViewHolder newView(Activity activity, ViewGroup viewGroup, boolean AttachToRoot, int viewType, IOnItemLongClick<Filter_Object> longClickListener, IOnItemClick<Filter_Object> clickListener) {
        // AttachToRoot goes straight to inflate. With false, viewGroup only supplies layout
        // parameters, and the row comes back unattached for RecyclerView to add itself.
        View root = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_filter, viewGroup, AttachToRoot);
        RecyclerView.ViewHolder holder = new MainFilterViewHolder(root, longClickListener, clickListener);
        return holder;
    }

    public void bindView(List<Filter_Object> items, Context context, int position, Activity activity, RecyclerView.ViewHolder view, IOnItemLongClick<Filter_Object> longClickListener, IOnItemClick<Filter_Object> clickListener) {
        // position must be a valid index into items, otherwise get throws.
        Filter_Object object = items.get(position);
        // A fresh FilterBindView is made on each call, so no state carries from one row to the
        // next. It is first given the holder's item view, position and listeners, and then bind
        // receives the item.
        FilterBindView filterBindView = new FilterBindView();
        filterBindView.SetHolderValues(view.itemView, position, longClickListener, clickListener);
        filterBindView.bind(activity, context , object , position , longClickListener, clickListener);
    }

}
