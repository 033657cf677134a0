/*
 * Connects UpgradeFragment's fifteen view fields to the views of its inflated layout and releases
 * them on unbind. The fields cover a RecyclerView list, a shimmer placeholder, the empty and
 * failed-connection panels, the continue and contact controls, the privacy policy and terms texts,
 * and a button message. ButterKnife.bind reaches the constructor with the fragment and its root
 * view. Each lookup happens once there, and unbind nulls the same fields in the same order.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class UpgradeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private UpgradeFragment target;

  public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view's class differs from the field's type. An
    // id renamed in the layout must be renamed here too, or binding fails when the view is
    // created.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The placeholder is a ShimmerFrameLayout, so the layout element must be that class or a
    // subclass for the cast to succeed.
    target.parentShimmerLayout = Utils.findRequiredViewAsType(source, R.id.parentShimmerLayout, "field 'parentShimmerLayout'", ShimmerFrameLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.linearEmptyView = Utils.findRequiredViewAsType(source, R.id.linearEmptyView, "field 'linearEmptyView'", LinearLayout.class);
    target.textContactus = Utils.findRequiredViewAsType(source, R.id.textContactus, "field 'textContactus'", TextView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layoutButton, "field 'layoutButton'", LinearLayout.class);
    target.rippleContinue = Utils.findRequiredViewAsType(source, R.id.rippleContinue, "field 'rippleContinue'", MaterialRippleLayout.class);
    target.textErrorConnection = Utils.findRequiredViewAsType(source, R.id.textErrorConnection, "field 'textErrorConnection'", TextView.class);
    target.layoutButtonContinue = Utils.findRequiredViewAsType(source, R.id.layoutButtonContinue, "field 'layoutButtonContinue'", LinearLayout.class);
    target.textContinue = Utils.findRequiredViewAsType(source, R.id.textContinue, "field 'textContinue'", TextView.class);
    target.textPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.textPrivacyPolicy, "field 'textPrivacyPolicy'", TextView.class);
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.textTerms, "field 'textTerms'", TextView.class);
    target.textMessageButton = Utils.findRequiredViewAsType(source, R.id.textMessageButton, "field 'textMessageButton'", TextView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    // Calling unbind twice throws an IllegalStateException instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fifteen fields keeps the fragment from holding the old view tree after its view
    // is destroyed.
    target.recyclerView = null;
    target.parentShimmerLayout = null;
    target.txtTryAgain = null;
    target.linearConnectionFaild = null;
    target.linearEmptyView = null;
    target.textContactus = null;
    target.layoutButton = null;
    target.rippleContinue = null;
    target.textErrorConnection = null;
    target.layoutButtonContinue = null;
    target.textContinue = null;
    target.textPrivacyPolicy = null;
    target.textTerms = null;
    target.textMessageButton = null;
    target.txtEmpty = null;
  }
}
