/*
 * Fills the view fields of a BaseFilterAdapter footer holder from its inflated layout and clears
 * them on unbind. The constructor looks up the loading frame, error layout, Lottie loader and
 * reload button by resource ID. unbind nulls the same four fields and is allowed once per binding.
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

public class BaseFilterAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BaseFilterAdapter.FooterViewHolder target;

  public BaseFilterAdapter$FooterViewHolder_ViewBinding(BaseFilterAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is absent from source or the view has
    // a different class.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.lottieLoader = Utils.findRequiredViewAsType(source, R.id.lottieLoader, "field 'lottieLoader'", LottieAnimationView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFilterAdapter.FooterViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.lottieLoader = null;
    target.reloadButton = null;
  }
}
