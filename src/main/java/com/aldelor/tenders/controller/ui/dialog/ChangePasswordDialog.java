/*
 * Shows a full-screen-width dialog where the user types a new password twice and sends it to the
 * server through the API client. Validation runs live as each field is edited and again on submit,
 * writing error text under the failing field. A valid submit hides the submit label behind a
 * Lottie loader, posts the password off the main thread, then closes the dialog and reports the
 * outcome with a snackbar or the shared connection-error handler. One shared instance holds the
 * views of the most recently shown dialog, so showDialog must run before any other method.
 */
package com.aldelor.tenders.controller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostChangePasswordRequest;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordDialog {
    private onClickDialogListener listener;
    Dialog dialog;

    LinearLayout linearContents;

    EditText edtPassword;
    EditText edtRepeatPassword;
    ImageView imgShowPassword;
    TextView txtSubmit;
    MaterialRippleLayout rippleSubmit;
    TextView txtPasswordValidation;
    TextView txtRepeatPasswordValidation;
    LottieAnimationView animLottieLoader;
    Activity activity;
    Context context;
    /**
     * Created once when the class loads; every caller gets this same object, and each showDialog
     * call replaces the stored dialog, views, activity, context and listener.
     */
    private static ChangePasswordDialog ourInstance = new ChangePasswordDialog();

    public static ChangePasswordDialog getInstance() {
        return ourInstance;
    }

    public void showDialog(final Context context, final Activity activity, onClickDialogListener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        // Builds a fresh dialog on every call, so the view fields always point at the newest
        // dialog's layout.
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The content view must be set before init(), since findViewById only finds views once
        // this layout is inflated.
        dialog.setContentView(R.layout.dialog_change_password);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();

        ViewGroup.LayoutParams params = linearContents.getLayoutParams();
        // Widens the contents to 95% of the screen, e.g. a 1080 px wide screen gives int(1026.0) =
        // 1026 px.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;

        toggleShowPassword();
        prepareDialog();

        // Skips showing when the activity is closing, since a dialog cannot be shown over a
        // finishing activity's window.
        if (!activity.isFinishing())
            dialog.show();
    }

    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        txtPasswordValidation = dialog.findViewById(R.id.txtPasswordValidation);
        txtRepeatPasswordValidation = dialog.findViewById(R.id.txtRepeatPasswordValidation);
        txtSubmit = dialog.findViewById(R.id.txtSubmit);
        edtPassword = dialog.findViewById(R.id.edtPassword);
        edtRepeatPassword = dialog.findViewById(R.id.edtRepeatPassword);
        rippleSubmit = dialog.findViewById(R.id.rippleSubmit);
        animLottieLoader = dialog.findViewById(R.id.animLottieLoader);

    }



    /**
     * Requires a prior showDialog call, because dialog is only assigned there.
     */
    public void dismissDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }


    private void prepareDialog() {

        // Revalidates after every edit, so the message under the password field tracks the current
        // text; the repeat field's match check is not rerun here.
        edtPassword.addTextChangedListener(new TextWatcher() {

                                               public void onTextChanged(CharSequence s, int start, int before, int count) {
                                               }

                                               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                               }

                                               public void afterTextChanged(Editable s) {
                                                   cheackValidationPassword();
                                               }
                                           }
        );

        // Reruns the repeat checks, including the match against the first field, after each edit
        // of the repeat field.
        edtRepeatPassword.addTextChangedListener(new TextWatcher() {

                                                     public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                     }

                                                     public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                     }

                                                     public void afterTextChanged(Editable s) {
                                                         cheackValidationReapetPassword();
                                                     }
                                                 }
        );

        rippleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();

            }
        });
    }

    /**
     * The request is subscribed on the io scheduler and observed on the main thread, so the
     * callbacks below can touch views. Both the result and the error paths hide the loader and
     * close the dialog before reporting.
     */
    private void postChangePassword(final String password) {
        APIPostChangePasswordRequest request = new APIPostChangePasswordRequest();
        request.setPassword(password);
        APIClient.getInstance().postChangePassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean response) {
                        hideLoader();
                        dismissDialog();
                        // A null or false response both lead to the generic error snackbar; only
                        // true reports success.
                        if(response !=null){
                             if (response) {
                                CustomSnackbar.getInstance().showSnack(activity,context, context.getString(R.string.your_password_successfully_changed), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                },"fromSuccess",false);
                            } else {
                                CustomSnackbar.getInstance().showSnack(activity,context, context.getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                },"fromSuccess",false);
                            }
                        }else {
                            CustomSnackbar.getInstance().showSnack(activity,context, context.getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            },"fromSuccess",false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoader();
                        dismissDialog();
                        // The retry callback re-sends the same password captured by this call and
                        // dismisses the error snackbar.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                postChangePassword(password);
                                CustomSnackbar.getInstance().dismisSnack();

                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void hideLoader() {
        animLottieLoader.setVisibility(View.GONE);
        txtSubmit.setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        animLottieLoader.setVisibility(View.VISIBLE);
        txtSubmit.setVisibility(View.GONE);
    }

    private void checkValidation() {
        // The loader is shown first so the button is replaced at once; it is hidden again here
        // only on invalid input, otherwise by the request callbacks.
        showLoader();
        boolean isValidation = true;
          if (!cheackValidationPassword()) {
            isValidation = false;
        }

         else if (!cheackValidationReapetPassword()) {
            isValidation = false;
        }


        if (isValidation) {
            postChangePassword(edtPassword.getText().toString());
        } else {
            hideLoader();
        }

    }


    private void toggleShowPassword() {

        edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edtRepeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }


    /**
     * Returns true only for a non-empty password of at least five characters, e.g. "abcd" (4)
     * fails with the length message and "abcde" passes. A pass clears the error text.
     */
    private boolean cheackValidationPassword() {
        if (edtPassword.getText().toString().isEmpty()) {
            txtPasswordValidation.setText(context.getString(R.string.please_enter_your_password));
            return false;
        } else if (edtPassword.getText().toString().length() < 5) {
            txtPasswordValidation.setText(context.getString(R.string.validation_password));
            return false;
        } else {
            txtPasswordValidation.setText("");
            return true;
        }

    }

    private boolean cheackValidationReapetPassword() {
        if (edtRepeatPassword.getText().toString().isEmpty()) {
            txtRepeatPasswordValidation.setText(context.getString(R.string.please_enter_your_password));
            return false;
        } else if (edtRepeatPassword.getText().toString().length() < 5) {
            txtRepeatPasswordValidation.setText(context.getString(R.string.validation_password));
            return false;
        } else if (!edtRepeatPassword.getText().toString().equals(edtPassword.getText().toString())) {
            txtRepeatPasswordValidation.setText(context.getString(R.string.validation_password_repeat));
            return false;
        } else {
            txtRepeatPasswordValidation.setText("");
            return true;
        }

    }

    /**
     * Callback declared with the password; showDialog stores the given implementation in listener.
     */
    public interface onClickDialogListener {
        void onConfirm(String password);
    }


}
