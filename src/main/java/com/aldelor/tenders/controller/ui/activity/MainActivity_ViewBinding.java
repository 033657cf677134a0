/*
 * Looks up each view field of a MainActivity by its resource id and stores it on the activity,
 * then clears those same fields when unbind is called. The constructors do every lookup at once,
 * so the layout must already be in place when they run. The binding keeps the activity in target
 * between the two calls. unbind uses a null target to tell that it has already run, so it can
 * succeed only once.
 */
package com.aldelor.tenders.controller.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. The constructor sets it and unbind clears it, and
   * unbind treats null here as a sign of a second call.
   */
  private MainActivity target;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window, including
   * the toolbar and the drawer. If this runs before the activity's content view is set, the
   * required ids are missing and the first lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, such as an inflated layout, rather than the whole window.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup finds the view by id under source and casts it to the field's type. If
    // the id is absent or the view has another type, ButterKnife throws, and the quoted field text
    // names the failing field in its message. Lookups run in this order, so a failure leaves
    // earlier fields set and later ones untouched.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardBottomBar = Utils.findRequiredViewAsType(source, R.id.cardBottomBar, "field 'cardBottomBar'", CardView.class);
    target.rippleDrawerSubscription = Utils.findRequiredViewAsType(source, R.id.rippleDrawerSubscription, "field 'rippleDrawerSubscription'", MaterialRippleLayout.class);
    target.rippleDrawerSignOut = Utils.findRequiredViewAsType(source, R.id.rippleDrawerSignOut, "field 'rippleDrawerSignOut'", MaterialRippleLayout.class);
    target.rippleDrawerHelp = Utils.findRequiredViewAsType(source, R.id.rippleDrawerHelp, "field 'rippleDrawerHelp'", MaterialRippleLayout.class);
    target.rippleDrawerAboutUs = Utils.findRequiredViewAsType(source, R.id.rippleDrawerAboutUs, "field 'rippleDrawerAboutUs'", MaterialRippleLayout.class);
    target.rippleDrawerContactUs = Utils.findRequiredViewAsType(source, R.id.rippleDrawerContactUs, "field 'rippleDrawerContactUs'", MaterialRippleLayout.class);
    target.rippleDrawerRate = Utils.findRequiredViewAsType(source, R.id.rippleDrawerRate, "field 'rippleDrawerRate'", MaterialRippleLayout.class);
    target.rippleDrawerSetting = Utils.findRequiredViewAsType(source, R.id.rippleDrawerSetting, "field 'rippleDrawerSetting'", MaterialRippleLayout.class);
    target.rippleDrawerWebsite = Utils.findRequiredViewAsType(source, R.id.rippleDrawerWebsite, "field 'rippleDrawerWebsite'", MaterialRippleLayout.class);
    target.rippleInbox = Utils.findRequiredViewAsType(source, R.id.rippleInbox, "field 'rippleInbox'", MaterialRippleLayout.class);
    target.rippleHome = Utils.findRequiredViewAsType(source, R.id.rippleHome, "field 'rippleHome'", MaterialRippleLayout.class);
    target.rippleFilter = Utils.findRequiredViewAsType(source, R.id.rippleFilter, "field 'rippleFilter'", MaterialRippleLayout.class);
    target.rippleBack = Utils.findRequiredViewAsType(source, R.id.rippleBack, "field 'rippleBack'", MaterialRippleLayout.class);
    target.rippleRightSecond = Utils.findRequiredViewAsType(source, R.id.rippleRightSecond, "field 'rippleRightSecond'", MaterialRippleLayout.class);
    target.rippleRightToolbar = Utils.findRequiredViewAsType(source, R.id.rippleRightToolbar, "field 'rippleRightToolbar'", MaterialRippleLayout.class);
    target.imgViewRightSecond = Utils.findRequiredViewAsType(source, R.id.imgViewRightSecond, "field 'imgViewRightSecond'", ImageView.class);
    target.imgViewLeftToolbar = Utils.findRequiredViewAsType(source, R.id.imgViewLeftToolbar, "field 'imgViewLeftToolbar'", ImageView.class);
    target.linearMessageCount = Utils.findRequiredViewAsType(source, R.id.linearMessageCount, "field 'linearMessageCount'", LinearLayout.class);
    target.txtCountMessage = Utils.findRequiredViewAsType(source, R.id.txtCountMessage, "field 'txtCountMessage'", TextView.class);
    target.imgViewRightToolbar = Utils.findRequiredViewAsType(source, R.id.imgViewRightToolbar, "field 'imgViewRightToolbar'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
    target.imgInbox = Utils.findRequiredViewAsType(source, R.id.imgInbox, "field 'imgInbox'", ImageView.class);
    // drawerLayout is found under the id drawer_layout, the one id here whose spelling differs
    // from its field name.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the nulling below still has the activity to
    // work on.
    MainActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, so the activity keeps no view references after
    // unbinding. Code that touches these fields afterwards will see null.
    target.toolbarTitle = null;
    target.txtUserName = null;
    target.txtPhone = null;
    target.toolbar = null;
    target.cardBottomBar = null;
    target.rippleDrawerSubscription = null;
    target.rippleDrawerSignOut = null;
    target.rippleDrawerHelp = null;
    target.rippleDrawerAboutUs = null;
    target.rippleDrawerContactUs = null;
    target.rippleDrawerRate = null;
    target.rippleDrawerSetting = null;
    target.rippleDrawerWebsite = null;
    target.rippleInbox = null;
    target.rippleHome = null;
    target.rippleFilter = null;
    target.rippleBack = null;
    target.rippleRightSecond = null;
    target.rippleRightToolbar = null;
    target.imgViewRightSecond = null;
    target.imgViewLeftToolbar = null;
    target.linearMessageCount = null;
    target.txtCountMessage = null;
    target.imgViewRightToolbar = null;
    target.imgFilter = null;
    target.imgHome = null;
    target.imgInbox = null;
    target.drawerLayout = null;
  }
}
