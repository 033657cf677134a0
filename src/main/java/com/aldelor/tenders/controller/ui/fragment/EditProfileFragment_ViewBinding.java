/*
 * Connects the edit-profile fragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor fills each field by looking up its id under the given source
 * view, and unbind() sets every field back to null. The two calls are meant to bracket the life of
 * one layout: bind after inflation, unbind once. The binding keeps the fragment in `target` in
 * between, and unbind uses that field to tell whether it has already run.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It stays set from construction until unbind(), which
   * sets it to null so that a second unbind() can be detected.
   */
  private EditProfileFragment target;

  /**
   * Each ButterKnife lookup finds the view with the given id under `source` and casts it to the
   * stated class. If a view is missing or has the wrong type, the lookup throws an exception whose
   * message uses the quoted field description. So `source` must be a layout that already contains
   * every id listed here.
   */
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    target.txtFirstNameValidation = Utils.findRequiredViewAsType(source, R.id.txtFirstNameValidation, "field 'txtFirstNameValidation'", TextView.class);
    target.txtLastNameValidation = Utils.findRequiredViewAsType(source, R.id.txtLastNameValidation, "field 'txtLastNameValidation'", TextView.class);
    target.txtEmailValidation = Utils.findRequiredViewAsType(source, R.id.txtEmailValidation, "field 'txtEmailValidation'", TextView.class);
    target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txtChangePassword, "field 'txtChangePassword'", TextView.class);
    target.txtCountryValidation = Utils.findRequiredViewAsType(source, R.id.txtCountryValidation, "field 'txtCountryValidation'", TextView.class);
    target.txtActivityValidation = Utils.findRequiredViewAsType(source, R.id.txtActivityValidation, "field 'txtActivityValidation'", TextView.class);
    target.txtMobileValidation = Utils.findRequiredViewAsType(source, R.id.txtMobileValidation, "field 'txtMobileValidation'", TextView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
    target.edtActivity = Utils.findRequiredViewAsType(source, R.id.edtActivity, "field 'edtActivity'", EditText.class);
    target.edtWebSite = Utils.findRequiredViewAsType(source, R.id.edtWebSite, "field 'edtWebSite'", EditText.class);
    // edtCountry is looked up as a TextView, unlike the other edt fields, which are EditText. The
    // view with this id only has to be a TextView.
    target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", TextView.class);
    target.rippleSubmit = Utils.findRequiredViewAsType(source, R.id.rippleSubmit, "field 'rippleSubmit'", MaterialRippleLayout.class);
    target.recyclerViewCountry = Utils.findRequiredViewAsType(source, R.id.recyclerViewCountry, "field 'recyclerViewCountry'", RecyclerView.class);
    target.framCountry = Utils.findRequiredViewAsType(source, R.id.framCountry, "field 'framCountry'", FrameLayout.class);
    target.imgShowCountry = Utils.findRequiredViewAsType(source, R.id.imgShowCountry, "field 'imgShowCountry'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
    // The field animLottieLoader is filled from the id linearLottieLoader. If either side is
    // renamed, this pairing must be kept.
    target.animLottieLoader = Utils.findRequiredViewAsType(source, R.id.linearLottieLoader, "field 'animLottieLoader'", LinearLayout.class);
    target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
    target.linearEdtCountry = Utils.findRequiredViewAsType(source, R.id.linearEdtCountry, "field 'linearEdtCountry'", LinearLayout.class);
    target.editProfileScrollView = Utils.findRequiredViewAsType(source, R.id.editProfileScrollView, "field 'editProfileScrollView'", NestedScrollView.class);
  }

  /**
   * Reads `target` into a local and fails with IllegalStateException if it is already null, so a
   * second unbind() throws instead of passing silently. It then clears `target` and every bound
   * field, so the fragment no longer holds views from a layout that is being torn down.
   */
  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstNameValidation = null;
    target.txtLastNameValidation = null;
    target.txtEmailValidation = null;
    target.txtChangePassword = null;
    target.txtCountryValidation = null;
    target.txtActivityValidation = null;
    target.txtMobileValidation = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtEmail = null;
    target.edtMobile = null;
    target.edtActivity = null;
    target.edtWebSite = null;
    target.edtCountry = null;
    target.rippleSubmit = null;
    target.recyclerViewCountry = null;
    target.framCountry = null;
    target.imgShowCountry = null;
    target.imgSearch = null;
    target.txtTryAgain = null;
    target.txtSubmit = null;
    target.linearConnectionFaild = null;
    target.animLottieLoader = null;
    target.linearLoader = null;
    target.linearEdtCountry = null;
    target.editProfileScrollView = null;
  }
}
