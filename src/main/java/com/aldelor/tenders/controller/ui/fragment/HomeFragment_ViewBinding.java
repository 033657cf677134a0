/*
 * Looks up the views of a HomeFragment layout and stores them in the fragment's fields, then
 * clears those fields again on unbind. The constructor finds ten views by resource id under the
 * given root. Each view is cast to the field's type and assigned directly, so the fields must not
 * be private. unbind() reverses this: it drops the stored fragment and sets each field back to
 * null.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the bindings as released.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or has another type.
    // The quoted field name is used in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.imgSort, "field 'imgSort'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.imgNav = Utils.findRequiredViewAsType(source, R.id.imgNav, "field 'imgNav'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.edtSearchCode = Utils.findRequiredViewAsType(source, R.id.edtSearchCode, "field 'edtSearchCode'", EditText.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
    target.linearLiveBar = Utils.findRequiredViewAsType(source, R.id.linearLiveBar, "field 'linearLiveBar'", LinearLayout.class);
    target.txtFavoriteBar = Utils.findRequiredViewAsType(source, R.id.txtFavoriteBar, "field 'txtFavoriteBar'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgSort = null;
    target.imgFilter = null;
    target.imgNav = null;
    target.imgDelete = null;
    target.edtSearchCode = null;
    target.linearSearch = null;
    target.linearLiveBar = null;
    target.txtFavoriteBar = null;
  }
}
