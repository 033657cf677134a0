/*
 * Runs the sign-in screen. Once the view exists it reconfigures the shared MainActivity toolbar,
 * wires the click and text listeners, and re-validates each field as the user types. A debounced
 * tap on the sign-in ripple swaps the button text for a Lottie loader and validates both fields;
 * if both pass, it posts the credentials through APIClient on an IO thread and observes the result
 * on the main thread. A non-empty access token is written to the UserInfoPreferences file and the
 * user is sent to the home destination, while every other outcome shows a CustomSnackbar. Each
 * request subscription is collected in one CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.dialog.ForgetPasswordDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSignInUserResponse;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.NoConnectivityException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class LoginFragment extends Fragment {

    /**
     * Elapsed-realtime stamp of the last accepted sign-in or create-account tap. Both handlers
     * read and write this same stamp, and return early when Utility.checkLastClickTimeStatus
     * reports true for it, so a quick tap on one button can suppress the other.
     */
    private long myLastClickTime;
    /**
     * True while the password is shown in plain text. The eye icon flips it, and
     * toggleShowPassword applies it; setup calls toggleShowPassword once with the default false,
     * so the field starts masked.
     */
    private boolean showPassword = false;
    /**
     * Root view kept for Navigation.findNavController, which must be given a view inside the
     * navigation host.
     */
    private View viewLoginFragment;
    private Context context;
    private Activity activity;
    /**
     * Holds the sign-in request subscriptions; clearing it in onDestroyView disposes them, so a
     * late response does not run callbacks against views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @BindView(R.id.txtSource)
    TextView txtSource;
    @BindView(R.id.txtForgetPassword)
    TextView txtForgetPassword;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.txtUserNameValidation)
    TextView txtUserNameValidation;
    @BindView(R.id.txtPasswordValidation)
    TextView txtPasswordValidation;
    @BindView(R.id.txtCreate)
    TextView txtCreate;
    @BindView(R.id.txtSignIn)
    TextView txtSignIn;
    @BindView(R.id.rippleSign)
    MaterialRippleLayout rippleSign;
    @BindView(R.id.animLottieLoader)
    LottieAnimationView animLottieLoader;
    @BindView(R.id.imgShowPassword)
    ImageView imgShowPassword;
    @BindView(R.id.linearPassword)
    LinearLayout linearPassword;


    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_login, container, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //show statusbar
        // Activity and context are cached because the listeners, validation and snackbar calls use
        // them later.
        activity = getActivity();
        context = getContext();
        // Fills every @BindView field from this layout; it must run before onViewCreated, where
        // the fields are first used.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        viewLoginFragment=view;
        return view;
    }

    // ----------------------------------------------------------------------------------------------------------------------------------- Lifecycle Events
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set up first, then the font, then the listeners; objectActions also
        // installs the sign-in click listener through hideLoader.
        viewChange(view);
        txtSource.setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.THIN));
        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }



    // ----------------------------------------------------------------------------------------------------------------------------------- View Settings
    private void viewChange(View view) {
        // Reconfigures the host activity's shared chrome for this screen: drawer locked, title and
        // background set, and both right-hand icons hidden. Their ripples get alpha 0 and their
        // listeners are removed, so handlers left by a previous screen no longer fire. Back is
        // routed to the activity's own back handling, and the bottom bar is hidden.
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.sign_in);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.lightGray));

        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);

        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance().onBackPressed();
            }
        });

        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    private void toggleShowPassword(){
        // When true, HideReturnsTransformationMethod shows the characters as typed; otherwise
        // PasswordTransformationMethod masks them. The icon is swapped to match either state.
        if(showPassword){ // show password
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgShowPassword.setImageResource(R.drawable.ic_eye_close);
        }
        else{ //hide password
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgShowPassword.setImageResource(R.drawable.ic_eye_open);
        }
    }

    private void showLoader(){
        // Removing the listener stops a second submission while a check or request is running;
        // hideLoader puts it back.
        rippleSign.setOnClickListener(null);
        animLottieLoader.setVisibility(View.VISIBLE);
        txtSignIn.setVisibility(View.GONE);
    }

    private void hideLoader(){
        // This is also where the sign-in listener is first installed (via objectActions), so the
        // button does nothing before setup runs.
        rippleSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: if the utility reports the tap as too soon after the last one, it is
                // ignored and the stamp is left unchanged.
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
                myLastClickTime = SystemClock.elapsedRealtime();
                checkValidation();
            }
        });

        animLottieLoader.setVisibility(View.GONE);
        txtSignIn.setVisibility(View.VISIBLE);
    }


    // ----------------------------------------------------------------------------------------------------------------------------------- Event
    private void objectActions(){

        // Installs the sign-in listener, shows the normal button state and applies the initial
        // masked state.
        hideLoader();
        toggleShowPassword();
        txtForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgot-password dialog; its confirm callback does nothing in this
                // fragment.
                ForgetPasswordDialog.getInstance().showDialog(context, activity, new ForgetPasswordDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm(String email) {
                    }
                });
            }
        });

        txtCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
                myLastClickTime = SystemClock.elapsedRealtime();

                // Navigates by destination id to the create-account screen, using the root view to
                // find the controller.
                NavController navController= Navigation.findNavController(viewLoginFragment);
                navController.navigate(R.id.createAccountFragment);
            }
        });

        imgShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassword=!showPassword;
                toggleShowPassword();
            }
        });

        edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the red background and message clear as soon as the field
                // becomes non-empty.
                checkValidationUserName();
            }
        });

        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationPassword();
            }
        });
    }



    private void checkValidation(){
        // The loader is shown before validation, so the listener is removed at once. On failure
        // hideLoader restores the listener here; on success it stays removed until onNext or
        // onError calls hideLoader.
        showLoader();
        // The && short-circuits: with both fields empty, only the user-name error appears, and the
        // password is checked only once a user name is present.
        boolean check= checkValidationUserName() && checkValidationPassword();

        if (check) {
            postToSignIn(edtUserName.getText().toString(), edtPassword.getText().toString());
        }
        else {
            hideLoader();
        }
    }

    private boolean checkValidationUserName(){

        // Only an empty string fails; a value made only of spaces is accepted and sent.
        if (edtUserName.getText().toString().isEmpty()){
            txtUserNameValidation.setVisibility(View.VISIBLE);
            edtUserName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            txtUserNameValidation.setText(getString(R.string.please_enter_your_user_name_or_email_validation));
            return false;
        }
        else {
            // Clears the message text, but leaves the label's visibility as it is.
            txtUserNameValidation.setText("");
            edtUserName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    private boolean checkValidationPassword(){

        // Only the message text and the container background change here; the label's visibility
        // is never touched.
        if (edtPassword.getText().toString().isEmpty()){
            txtPasswordValidation.setText(context.getString(R.string.please_enter_your_password));
            linearPassword.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        else {
            txtPasswordValidation.setText("");
            linearPassword.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    private void postToSignIn(final String username, final String password){

        // The request runs on an IO scheduler and its callbacks run on the main thread, so they
        // can touch views directly.
        APIClient.getInstance()
                .postSignInUser(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSignInUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroyView dispose of it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(APIPostSignInUserResponse apiPostSignInUserResponse) {
                        // The loader is hidden before the response is inspected, so the button is
                        // usable again for every outcome.
                        hideLoader();
                        // Three cases show the same invalid-credentials snackbar with an empty
                        // retry callback: a null response, a null token or an empty token. Only a
                        // non-empty token signs the user in.
                        if (apiPostSignInUserResponse!=null){
                            if (apiPostSignInUserResponse.getAccess_token()!=null){
                                if (!apiPostSignInUserResponse.getAccess_token().isEmpty()){
                                    // Credentials are stored before navigating away from this
                                    // fragment.
                                    setupSharedPreferences(apiPostSignInUserResponse,username);
                                    NavController navController= Navigation.findNavController(viewLoginFragment);
                                    navController.navigate(R.id.homeFragment);
                                }
                                else {
                                    CustomSnackbar.getInstance().showSnack(activity,context,getString(R.string.invalid_username_or_password),
                                            new CustomSnackbar.onClickSnackListener() {
                                                @Override
                                                public void tryAgain() {

                                                }
                                            },"fromCustomError",true);
                                }
                            }
                            else {
                                CustomSnackbar.getInstance().showSnack(activity,context,getString(R.string.invalid_username_or_password),
                                        new CustomSnackbar.onClickSnackListener() {
                                            @Override
                                            public void tryAgain() {

                                            }
                                        },"fromCustomError",true);
                            }
                        }
                        else {
                            CustomSnackbar.getInstance().showSnack(activity,context,getString(R.string.invalid_username_or_password),
                                    new CustomSnackbar.onClickSnackListener() {
                                        @Override
                                        public void tryAgain() {

                                        }
                                    },"fromCustomError",true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the button, then chooses a message based on the exception type.
                        hideLoader();
                        handleConnectionOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setupSharedPreferences(APIPostSignInUserResponse apiPostSignInUserResponse, String username) {
        // Opens the private UserInfoPreferences file through the application context, then stores
        // the token, the token type and the entered user name, and sets firstAppLogin to false.
        SharedPreferences.Editor preferencesEditor = MyApplication.getInstance()
                .getAppContext().getSharedPreferences("UserInfoPreferences",
                        Context.MODE_PRIVATE).edit();
        preferencesEditor.putString("Token", apiPostSignInUserResponse.getAccess_token());
        preferencesEditor.putString("tokenType", apiPostSignInUserResponse.getToken_type());
        preferencesEditor.putString("UserName", username);
        preferencesEditor.putBoolean("firstAppLogin",false);
        preferencesEditor.apply();
        preferencesEditor.commit();
    }

    /**
     * Handle Connection Onerror
     */
    public void handleConnectionOnError(Throwable errorConnection) {
        // Classifies the failure by type. Every branch's retry calls checkValidation, which
        // re-validates and posts again using whatever the fields contain at that moment. Only the
        // final HTTP branch shows text taken from the server.
        if (errorConnection instanceof NoConnectivityException) {


            CustomSnackbar.getInstance().showSnack(activity, context,
                    getString(R.string.invalid_username_or_password), new CustomSnackbar.onClickSnackListener() {
                        @Override
                        public void tryAgain() {
                            checkValidation();
                        }
                    }, "fromErrorConnection", true);


        } else if (errorConnection instanceof HttpException) {
            String errorMessage;
            // Status code taken from the Retrofit HttpException; it selects the branch below.
            int errorCode = ((HttpException) errorConnection).code();
            Gson gson = new Gson();
            try {
                // The error body is read once as a string; if reading throws IOException, an empty
                // string is used instead.
                errorMessage = ((HttpException) errorConnection).response().errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = "";
            }
            String tempErrorMessage;
            try {
                // Expects a JSON object with a string error_description; for example, a body of
                // {"error_description":"Bad"} yields "Bad", and any other shape falls back to the
                // invalid-credentials text.
                tempErrorMessage = new JsonParser().parse(errorMessage).getAsJsonObject().get("error_description").getAsString();
            } catch (RuntimeException e) {
                // error body is empty, not JSON or has no description
                tempErrorMessage = getString(R.string.invalid_username_or_password);
            }
            // Codes 500, 503 and 480 show the fixed invalid-credentials text tagged
            // fromErrorConnection. Any other code, such as 400 with the body above, shows the
            // parsed description tagged fromCustomError.
            if (errorCode == 500) {


                CustomSnackbar.getInstance().showSnack(activity, context,
                        getString(R.string.invalid_username_or_password), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                checkValidation();
                            }
                        }, "fromErrorConnection", true);


            } else if (errorCode == 503) {


                CustomSnackbar.getInstance().showSnack(activity, context,
                        getString(R.string.invalid_username_or_password), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                checkValidation();
                            }
                        }, "fromErrorConnection", true);


            } else if (errorCode == 480) {


                CustomSnackbar.getInstance().showSnack(activity, context,
                        getString(R.string.invalid_username_or_password), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                checkValidation();
                            }
                        }, "fromErrorConnection", true);


            } else {


                CustomSnackbar.getInstance().showSnack(activity, context,
                        tempErrorMessage, new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                checkValidation();
                            }
                        }, "fromCustomError", true);


            }
        } else if (errorConnection instanceof UnknownHostException) {

            CustomSnackbar.getInstance().showSnack(activity, context,
                    getString(R.string.invalid_username_or_password), new CustomSnackbar.onClickSnackListener() {
                        @Override
                        public void tryAgain() {
                            checkValidation();
                        }
                    }, "fromErrorConnection", true);


        } else {


            CustomSnackbar.getInstance().showSnack(activity, context,
                    getString(R.string.invalid_username_or_password), new CustomSnackbar.onClickSnackListener() {
                        @Override
                        public void tryAgain() {
                            checkValidation();
                        }
                    }, "fromErrorConnection", true);


        }
    }






}
