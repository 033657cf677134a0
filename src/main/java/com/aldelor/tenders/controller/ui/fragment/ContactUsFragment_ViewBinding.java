/*
 * Links ContactUsFragment's @BindView fields to views in its inflated layout and later releases
 * them. The constructor looks up each id in the source view, fails if a view is missing or of the
 * wrong type, and assigns it to the fragment. unbind nulls those fields and the target, so a
 * second unbind call throws IllegalStateException. ButterKnife.bind in the fragment's onCreateView
 * creates an instance and returns it as the Unbinder.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    private ContactUsFragment target;

    @UiThread
    public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
        this.target = target;

        target.edtMessageSubject = Utils.findRequiredViewAsType(source, R.id.edtMessageSubject, "field 'edtMessageSubject'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
        target.txtSubjectValidation = Utils.findRequiredViewAsType(source, R.id.txtSubjectValidation, "field 'txtSubjectValidation'", TextView.class);
        target.txtMessageValidation = Utils.findRequiredViewAsType(source, R.id.txtMessageValidation, "field 'txtMessageValidation'", TextView.class);
        target.txtEmailValidation = Utils.findRequiredViewAsType(source, R.id.txtEmailValidation, "field 'txtEmailValidation'", TextView.class);
        target.txtMobileValidation = Utils.findRequiredViewAsType(source, R.id.txtMobileValidation, "field 'txtMobileValidation'", TextView.class);
        target.txtSend = Utils.findRequiredViewAsType(source, R.id.txtSend, "field 'txtSend'", TextView.class);
        // The field name animLottieLoader differs from its id linearLottieLoader; the quoted
        // string names the field in the error message.
        target.animLottieLoader = Utils.findRequiredViewAsType(source, R.id.linearLottieLoader, "field 'animLottieLoader'", LinearLayout.class);
        target.rippleSend = Utils.findRequiredViewAsType(source, R.id.rippleSend, "field 'rippleSend'", MaterialRippleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsFragment target = this.target;
        // Read into a local first so the fields can still be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMessageSubject = null;
        target.edtEmail = null;
        target.edtMessage = null;
        target.edtMobile = null;
        target.txtSubjectValidation = null;
        target.txtMessageValidation = null;
        target.txtEmailValidation = null;
        target.txtMobileValidation = null;
        target.txtSend = null;
        target.animLottieLoader = null;
        target.rippleSend = null;
    }
}
