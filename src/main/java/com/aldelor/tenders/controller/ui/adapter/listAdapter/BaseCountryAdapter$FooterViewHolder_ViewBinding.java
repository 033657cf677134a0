/*
 * Fills the view fields of a BaseCountryAdapter footer holder from its inflated layout and clears
 * them on unbind. The constructor looks up the loading frame, error layout, Lottie loader and
 * reload button by resource ID. unbind nulls the same four fields and can run only once per
 * binding.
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

public class BaseCountryAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BaseCountryAdapter.FooterViewHolder target;

  public BaseCountryAdapter$FooterViewHolder_ViewBinding(BaseCountryAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing from source or the view is
    // of another class.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.lottieLoader = Utils.findRequiredViewAsType(source, R.id.lottieLoader, "field 'lottieLoader'", LottieAnimationView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCountryAdapter.FooterViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.lottieLoader = null;
    target.reloadButton = null;
  }
}
