/*
 * Connects the fragment's view fields to the views of its inflated layout and releases them again.
 * The constructor looks up each view by id with its expected type and assigns it to the matching
 * field, and unbind sets every field back to null. Unbind works once per binding and throws if it
 * is called again.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

public class DetailMessageFragment_ViewBinding implements Unbinder {
  private DetailMessageFragment target;

  /**
   * Each lookup passes the field's name, so a missing view or one of the wrong type fails with a
   * message that points at that field instead of leaving the field null.
   */
  public DetailMessageFragment_ViewBinding(DetailMessageFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
    target.linearLoaderWebView = Utils.findRequiredViewAsType(source, R.id.linearLoaderWebView, "field 'linearLoaderWebView'", LinearLayout.class);
    target.cardMessage = Utils.findRequiredViewAsType(source, R.id.cardMessage, "field 'cardMessage'", CardView.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.linearWeb = Utils.findRequiredViewAsType(source, R.id.linearWeb, "field 'linearWeb'", LinearLayout.class);
    target.linearLine = Utils.findRequiredViewAsType(source, R.id.linearLine, "field 'linearLine'", LinearLayout.class);
    target.linearWebView = Utils.findRequiredViewAsType(source, R.id.linearWebView, "field 'linearWebView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailMessageFragment target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.txtTitle = null;
    target.txtDate = null;
    target.txtDesc = null;
    target.webview = null;
    target.linearLoader = null;
    target.linearLoaderWebView = null;
    target.cardMessage = null;
    target.txtTryAgain = null;
    target.linearConnectionFaild = null;
    target.linearWeb = null;
    target.linearLine = null;
    target.linearWebView = null;
  }
}
