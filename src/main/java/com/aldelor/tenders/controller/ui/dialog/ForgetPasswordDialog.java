package com.aldelor.tenders.controller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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
import com.aldelor.tenders.model.api_object.APIPostForgetPasswordRequest;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One shared instance holds one dialog at a time. It checks the email as it is typed and posts it
 * through APIClient.postForgotPassword. Each showDialog call replaces the dialog, activity and
 * listener fields.
 */
public class ForgetPasswordDialog {

    private static ForgetPasswordDialog ourInstance = new ForgetPasswordDialog();       //initial instance object
    Dialog dialog;                                                                      //initial dialog object
    Context context;                                                                    //initial context object
    Activity activity;                                                                  //initial activity object
    private onClickDialogListener listener;                                             //declare listener for listen from dialog event
    private final CompositeDisposable disposables = new CompositeDisposable();

    //region data member
    LinearLayout linearContents;
    ImageView imgCorretEmail;
    MaterialRippleLayout rippleRecovery;
    LottieAnimationView animLottieLoader;
    EditText edtEmail;
    TextView txtEmailValidation;
    TextView txtRecovery;
    //endregion

    //create of ForgetPasswordDialog object from this class .
    public static ForgetPasswordDialog getInstance() {
        return ourInstance;
    }


    /**
     * this method should be show the dialog
     *
     * @param context  this param will be used to provide the information of context
     * @param listener this param will be used to listen of OK or cancel click
     */
    public void showDialog(final Context context, final Activity activity, onClickDialogListener listener) {

        this.activity = activity;                                   //set variable activity by value activity
        this.context = context;                                     //set variable context by value context
        this.listener = listener;                                   //set variable listener by value listener
        // Built on the activity because the dialog window needs that activity's window token.
        // context is used for string lookups.
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);  //declare variable dialog
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);           //not show title of dialog
        dialog.setCancelable(true);                                     //make it false disable outside close
        dialog.setContentView(R.layout.dialog_forget_password);       //show treatment dialog from xml layout file
        // A request still in flight when the dialog closes is dropped with it.
        dialog.setOnDismissListener(d -> disposables.clear());

        Drawable mDrawable = new ColorDrawable(Color.TRANSPARENT);                  //mDrawable will be used for make the background transparent
        dialog.getWindow().setBackgroundDrawable(mDrawable);                        //use setBackgroundDrawable for the background transparent

        // Must run after setContentView, since findViewById searches the inflated layout.
        // prepareDialog needs these fields.
        init();                                                                               //define the all widget
        //set constant width for the box contents
        ViewGroup.LayoutParams params = linearContents.getLayoutParams();                     //get layout params from linearContents
        // The cast truncates. For example, 1080 px gives 1026, and 1081 px gives 1026.95, cut to
        // 1026.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);            //get the 95% of width the current screen and set into params
        dialog.getWindow().getAttributes().dimAmount = 0.7f;                                  //Set how dark the background is (0-1.0 range)
        prepareDialog();                                                                      //definition behavior the widget of dialog

        // Showing on a finishing activity can fail with a bad window token. In that case the
        // dialog is built but not shown.
        if (!activity.isFinishing()) {                                                              //if the activity performs are not ending , make show dialog effect
            dialog.show();                                                                        //for Showing the Dialog when it is created
        }
    }

    /**
     * this method should be get properties of Views
     */
    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        imgCorretEmail = dialog.findViewById(R.id.imgCorretEmail);
        rippleRecovery = dialog.findViewById(R.id.rippleRecovery);
        animLottieLoader = dialog.findViewById(R.id.animLottieLoader);
        edtEmail = dialog.findViewById(R.id.edtEmail);
        txtEmailValidation = dialog.findViewById(R.id.txtEmailValidation);
        txtRecovery = dialog.findViewById(R.id.txtRecovery);
    }

    /**
     * this method should be close the dialog
     */
    public void dismissDialog() {
        // Call only after showDialog has run at least once, since dialog is null before that.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * this method should be define behavior of dialog by click , touches and more
     */
    private void prepareDialog() {
        // Starts hidden so no tick appears before the first edit or tap.
        imgCorretEmail.setVisibility(View.GONE);    //hide the correct icon from email box
        //  detect change the text
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so the message and tick follow the text as it is typed. The
                // boolean result is not used here.
                checkValidationEmail();
            }
        });

        //  declare behavior the recovery password button
        rippleRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap checks the email again and sends a new request if it is valid.
                changePass();   //change password from user
            }
        });
    }

    /**
     * this method should be change password
     */
    private void changePass() {

        // Only a valid address is sent. An invalid one keeps the loader hidden and leaves the
        // error message visible.
        if (checkValidationEmail()) {
            showLoader();                                //show loading into button
            // Sends the raw field text, which is the same string the pattern just matched.
            postChangePassword(edtEmail.getText().toString());      //post request to change password
        } else {
            hideLoader();                                //hide loading from button
        }

    }

    /**
     * this method should be call api to change password
     *
     * @param email email the user
     */
    private void postChangePassword(String email) {
        APIPostForgetPasswordRequest apiPostForgetPasswordRequest = new APIPostForgetPasswordRequest();
        apiPostForgetPasswordRequest.setEmail(email);

        // The request runs on the IO scheduler. Results are delivered on the main thread because
        // the handlers touch views and show snackbars.
        APIClient.getInstance().postForgotPassword(apiPostForgetPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // Any reply closes the dialog first, and then the loader is reset on the
                    // closed dialog's views. These snackbars have empty tryAgain handlers, so they
                    // offer no retry.
                    @Override
                    public void onNext(Boolean isSuccess) {
                        //close the dialog when got response
                        dismissDialog();
                        hideLoader();
                        // A null result is handled the same way as false and shows the general
                        // error.
                        if (isSuccess != null) {
                            if (isSuccess) {
                                CustomSnackbar.getInstance().showSnack(activity, context, context.getString(R.string.please_check_your_email_to_reset), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                }, "fromSuccess", false);
                            } else {
                                CustomSnackbar.getInstance().showSnack(activity, context, context.getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                }, "fromCustomError", false);
                            }
                        } else {
                            CustomSnackbar.getInstance().showSnack(activity, context, context.getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", false);

                        }
                    }

                    // On failure the dialog is closed, and ErrorUtility presents the error with a
                    // retry callback.
                    @Override
                    public void onError(Throwable e) {

                        dismissDialog();                                         //close the dialog when got error
                        hideLoader();                                            //hide loading from button
                        //  handle the error came as see it on snack bar
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                // The retry reads the email field of the already dismissed dialog
                                // and posts again. The dialog is not reopened, so the loader
                                // change is not visible.
                                changePass();                                     //call change password again
                                CustomSnackbar.getInstance().dismisSnack();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * this method should be hide loading from button
     */
    private void hideLoader() {
        // The loader and the button label take turns, and only one of them is visible at a time.
        animLottieLoader.setVisibility(View.GONE);
        txtRecovery.setVisibility(View.VISIBLE);
    }

    /**
     * this method should be show loading into button
     */
    private void showLoader() {
        // This is the reverse of hideLoader. The label is hidden while a request is in flight.
        animLottieLoader.setVisibility(View.VISIBLE);
        txtRecovery.setVisibility(View.GONE);
    }

    /**
     * this method should be validation the email format
     */
    private boolean checkValidationEmail() {
        // The empty check runs before the pattern check. Each failure shows its own message and
        // hides the tick.
        if (edtEmail.getText().toString().isEmpty()) {
            txtEmailValidation.setVisibility(View.VISIBLE);
            txtEmailValidation.setText(context.getString(R.string.please_enter_email));
            imgCorretEmail.setVisibility(View.GONE);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
            txtEmailValidation.setVisibility(View.VISIBLE);
            txtEmailValidation.setText(context.getString(R.string.please_enter_email_correctly));
            imgCorretEmail.setVisibility(View.GONE);
            return false;
        } else {
            // On success the message text is cleared, but its visibility is not changed here.
            txtEmailValidation.setText("");
            imgCorretEmail.setVisibility(View.VISIBLE);
            return true;
        }
    }

    // region onClickDialogListener
    public interface onClickDialogListener {
        void onConfirm(String password);
    }
    // endregion
}
