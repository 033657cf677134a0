/*
 * A singleton factory for tender rows in a RecyclerView. newView inflates item_tenders into a
 * MainTenderViewHolder that keeps the long-click and click listeners. bindView looks up the
 * Tender_Object at a position and lets a TenderBindView fill the holder's item view with it.
 */
package com.aldelor.tenders.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.viewHolder.tenderHolder.MainTenderViewHolder;
import com.aldelor.tenders.controller.ui.viewHolder.tenderHolder.TenderBindView;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import java.util.List;

public class AdapterTenders {

    private static AdapterTenders adapterViewFactory;

    private AdapterTenders() {
    }

    /**
     * The instance is built on the first call and then reused by every later caller. The
     * constructor is private, so this method is the only entry point.
     */
    public static AdapterTenders getInstance() {

        if (adapterViewFactory == null) {
            adapterViewFactory = new AdapterTenders();
        }

        return adapterViewFactory;
    }

    public RecyclerView.ViewHolder newView(Activity activity, ViewGroup viewGroup, boolean AttachToRoot, int viewType, IOnItemLongClick<Tender_Object> longClickListener, IOnItemClick<Tender_Object> clickListener) {
        // AttachToRoot goes directly to inflate. With false, viewGroup lends only its layout
        // parameters, and the unattached row is returned for RecyclerView to place.
        View root = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_tenders, viewGroup, AttachToRoot);
        RecyclerView.ViewHolder holder = new MainTenderViewHolder(root, longClickListener, clickListener);
        return holder;
    }

    public void bindView(List<Tender_Object> tender_objectList, Context context, int position, Activity activity, RecyclerView.ViewHolder view, IOnItemLongClick<Tender_Object> longClickListener, IOnItemClick<Tender_Object> clickListener) {
        // get throws when position is not a valid index into tender_objectList.
        Tender_Object object = tender_objectList.get(position);
		// Each call builds its own TenderBindView, so no state survives between rows. The view,
		// position and listeners are set first, and then bind receives the tender itself.
		TenderBindView tenderBindView = new TenderBindView();
        tenderBindView.SetHolderValues(view.itemView, position, longClickListener, clickListener);
        tenderBindView.bind(activity, context, object, position, longClickListener, clickListener);
    }

}
