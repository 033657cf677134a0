/*
 * Assigns every view field of AddFilterFragment from the inflated filter layout and clears them
 * again on unbind. The views cover the country and category pickers (chip group, recycler views,
 * search and arrow icons), the filter-name, category and country inputs, the email checkbox, the
 * submit and reset controls, and the loader and connection-failed panels. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another type raises an error while binding.
 * The fragment can only use these fields between construction and unbind.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.google.android.material.chip.ChipGroup;

public class AddFilterFragment_ViewBinding implements Unbinder {
  private AddFilterFragment target;

  public AddFilterFragment_ViewBinding(AddFilterFragment target, View source) {
    this.target = target;

    // Country chips go in a ChipGroup, separate from the country RecyclerView bound on the next
    // line.
    target.countryChipGroup = Utils.findRequiredViewAsType(source, R.id.countryChipGroup, "field 'countryChipGroup'", ChipGroup.class);
    target.recyclerViewCountry = Utils.findRequiredViewAsType(source, R.id.recyclerViewCountry, "field 'recyclerViewCountry'", RecyclerView.class);
    target.recyclerViewCGroup = Utils.findRequiredViewAsType(source, R.id.recyclerViewCGroup, "field 'recyclerViewCGroup'", RecyclerView.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerViewCategory'", RecyclerView.class);
    // The category and country sections each have a frame, an arrow icon and a search icon, bound
    // in the lines that follow.
    target.categoryFram = Utils.findRequiredViewAsType(source, R.id.categoryFram, "field 'categoryFram'", FrameLayout.class);
    target.framCountry = Utils.findRequiredViewAsType(source, R.id.framCountry, "field 'framCountry'", FrameLayout.class);
    target.imgArrowCategory = Utils.findRequiredViewAsType(source, R.id.imgArrowCategory, "field 'imgArrowCategory'", ImageView.class);
    target.imgCategorySearch = Utils.findRequiredViewAsType(source, R.id.imgCategorySearch, "field 'imgCategorySearch'", ImageView.class);
    target.imgCountrySearch = Utils.findRequiredViewAsType(source, R.id.imgCountrySearch, "field 'imgCountrySearch'", ImageView.class);
    target.imgArrowCountry = Utils.findRequiredViewAsType(source, R.id.imgArrowCountry, "field 'imgArrowCountry'", ImageView.class);
    target.linearChipCategory = Utils.findRequiredViewAsType(source, R.id.linearChipCategory, "field 'linearChipCategory'", LinearLayout.class);
    target.edtFilterName = Utils.findRequiredViewAsType(source, R.id.edtFilterName, "field 'edtFilterName'", EditText.class);
    target.txtFilterValidation = Utils.findRequiredViewAsType(source, R.id.txtFilterValidation, "field 'txtFilterValidation'", TextView.class);
    // Submit is bound as the MaterialRippleLayout wrapper, so click handling goes on the ripple
    // and not on the txtsubmit label bound two lines down.
    target.rippleSubmit = Utils.findRequiredViewAsType(source, R.id.rippleSubmit, "field 'rippleSubmit'", MaterialRippleLayout.class);
    target.txtReset = Utils.findRequiredViewAsType(source, R.id.txtReset, "field 'txtReset'", TextView.class);
    target.txtsubmit = Utils.findRequiredViewAsType(source, R.id.txtsubmit, "field 'txtsubmit'", TextView.class);
    target.edtFilterCategory = Utils.findRequiredViewAsType(source, R.id.edtFilterCategory, "field 'edtFilterCategory'", EditText.class);
    // edtCountry is typed as a TextView, not an EditText, unlike the other two input fields bound
    // beside it.
    target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", TextView.class);
    target.emailCheckBox = Utils.findRequiredViewAsType(source, R.id.emailCheckBox, "field 'emailCheckBox'", CheckBox.class);
    // Separate loader panels exist for the whole screen and for the category section, plus a
    // connection-failed panel with its try-again text.
    target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
    target.linearLoaderCategory = Utils.findRequiredViewAsType(source, R.id.linearLoaderCategory, "field 'linearLoaderCategory'", LinearLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    target.linearEdtCountry = Utils.findRequiredViewAsType(source, R.id.linearEdtCountry, "field 'linearEdtCountry'", LinearLayout.class);
    target.relFilter = Utils.findRequiredViewAsType(source, R.id.relFilter, "field 'relFilter'", RelativeLayout.class);
    target.addFilterScrollView = Utils.findRequiredViewAsType(source, R.id.addFilterScrollView, "field 'addFilterScrollView'", NestedScrollView.class);
    // The field keeps the ViewStub itself. Once the stub is inflated, Android removes it from the
    // hierarchy, so this reference no longer points at on-screen content.
    target.viewStubCategory = Utils.findRequiredViewAsType(source, R.id.viewStubCategory, "field 'viewStubCategory'", ViewStub.class);
    // Here the field name does not match the id: animLottieLoader is bound to
    // R.id.linearLottieLoader and is typed as a LinearLayout.
    target.animLottieLoader = Utils.findRequiredViewAsType(source, R.id.linearLottieLoader, "field 'animLottieLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddFilterFragment target = this.target;
    // Binding can be cleared only once; a second unbind fails here because target was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment stops referring to views of a destroyed
    // layout. Any use after this point finds null.
    target.countryChipGroup = null;
    target.recyclerViewCountry = null;
    target.recyclerViewCGroup = null;
    target.recyclerViewCategory = null;
    target.categoryFram = null;
    target.framCountry = null;
    target.imgArrowCategory = null;
    target.imgCategorySearch = null;
    target.imgCountrySearch = null;
    target.imgArrowCountry = null;
    target.linearChipCategory = null;
    target.edtFilterName = null;
    target.txtFilterValidation = null;
    target.rippleSubmit = null;
    target.txtReset = null;
    target.txtsubmit = null;
    target.edtFilterCategory = null;
    target.edtCountry = null;
    target.emailCheckBox = null;
    target.linearLoader = null;
    target.linearLoaderCategory = null;
    target.txtTryAgain = null;
    target.linearConnectionFaild = null;
    target.linearEdtCountry = null;
    target.relFilter = null;
    target.addFilterScrollView = null;
    target.viewStubCategory = null;
    target.animLottieLoader = null;
  }
}
