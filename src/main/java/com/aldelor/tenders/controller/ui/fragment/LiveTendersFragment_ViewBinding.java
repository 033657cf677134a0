/*
 * Binds LiveTendersFragment's annotated view fields to the views in a given layout and clears them
 * again. The constructor looks up each required view by id and assigns it to the fragment's
 * package-visible field, and unbind sets every field to null and can run only once.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;

public class LiveTendersFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private LiveTendersFragment target;

  public LiveTendersFragment_ViewBinding(LiveTendersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or has another view type, and
    // the quoted text names the field in that error.
    target.recyclerViewLive = Utils.findRequiredViewAsType(source, R.id.recyclerViewLive, "field 'recyclerViewLive'", RecyclerView.class);
    target.parentShimmerLayout = Utils.findRequiredViewAsType(source, R.id.parentShimmerLayout, "field 'parentShimmerLayout'", ShimmerFrameLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.linearSearchFilter = Utils.findRequiredViewAsType(source, R.id.linearSearchFilter, "field 'linearSearchFilter'", LinearLayout.class);
    target.searchChipGroup = Utils.findRequiredViewAsType(source, R.id.searchChipGroup, "field 'searchChipGroup'", ChipGroup.class);
    target.linearEmptyView = Utils.findRequiredViewAsType(source, R.id.linearEmptyView, "field 'linearEmptyView'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveTendersFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.recyclerViewLive = null;
    target.parentShimmerLayout = null;
    target.txtTryAgain = null;
    target.linearConnectionFaild = null;
    target.linearSearchFilter = null;
    target.searchChipGroup = null;
    target.linearEmptyView = null;
    target.imgEmpty = null;
    target.txtEmpty = null;
    target.swipeRefresh = null;
  }
}
