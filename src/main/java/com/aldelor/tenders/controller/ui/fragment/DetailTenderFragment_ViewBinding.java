/*
 * Binds the views of a tender detail layout to the matching fields of a DetailTenderFragment and
 * later clears them again. The constructor looks up each view id inside the given root view, casts
 * it to the field's type and assigns it to the fragment. unbind undoes this by nulling the same
 * fields, and it may run only once per binding. Construction has to come first so that the fields
 * are filled before the fragment uses them.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class DetailTenderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound from construction until unbind, and null afterwards, which is
   * how a repeated unbind is detected.
   */
  private DetailTenderFragment target;

  /**
   * Each lookup searches only within source, and ButterKnife's Utils fails if the id is missing or
   * the view is not of the requested class; the quoted field name only labels that failure
   * message.
   */
  public DetailTenderFragment_ViewBinding(DetailTenderFragment target, View source) {
    this.target = target;

    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
    target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
    target.linearSite = Utils.findRequiredViewAsType(source, R.id.linearSite, "field 'linearSite'", LinearLayout.class);
    target.cardTender = Utils.findRequiredViewAsType(source, R.id.cardTender, "field 'cardTender'", CardView.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.txtAccessMsg = Utils.findRequiredViewAsType(source, R.id.txtAccessMsg, "field 'txtAccessMsg'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.linearMainWeb = Utils.findRequiredViewAsType(source, R.id.linearMainWeb, "field 'linearMainWeb'", LinearLayout.class);
    target.linearLoaderWebView = Utils.findRequiredViewAsType(source, R.id.linearLoaderWebView, "field 'linearLoaderWebView'", LinearLayout.class);
    target.linearHoriz = Utils.findRequiredViewAsType(source, R.id.linearHoriz, "field 'linearHoriz'", LinearLayout.class);
    target.linearContact = Utils.findRequiredViewAsType(source, R.id.linearContact, "field 'linearContact'", LinearLayout.class);
    target.linearDetail = Utils.findRequiredViewAsType(source, R.id.linearDetail, "field 'linearDetail'", LinearLayout.class);
    // The two ripple wrappers are bound as MaterialRippleLayout, so the layout must declare those
    // ids with that view class, not a plain layout.
    target.rippleItemWeb = Utils.findRequiredViewAsType(source, R.id.rippleItemWeb, "field 'rippleItemWeb'", MaterialRippleLayout.class);
    target.layoutUpgrade = Utils.findRequiredViewAsType(source, R.id.layoutUpgrade, "field 'layoutUpgrade'", LinearLayout.class);
    target.textUpgradeMessage = Utils.findRequiredViewAsType(source, R.id.textUpgradeMessage, "field 'textUpgradeMessage'", TextView.class);
    target.rippleUpgrade = Utils.findRequiredViewAsType(source, R.id.rippleUpgrade, "field 'rippleUpgrade'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields can still be cleared after the shared reference is dropped
    // below.
    DetailTenderFragment target = this.target;
    // A second unbind call finds target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references into
    // the view hierarchy it was bound to; a field added to one list must be added to the other.
    target.txtCountry = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.imgCountry = null;
    target.recyclerView = null;
    target.recyclerViewAttach = null;
    target.linearLoader = null;
    target.linearSite = null;
    target.cardTender = null;
    target.txtTryAgain = null;
    target.txtAccessMsg = null;
    target.webview = null;
    target.linearConnectionFaild = null;
    target.linearMainWeb = null;
    target.linearLoaderWebView = null;
    target.linearHoriz = null;
    target.linearContact = null;
    target.linearDetail = null;
    target.rippleItemWeb = null;
    target.layoutUpgrade = null;
    target.textUpgradeMessage = null;
    target.rippleUpgrade = null;
  }
}
