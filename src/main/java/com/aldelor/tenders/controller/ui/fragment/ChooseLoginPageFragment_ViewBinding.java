/*
 * Fills ChooseLoginPageFragment's text field and its two ripple buttons from the inflated layout,
 * and sets them back to null on unbind. findRequiredViewAsType raises an error if an id is missing
 * or a view has another type.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class ChooseLoginPageFragment_ViewBinding implements Unbinder {
  private ChooseLoginPageFragment target;

  public ChooseLoginPageFragment_ViewBinding(ChooseLoginPageFragment target, View source) {
    this.target = target;

    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txtSource, "field 'txtSource'", TextView.class);
    // The login and sign-up fields are bound as the ripple wrappers, which is where the fragment
    // attaches its click listeners.
    target.rippleLogin = Utils.findRequiredViewAsType(source, R.id.rippleLogin, "field 'rippleLogin'", MaterialRippleLayout.class);
    target.rippleSignUp = Utils.findRequiredViewAsType(source, R.id.rippleSignUp, "field 'rippleSignUp'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    ChooseLoginPageFragment target = this.target;
    // Binding can be cleared only once, because target is set to null below and a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSource = null;
    target.rippleLogin = null;
    target.rippleSignUp = null;
  }
}
