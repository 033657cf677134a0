/*
 * Wires the card, title, description, countries text and delete area of a BaseFilterAdapter row
 * into its holder in the constructor and clears them on unbind. unbind also drops the stored
 * target, so a binding can be released only once.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

public class BaseFilterAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private BaseFilterAdapter.VideoViewHolder target;

  public BaseFilterAdapter$VideoViewHolder_ViewBinding(BaseFilterAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of a different class makes this throw, with the quoted field named in
    // the message.
    target.cardFilter = Utils.findRequiredViewAsType(source, R.id.cardFilter, "field 'cardFilter'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSavedDesc = Utils.findRequiredViewAsType(source, R.id.txtSavedDesc, "field 'txtSavedDesc'", TextView.class);
    target.txtCountries = Utils.findRequiredViewAsType(source, R.id.txtCountries, "field 'txtCountries'", TextView.class);
    target.linearDelete = Utils.findRequiredViewAsType(source, R.id.linearDelete, "field 'linearDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseFilterAdapter.VideoViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardFilter = null;
    target.txtTitle = null;
    target.txtSavedDesc = null;
    target.txtCountries = null;
    target.linearDelete = null;
  }
}
