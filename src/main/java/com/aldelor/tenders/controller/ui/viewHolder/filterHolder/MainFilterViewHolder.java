/*
 * Filter row holder that stores a Filter_Object, an id and a position, and returns the filter
 * through getDataObject to BaseViewHolder's tap handlers.
 */
package com.aldelor.tenders.controller.ui.viewHolder.filterHolder;

import android.view.View;

import com.aldelor.tenders.controller.ui.viewHolder.BaseViewHolder;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class MainFilterViewHolder extends BaseViewHolder<Filter_Object> {

    public View masterView;
    public Filter_Object filter_object;

    /**
     * Defaults to -1 until FilterBindView.SetHolderValues overwrites it; here it is only logged.
     */
    public long attchid = -1;
    public int position;

    public MainFilterViewHolder(View view, IOnItemLongClick<Filter_Object> longClickListener, IOnItemClick<Filter_Object> clickListener) {
        super(view, longClickListener, clickListener);
        masterView = view;
    }

    @Override
    public Filter_Object getDataObject() {
        // Returns whatever the public filter_object field holds, which is null until some caller
        // sets it.
        LogApp.w("getDataObject", "getDataObject()= " + attchid);
        return filter_object;
    }

}
