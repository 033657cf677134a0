/*
 * Wires SubPlanAdapter.MyViewHolder's duration text, price text, card and radio button to the
 * views in an inflated plan row, and clears them on unbind. The lookups happen once, in the
 * constructor, by resource id.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

public class SubPlanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubPlanAdapter.MyViewHolder target;

  public SubPlanAdapter$MyViewHolder_ViewBinding(SubPlanAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, throws with the quoted field named in the
    // message.
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.textDuration, "field 'textDuration'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    SubPlanAdapter.MyViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDuration = null;
    target.textPrice = null;
    target.cardview = null;
    target.radioButton = null;
  }
}
