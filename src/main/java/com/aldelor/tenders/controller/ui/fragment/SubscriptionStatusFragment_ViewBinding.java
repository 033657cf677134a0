/*
 * Connects SubscriptionStatusFragment's @BindView fields to the views of an inflated layout and
 * later releases them. ButterKnife.bind reaches the constructor, which looks up each id in the
 * given root view and casts the result to the field's type. unbind nulls the same thirteen fields
 * and the stored target.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class SubscriptionStatusFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  private SubscriptionStatusFragment target;

  public SubscriptionStatusFragment_ViewBinding(SubscriptionStatusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, and its message names the quoted field. A renamed layout id or a changed view type
    // must therefore be matched here.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'txtEndDate'", TextView.class);
    target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
    target.linearSub = Utils.findRequiredViewAsType(source, R.id.linearSub, "field 'linearSub'", ConstraintLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.layoutButtonUpgrade = Utils.findRequiredViewAsType(source, R.id.layoutButtonUpgrade, "field 'layoutButtonUpgrade'", LinearLayout.class);
    target.rippleUpgrade = Utils.findRequiredViewAsType(source, R.id.rippleUpgrade, "field 'rippleUpgrade'", MaterialRippleLayout.class);
    target.linearLottieLoader = Utils.findRequiredViewAsType(source, R.id.linearLottieLoader, "field 'linearLottieLoader'", LinearLayout.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    target.textNote = Utils.findRequiredViewAsType(source, R.id.textNote, "field 'textNote'", TextView.class);
    target.textUpgradeMessage = Utils.findRequiredViewAsType(source, R.id.textUpgradeMessage, "field 'textUpgradeMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionStatusFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the old view hierarchy, which lets it
    // be collected after the view is destroyed.
    target.txtName = null;
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.linearLoader = null;
    target.linearSub = null;
    target.txtTryAgain = null;
    target.linearConnectionFaild = null;
    target.layoutButtonUpgrade = null;
    target.rippleUpgrade = null;
    target.linearLottieLoader = null;
    target.txtSubmit = null;
    target.textNote = null;
    target.textUpgradeMessage = null;
  }
}
