/*
 * Connects ManageFiltersFragment's @BindView fields to views in its layout when ButterKnife.bind
 * runs, and releases them on unbind. The constructor looks up each of the seven views by id and
 * casts it to the field's type. unbind sets them back to null so the fragment no longer holds the
 * old views.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ManageFiltersFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private ManageFiltersFragment target;

    @UiThread
    public ManageFiltersFragment_ViewBinding(ManageFiltersFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the field, if the id is missing from the
        // layout or the view has another type, so a layout change shows up at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.parentShimmerLayout = Utils.findRequiredViewAsType(source, R.id.parentShimmerLayout, "field 'parentShimmerLayout'", ShimmerFrameLayout.class);
        target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
        target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
        target.linearEmptyView = Utils.findRequiredViewAsType(source, R.id.linearEmptyView, "field 'linearEmptyView'", LinearLayout.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ManageFiltersFragment target = this.target;
        // A second unbind throws instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.parentShimmerLayout = null;
        target.txtTryAgain = null;
        target.linearConnectionFaild = null;
        target.linearEmptyView = null;
        target.imgEmpty = null;
        target.txtEmpty = null;
    }
}
