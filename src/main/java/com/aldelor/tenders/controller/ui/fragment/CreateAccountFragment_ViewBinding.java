/*
 * Does the same for CreateAccountFragment. The constructor resolves each listed id in the source
 * view, checks that it is of the given class, and stores it in the matching fragment field; unbind
 * clears every field and the target. Construction must happen on the UI thread, as @UiThread
 * marks. unbind can run only once: the first call nulls target, and a second call throws
 * IllegalStateException. Because findRequiredViewAsType fails on a missing id or a wrong view
 * type, any layout change that drops or retypes one of these views breaks binding when the
 * fragment's view is created. The fragment fields receiving these views must not be private, since
 * this class assigns them directly.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class CreateAccountFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by the first unbind.
     */
    private CreateAccountFragment target;

    @UiThread
    public CreateAccountFragment_ViewBinding(CreateAccountFragment target, View source) {
        this.target = target;

        // Lookups run in the listed order, so the first missing or mistyped view in this order is
        // the one reported.
        target.rippleSignUp = Utils.findRequiredViewAsType(source, R.id.rippleSignUp, "field 'rippleSignUp'", MaterialRippleLayout.class);
        // Bound to the id linearLottieLoader under the field name animLottieLoader; the quoted
        // string uses the field name.
        target.animLottieLoader = Utils.findRequiredViewAsType(source, R.id.linearLottieLoader, "field 'animLottieLoader'", LinearLayout.class);
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtWebSite = Utils.findRequiredViewAsType(source, R.id.edtWebSite, "field 'edtWebSite'", EditText.class);
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtActivity = Utils.findRequiredViewAsType(source, R.id.edtActivity, "field 'edtActivity'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
        // edtCountry is bound as a TextView, not an EditText, so the fragment field must accept a
        // TextView.
        target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", TextView.class);
        target.txtFirstNameValidation = Utils.findRequiredViewAsType(source, R.id.txtFirstNameValidation, "field 'txtFirstNameValidation'", TextView.class);
        target.txtCountryValidation = Utils.findRequiredViewAsType(source, R.id.txtCountryValidation, "field 'txtCountryValidation'", TextView.class);
        target.txtActivityValidation = Utils.findRequiredViewAsType(source, R.id.txtActivityValidation, "field 'txtActivityValidation'", TextView.class);
        target.txtUserNameValidation = Utils.findRequiredViewAsType(source, R.id.txtUserNameValidation, "field 'txtUserNameValidation'", TextView.class);
        target.txtLastNameValidation = Utils.findRequiredViewAsType(source, R.id.txtLastNameValidation, "field 'txtLastNameValidation'", TextView.class);
        target.txtMobileValidation = Utils.findRequiredViewAsType(source, R.id.txtMobileValidation, "field 'txtMobileValidation'", TextView.class);
        target.txtEmailValidation = Utils.findRequiredViewAsType(source, R.id.txtEmailValidation, "field 'txtEmailValidation'", TextView.class);
        target.txtPasswordValidation = Utils.findRequiredViewAsType(source, R.id.txtPasswordValidation, "field 'txtPasswordValidation'", TextView.class);
        target.txtWebSiteValidation = Utils.findRequiredViewAsType(source, R.id.txtWebSiteValidation, "field 'txtWebSiteValidation'", TextView.class);
        target.txtSignIn = Utils.findRequiredViewAsType(source, R.id.txtSignIn, "field 'txtSignIn'", TextView.class);
        target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txtSignUp, "field 'txtSignUp'", TextView.class);
        target.imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);
        target.recyclerViewCountry = Utils.findRequiredViewAsType(source, R.id.recyclerViewCountry, "field 'recyclerViewCountry'", RecyclerView.class);
        target.framCountry = Utils.findRequiredViewAsType(source, R.id.framCountry, "field 'framCountry'", FrameLayout.class);
        target.imgShowCountry = Utils.findRequiredViewAsType(source, R.id.imgShowCountry, "field 'imgShowCountry'", ImageView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", TextView.class);
        // Id and field names must match the layout and the fragment exactly; this one keeps the
        // spelling linearConnectionFaild on both sides.
        target.linearConnectionFaild = Utils.findRequiredViewAsType(source, R.id.linearConnectionFaild, "field 'linearConnectionFaild'", LinearLayout.class);
        target.linearEdtCountry = Utils.findRequiredViewAsType(source, R.id.linearEdtCountry, "field 'linearEdtCountry'", LinearLayout.class);
        target.linearLoader = Utils.findRequiredViewAsType(source, R.id.linearLoader, "field 'linearLoader'", LinearLayout.class);
        target.linearPass = Utils.findRequiredViewAsType(source, R.id.linearPass, "field 'linearPass'", LinearLayout.class);
        // The type check requires a NestedScrollView from androidx.core; a plain ScrollView with
        // this id in the layout would be rejected.
        target.createAccountScrollView = Utils.findRequiredViewAsType(source, R.id.createAccountScrollView, "field 'createAccountScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAccountFragment target = this.target;
        // Guard against a second unbind; this.target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set by the constructor is cleared here so the fragment keeps no view
        // references after unbind. A field added to the constructor needs a matching line in this
        // list.
        target.rippleSignUp = null;
        target.animLottieLoader = null;
        target.edtFirstName = null;
        target.edtLastName = null;
        target.edtEmail = null;
        target.edtWebSite = null;
        target.edtUserName = null;
        target.edtPassword = null;
        target.edtActivity = null;
        target.edtPhone = null;
        target.edtCountry = null;
        target.txtFirstNameValidation = null;
        target.txtCountryValidation = null;
        target.txtActivityValidation = null;
        target.txtUserNameValidation = null;
        target.txtLastNameValidation = null;
        target.txtMobileValidation = null;
        target.txtEmailValidation = null;
        target.txtPasswordValidation = null;
        target.txtWebSiteValidation = null;
        target.txtSignIn = null;
        target.txtSignUp = null;
        target.imgShowPassword = null;
        target.recyclerViewCountry = null;
        target.framCountry = null;
        target.imgShowCountry = null;
        target.imgSearch = null;
        target.txtTryAgain = null;
        target.linearConnectionFaild = null;
        target.linearEdtCountry = null;
        target.linearLoader = null;
        target.linearPass = null;
        target.createAccountScrollView = null;
    }
}
