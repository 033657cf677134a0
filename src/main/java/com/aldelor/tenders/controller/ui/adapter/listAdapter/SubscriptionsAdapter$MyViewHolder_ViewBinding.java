/*
 * Wires SubscriptionsAdapter.MyViewHolder's title text, nested plan RecyclerView and description
 * text to the views in an inflated subscription row, and clears them again on unbind. Each lookup
 * throws if the id is missing or the view has a different type.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

public class SubscriptionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubscriptionsAdapter.MyViewHolder target;

  public SubscriptionsAdapter$MyViewHolder_ViewBinding(SubscriptionsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.textTitleSubscription = Utils.findRequiredViewAsType(source, R.id.textTitleSubscription, "field 'textTitleSubscription'", TextView.class);
    // The holder later gives this nested RecyclerView its own layout manager and plan adapter.
    target.recyclerSubPlans = Utils.findRequiredViewAsType(source, R.id.recyclerSubPlans, "field 'recyclerSubPlans'", RecyclerView.class);
    target.textDescriptions = Utils.findRequiredViewAsType(source, R.id.textDescriptions, "field 'textDescriptions'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionsAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleSubscription = null;
    target.recyclerSubPlans = null;
    target.textDescriptions = null;
  }
}
