/*
 * Wires the text, ripple container, image and check box of a BaseCountryAdapter row into its
 * holder in the constructor and clears them on unbind. unbind also drops the stored target, so one
 * binding can be released only once.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class BaseCountryAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private BaseCountryAdapter.VideoViewHolder target;

  public BaseCountryAdapter$VideoViewHolder_ViewBinding(BaseCountryAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of another class makes the lookup throw, with the quoted field named
    // in the error.
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    target.rippleCountry = Utils.findRequiredViewAsType(source, R.id.rippleCountry, "field 'rippleCountry'", MaterialRippleLayout.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    target.itemCheckBox = Utils.findRequiredViewAsType(source, R.id.itemCheckBox, "field 'itemCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BaseCountryAdapter.VideoViewHolder target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCountry = null;
    target.rippleCountry = null;
    target.imgCountry = null;
    target.itemCheckBox = null;
  }
}
