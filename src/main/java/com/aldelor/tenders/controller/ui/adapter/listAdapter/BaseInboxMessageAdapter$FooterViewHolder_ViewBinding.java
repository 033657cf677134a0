/*
 * Fills the four view fields of an inbox footer holder from its row view and clears them again on
 * unbind. ButterKnife.bind in FooterViewHolder finds this class by the holder's binary name plus
 * _ViewBinding, so the two names must match. Each lookup is required: a missing id or a view of
 * another type throws an IllegalStateException naming the field.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.aldelor.tenders.R;

public class BaseInboxMessageAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private BaseInboxMessageAdapter.FooterViewHolder target;

    public BaseInboxMessageAdapter$FooterViewHolder_ViewBinding(BaseInboxMessageAdapter.FooterViewHolder target, View source) {
        this.target = target;
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
        target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
        target.lottieLoader = Utils.findRequiredViewAsType(source, R.id.lottieLoader, "field 'lottieLoader'", LottieAnimationView.class);
        target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is nulled right after this check, so a second unbind finds null and throws
        // rather than clearing twice.
        BaseInboxMessageAdapter.FooterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingFrameLayout = null;
        target.errorRelativeLayout = null;
        target.lottieLoader = null;
        target.reloadButton = null;
    }
}
