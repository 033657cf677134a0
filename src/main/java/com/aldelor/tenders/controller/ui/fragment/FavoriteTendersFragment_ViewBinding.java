/*
 * Connects the favorite-tenders fragment's eight view fields to views found by id under an
 * inflated layout, and sets them back to null in unbind(). The binding keeps the fragment in
 * `target` between the two calls and uses that field to detect a repeated unbind.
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

public class FavoriteTendersFragment_ViewBinding implements Unbinder {
  private FavoriteTendersFragment target;

  /**
   * Each lookup finds the id under `source` and casts it to the stated class. A missing id or
   * wrong type throws an exception that names the quoted field, so `source` must contain all eight
   * ids.
   */
  public FavoriteTendersFragment_ViewBinding(FavoriteTendersFragment target, View source) {
    this.target = target;

    target.recyclerViewLive = Utils.findRequiredViewAsType(source, R.id.recyclerViewLive, "field 'recyclerViewLive'", RecyclerView.class);
    target.parentShimmerLayout = Utils.findRequiredViewAsType(source, R.id.parentShimmerLayout, "field 'parentShimmerLayout'", ShimmerFrameLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.linearEmptyView = Utils.findRequiredViewAsType(source, R.id.linearEmptyView, "field 'linearEmptyView'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * A second call finds `target` already null and throws IllegalStateException. The first call
   * clears `target` and then every bound field, so the fragment no longer holds these views.
   */
  @Override
  public void unbind() {
    FavoriteTendersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLive = null;
    target.parentShimmerLayout = null;
    target.txtTryAgain = null;
    target.linearConnectionFaild = null;
    target.linearEmptyView = null;
    target.imgEmpty = null;
    target.txtEmpty = null;
    target.swipeRefresh = null;
  }
}
