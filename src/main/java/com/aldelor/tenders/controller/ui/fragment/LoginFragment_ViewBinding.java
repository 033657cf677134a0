/*
 * Links LoginFragment's @BindView fields to views in a given root view and later releases them.
 * The constructor looks up each field's view by id and casts it to the declared type; unbind nulls
 * the same twelve fields and marks the binding as spent, so the fragment stops holding those
 * views.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is set to null by unbind, and a null value means the
   * binding is already cleared.
   */
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts the result. A missing view or a
    // wrong type raises an error whose message uses the quoted field description.
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txtSource, "field 'txtSource'", TextView.class);
    target.txtForgetPassword = Utils.findRequiredViewAsType(source, R.id.txtForgetPassword, "field 'txtForgetPassword'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.txtUserNameValidation = Utils.findRequiredViewAsType(source, R.id.txtUserNameValidation, "field 'txtUserNameValidation'", TextView.class);
    target.txtPasswordValidation = Utils.findRequiredViewAsType(source, R.id.txtPasswordValidation, "field 'txtPasswordValidation'", TextView.class);
    target.txtCreate = Utils.findRequiredViewAsType(source, R.id.txtCreate, "field 'txtCreate'", TextView.class);
    target.txtSignIn = Utils.findRequiredViewAsType(source, R.id.txtSignIn, "field 'txtSignIn'", TextView.class);
    target.rippleSign = Utils.findRequiredViewAsType(source, R.id.rippleSign, "field 'rippleSign'", MaterialRippleLayout.class);
    target.animLottieLoader = Utils.findRequiredViewAsType(source, R.id.animLottieLoader, "field 'animLottieLoader'", LottieAnimationView.class);
    target.imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);
    target.linearPassword = Utils.findRequiredViewAsType(source, R.id.linearPassword, "field 'linearPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call fails here instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer points at
    // the fragment.
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view hierarchy reachable.
    target.txtSource = null;
    target.txtForgetPassword = null;
    target.edtPassword = null;
    target.edtUserName = null;
    target.txtUserNameValidation = null;
    target.txtPasswordValidation = null;
    target.txtCreate = null;
    target.txtSignIn = null;
    target.rippleSign = null;
    target.animLottieLoader = null;
    target.imgShowPassword = null;
    target.linearPassword = null;
  }
}
