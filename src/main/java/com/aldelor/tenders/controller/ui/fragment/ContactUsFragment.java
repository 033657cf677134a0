/*
 * Shows a contact form with subject, email, mobile and message fields, checks each field as it is
 * typed and again on send, and posts the four values through APIClient. onCreateView inflates and
 * binds the views. onViewCreated then sets up the shared MainActivity toolbar, fills the subject
 * from the "contactSubject" argument and attaches the listeners. Pressing send shows the loader
 * and runs the four checks in order; only when all pass is a request built and sent, and its reply
 * is handled on the main thread. The four reset flags let resetPage blank the fields after a
 * successful send without the text watchers showing empty-field errors.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostContactUsRequest;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment holding the contact form; its view fields are filled by ButterKnife.bind in
 * onCreateView and are used by every method below.
 */
public class ContactUsFragment extends Fragment {
    private Context context;
    private Activity activity;
    @BindView(R.id.edtMessageSubject)
    EditText edtMessageSubject;
    /**
     * One-shot skip flag set by resetPage just before the subject is blanked. The next text change
     * on that field consumes it, so the check returns false without marking the field red.
     */
    private boolean isResetEdtMessageSubject = false;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    /**
     * Same one-shot skip as the subject flag, consumed by checkValidationEmail.
     */
    private boolean isResetEdtEmail = false;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    /**
     * Same one-shot skip, consumed by checkMessageValidation.
     */
    private boolean isResetEdtMessage = false;
    @BindView(R.id.edtMobile)
    EditText edtMobile;
    /**
     * Same one-shot skip, consumed by checkMobileValidation.
     */
    private boolean isResetEdtMobile = false;
    @BindView(R.id.txtSubjectValidation)
    TextView txtSubjectValidation;
    @BindView(R.id.txtMessageValidation)
    TextView txtMessageValidation;
    @BindView(R.id.txtEmailValidation)
    TextView txtEmailValidation;
    @BindView(R.id.txtMobileValidation)
    TextView txtMobileValidation;
    @BindView(R.id.txtSend)
    TextView txtSend;
    @BindView(R.id.rippleSend)
    MaterialRippleLayout rippleSend;
    /**
     * Loader container shown in place of the send label while a request is pending; toggled by
     * showLoader and hideLoader.
     */
    @BindView(R.id.linearLottieLoader)
    LinearLayout animLottieLoader;
    Bundle bundle = new Bundle();
    private View viewLoginFragment;
    /**
     * Holds the subscription of each contact request so that onDestroyView can cancel any request
     * still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Leaves full-screen mode so the status bar shows on this screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        // context must be set here, before onViewCreated, because viewChange and the validation
        // checks read resources through it.
        context = getContext();
        // Fills every @BindView field; all later access to those fields relies on this having run.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        viewLoginFragment = view;
        return view;
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        // The "contactSubject" argument, when present and non-empty, is copied into the subject
        // field.
        bundle = this.getArguments();
        if (bundle != null) {
            String contactSubject = bundle.getString("contactSubject");
            if (!contactSubject.isEmpty())
                edtMessageSubject.setText(contactSubject);
        }
        // Listeners are attached after the subject is prefilled, so the prefill does not run the
        // subject check and no error shows on first display.
        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes a pending request so its callbacks no longer touch views that are gone,
        // while leaving the container usable if the view is created again.
        disposables.clear();
    }

    /**
     * Restores the send label and re-enables the send button; called on invalid input and on every
     * reply or error.
     */
    private void hideLoader() {
        animLottieLoader.setVisibility(View.GONE);
        txtSend.setVisibility(View.VISIBLE);
        rippleSend.setEnabled(true);
    }

    /**
     * Disabling rippleSend blocks further taps, so only one request can start until hideLoader
     * runs.
     */
    private void showLoader() {
        animLottieLoader.setVisibility(View.VISIBLE);
        txtSend.setVisibility(View.GONE);
        rippleSend.setEnabled(false);
    }


    /**
     * Sets up the shared MainActivity for this screen: drawer locked, white toolbar with title and
     * back button, right-side buttons hidden with their ripples and click listeners removed, and
     * bottom bar hidden.
     */
    private void viewChange(View view) {
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.contact_us);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        // Listeners are nulled so taps on the hidden right-side buttons do nothing on this screen.
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        // Back taps go through the activity's own back handling.
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance().onBackPressed();
            }
        });
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }


    /**
     * Runs each field's check after every edit and wires send to the full check; each watcher acts
     * only in afterTextChanged.
     */
    private void objectActions() {
        edtMessageSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkValidationMessageSubject();
            }
        });
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkValidationEmail();
            }
        });
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMobileValidation();
            }
        });
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMessageValidation();
            }
        });
        rippleSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });
    }


    /**
     * Returns true only when the subject is non-empty. A pending reset flag takes precedence: it
     * is cleared and false is returned with no error shown. On valid input the error text is
     * emptied and the gray background restored; the error view stays visible but blank.
     */
    private boolean checkValidationMessageSubject() {
        if (isResetEdtMessageSubject) {
            isResetEdtMessageSubject = false;
            return false;
        } else if (edtMessageSubject.getText().toString().isEmpty()) {
            txtSubjectValidation.setVisibility(View.VISIBLE);
            edtMessageSubject.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            txtSubjectValidation.setText(getString(R.string.please_enter_message_subject));
            return false;
        } else {
            txtSubjectValidation.setText("");
            edtMessageSubject.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * Same pattern as the subject check, with a second rule: non-empty text must also match
     * Patterns.EMAIL_ADDRESS. For example, "abc" passes the empty check but fails the pattern, so
     * it gets the "correctly" message.
     */
    private boolean checkValidationEmail() {
        if (isResetEdtEmail) {
            isResetEdtEmail = false;
            return false;
        } else if (edtEmail.getText().toString().isEmpty()) {
            txtEmailValidation.setVisibility(View.VISIBLE);
            txtEmailValidation.setText(getString(R.string.please_enter_email));
            edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
            txtEmailValidation.setVisibility(View.VISIBLE);
            txtEmailValidation.setText(getString(R.string.please_enter_email_correctly));
            edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtEmailValidation.setText("");
            edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * Only emptiness is checked here; any non-empty text passes, whether or not it is digits.
     */
    private boolean checkMobileValidation() {
        if (isResetEdtMobile) {
            isResetEdtMobile = false;
            return false;
        } else if (edtMobile.getText().toString().isEmpty()) {
            txtMobileValidation.setVisibility(View.VISIBLE);
            txtMobileValidation.setText(getString(R.string.please_enter_mobile));
            edtMobile.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtMobileValidation.setText("");
            edtMobile.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * Same empty check, applied to the message body.
     */
    private boolean checkMessageValidation() {
        if (isResetEdtMessage) {
            isResetEdtMessage = false;
            return false;
        } else if (edtMessage.getText().toString().isEmpty()) {
            txtMessageValidation.setVisibility(View.VISIBLE);
            txtMessageValidation.setText(getString(R.string.please_enter_message));
            edtMessage.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtMessageValidation.setText("");
            edtMessage.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * The && chain stops at the first failing check, so only that field gets its error. With an
     * empty subject and a bad email, only the subject is marked and the email check does not run.
     * The loader is shown first and hidden again on failure; on success it stays up until the
     * request answers.
     */
    private void checkValidation() {
        showLoader();
        boolean isValid = checkValidationMessageSubject() && checkValidationEmail()
                && checkMobileValidation() && checkMessageValidation();
        if (isValid) {
            postContact(new APIPostContactUsRequest(edtMessageSubject.getText().toString(),
                    edtEmail.getText().toString(), edtMobile.getText().toString(), edtMessage.getText().toString()));
        } else {
            hideLoader();
        }
    }

    /**
     * Each flag is set before its setText(""), so the watcher that fires on that change consumes
     * the flag instead of marking the emptied field as an error.
     */
    private void resetPage() {
        isResetEdtMessageSubject = true;
        isResetEdtEmail = true;
        isResetEdtMobile = true;
        isResetEdtMessage = true;
        edtMessageSubject.setText("");
        edtEmail.setText("");
        edtMobile.setText("");
        edtMessage.setText("");
    }

    /**
     * Requesting Contact Us
     **/
    private void postContact(APIPostContactUsRequest apiPostContactUsRequest) {
        // The call runs on the io scheduler, and results arrive on the main thread, which the view
        // updates in the callbacks require.
        APIClient.getInstance()
                .postContactUs(apiPostContactUsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onDestroyView can cancel the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean res) {
                        // The loader is hidden for every reply before the reply is examined.
                        hideLoader();
                        // true means the message was recorded: the form is reset and a success
                        // snackbar is shown. false and null both show the generic error snackbar.
                        // The snackbar retry callbacks here do nothing.
                        if (res != null) {
                            if (res) {
                                resetPage();
                                CustomSnackbar.getInstance()
                                        .showSnack(activity, context, getString(R.string.your_message_has_been_successfully_recorded),
                                                new CustomSnackbar.onClickSnackListener() {
                                                    @Override
                                                    public void tryAgain() {
                                                    }
                                                },
                                                "fromSuccess",
                                                false);

                            } else {
                                CustomSnackbar.getInstance()
                                        .showSnack(activity, context, getString(R.string.an_error_has_occurred),
                                                new CustomSnackbar.onClickSnackListener() {
                                                    @Override
                                                    public void tryAgain() {
                                                    }
                                                },
                                                "fromCustomError",
                                                false);
                            }
                        } else
                            CustomSnackbar.getInstance()
                                    .showSnack(activity, context, getString(R.string.an_error_has_occurred),
                                            new CustomSnackbar.onClickSnackListener() {
                                                @Override
                                                public void tryAgain() {
                                                }
                                            },
                                            "fromCustomError",
                                            false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connection and server errors go to ErrorUtility. Its retry runs
                        // checkValidation again, so the current field text is re-validated and
                        // sent rather than the original request, and then the snackbar is
                        // dismissed.
                        hideLoader();
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                checkValidation();
                                CustomSnackbar.getInstance().dismisSnack();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
