/*
 * Fills AboutUsFragment's two bound view fields from the inflated layout and sets them back to
 * null on unbind. findRequiredViewAsType raises an error if the id is missing from the layout or
 * the view has another type.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.components.textView.JustifyTextView;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txtAbout, "field 'txtAbout'", JustifyTextView.class);
    target.txtAboutHeader = Utils.findRequiredViewAsType(source, R.id.txtAboutHeader, "field 'txtAboutHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // Binding can be cleared only once, because target is set to null below and a second call then
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAbout = null;
    target.txtAboutHeader = null;
  }
}
