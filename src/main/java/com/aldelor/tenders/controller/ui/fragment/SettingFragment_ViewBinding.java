/*
 * Connects SettingFragment's seven @BindView fields to views of the inflated settings layout by
 * resource ID, and sets them back to null on unbind. ButterKnife.bind in SettingFragment drives
 * it, so the fields are ready before onViewCreated runs.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null on unbind, which marks the binding as already
     * released.
     */
    private SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has a different type. The quoted
        // field name appears in that error.
        target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
        target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
        target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
        target.cardSetting = Utils.findRequiredViewAsType(source, R.id.cardSetting, "field 'cardSetting'", CardView.class);
        target.notifyCheckBox = Utils.findRequiredViewAsType(source, R.id.notifyCheckBox, "field 'notifyCheckBox'", CheckBox.class);
        target.rippleNotification = Utils.findRequiredViewAsType(source, R.id.rippleNotification, "field 'rippleNotification'", MaterialRippleLayout.class);
        target.rippleEditProfile = Utils.findRequiredViewAsType(source, R.id.rippleEditProfile, "field 'rippleEditProfile'", MaterialRippleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the destroyed view hierarchy be garbage-collected even
        // while the fragment itself lives on.
        target.linearLoader = null;
        target.txtTryAgain = null;
        target.linearConnectionFaild = null;
        target.cardSetting = null;
        target.notifyCheckBox = null;
        target.rippleNotification = null;
        target.rippleEditProfile = null;
    }
}
