/*
 * Connects SplashFragment's animation view and source text view to the inflated splash layout by
 * resource ID, and sets them back to null when unbind is called.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.aldelor.tenders.R;

public class SplashFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which marks this binding as released.
     */
    private SplashFragment target;

    @UiThread
    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this.target = target;

        target.splashLoader = Utils.findRequiredViewAsType(source, R.id.splashLoader, "field 'splashLoader'", LottieAnimationView.class);
        target.txtSource = Utils.findRequiredViewAsType(source, R.id.txtSource, "field 'txtSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashFragment target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashLoader = null;
        target.txtSource = null;
    }
}
