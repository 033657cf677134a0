/*
 * Wires HelpFragment's txtInfo field to the JustifyTextView with id txtInfo in the given view, and
 * clears that field again on unbind. unbind can run only once per instance.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.components.textView.JustifyTextView;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a JustifyTextView; the quoted text names the field
    // in that error.
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", JustifyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // The target is set to null below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfo = null;
  }
}
