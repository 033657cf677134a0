/*
 * Base RecyclerView row holder that forwards taps and long presses on the row view to optional
 * listeners, passing the item that a subclass returns from getDataObject. The three-argument
 * constructor stores both listeners and registers the holder as the view's click and long-click
 * listener. The one-argument constructor registers nothing, so its listeners stay null.
 */
package com.aldelor.tenders.controller.ui.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


    IOnItemLongClick<T> longClickListener;
    IOnItemClick<T> clickListener;


    public BaseViewHolder(View view, IOnItemLongClick<T> longClickListener, IOnItemClick<T> clickListener) {
        super(view);
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
        view.setOnLongClickListener(this);
        view.setOnClickListener(this);
    }

    public BaseViewHolder(View view) {
        super(view);
    }


    public abstract T getDataObject();


    @Override
    public void onClick(View v) {
        LogApp.e("ADAPTERHOLDERVIEW", "onClick --> 1 ");
        // The item is read twice, and a tap is dropped when either the listener or the current
        // item is null.
        if (clickListener != null && getDataObject() != null)
            clickListener.onItemClick(getDataObject(), v);
    }

    @Override
    public boolean onLongClick(View v) {
        LogApp.e("ADAPTERHOLDERVIEW", "onLongClick --> 1 ");
        // Unlike onClick, the item is not null-checked here, so the listener may receive null.
        if (longClickListener != null)

            longClickListener.onItemLongClick(getDataObject(), v);
        // A handled long press is consumed, so no click follows on release.
        return longClickListener != null;
    }

}
