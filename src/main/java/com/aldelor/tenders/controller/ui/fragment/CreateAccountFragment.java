/*
 * Drives the sign-up screen: it configures the shared toolbar of MainActivity, loads the country
 * list from APIClient, and validates each form field as the user types. Countries arrive on the
 * main thread, get a flag drawable from World, are written to Room through countryDao and are
 * shown in a RecyclerView that the user opens and closes from imgShowCountry. Choosing a country
 * stores its code, which is the value the country check relies on. Tapping sign-up runs the field
 * checks in a fixed order, builds an APIPostSignUpUserRequest and posts it; the reply either opens
 * a success dialog and moves to the login screen or shows a snackbar. All RxJava subscriptions go
 * into one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.CountryListAdapter;
import com.aldelor.tenders.controller.ui.dialog.SuccessSignUpDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.database.roomDao.CountryDao;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSignUpUserRequest;
import com.aldelor.tenders.model.api_object.APIPostSignUpUserResponse;
import com.aldelor.tenders.model.base_object.Country;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.connectivity.NoConnectivityException;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

import widget.com.countrypicker.World;

/**
 * Lifecycle order matters here: onCreateView binds the views and captures the context, and only
 * after that does onViewCreated set up the toolbar, the listeners and the country request, since
 * all of them touch the bound views.
 */
public class CreateAccountFragment extends Fragment {

    @BindView(R.id.txtSignIn)
    TextView txtSignIn;

    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    /**
     * List of countries inside framCountry; its adapter is filled once the country request
     * succeeds.
     */
    @BindView(R.id.recyclerViewCountry)
    RecyclerView recyclerViewCountry;
    @BindView(R.id.edtWebSite)
    EditText edtWebSite;
    @BindView(R.id.edtActivity)
    EditText edtActivity;
    @BindView(R.id.rippleSignUp)
    MaterialRippleLayout rippleSignUp;
    @BindView(R.id.imgShowPassword)
    ImageView imgShowPassword;
    /**
     * Shows the name of the chosen country; it is only set from the list's click handler and is
     * never typed into.
     */
    @BindView(R.id.edtCountry)
    TextView edtCountry;
    @BindView(R.id.txtSignUp)
    TextView txtSignUp;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.createAccountScrollView)
    NestedScrollView createAccountScrollView;

    /**
     * linearLoader, linearConnectionFaild and createAccountScrollView are the three panels that
     * showLoader, hideLoader and showFaildConnection switch between, so that exactly one is
     * visible.
     */
    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;

    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.imgShowCountry)
    ImageView imgShowCountry;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;

    /**
     * Each of these message views belongs to one field; a check puts the reason there on failure
     * and sets it to an empty string on success.
     */
    @BindView(R.id.txtUserNameValidation)
    TextView txtUserNameValidation;
    @BindView(R.id.txtPasswordValidation)
    TextView txtPasswordValidation;
    @BindView(R.id.txtFirstNameValidation)
    TextView txtFirstNameValidation;
    @BindView(R.id.txtEmailValidation)
    TextView txtEmailValidation;
    @BindView(R.id.txtLastNameValidation)
    TextView txtLastNameValidation;
    @BindView(R.id.txtMobileValidation)
    TextView txtMobileValidation;
    @BindView(R.id.txtWebSiteValidation)
    TextView txtWebSiteValidation;
    @BindView(R.id.txtActivityValidation)
    TextView txtActivityValidation;
    @BindView(R.id.txtCountryValidation)
    TextView txtCountryValidation;

    /**
     * The password check paints its red or gray background on this container, not on the EditText,
     * so the eye icon is framed along with the field.
     */
    @BindView(R.id.linearPass)
    LinearLayout linearPass;
    @BindView(R.id.linearEdtCountry)
    LinearLayout linearEdtCountry;

    /**
     * Spinner inside the sign-up button; showLoaderSign and hideLoaderSign swap it with txtSignUp
     * while a request is running.
     */
    @BindView(R.id.linearLottieLoader)
    LinearLayout animLottieLoader;

    /**
     * Holds the country list; changeVisibiltyCountry and the item click handler show and hide it.
     */
    @BindView(R.id.framCountry)
    FrameLayout framCountry;

    /**
     * Built in objectActions around the countris list; getFlags and searchInCountry change its
     * items later.
     */
    private CountryListAdapter countryListAdapter;
    private Activity activity;
    private LinearLayoutManager linearLayoutManager;
    private Context context;
    private View viewCreateAccountFragment;
    /**
     * Every subscription from getCountries and postToSignUp is added here in onSubscribe, so
     * clearing it in onDestroyView stops callbacks from reaching views that ButterKnife bound to a
     * view that no longer exists.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Value of SystemClock.elapsedRealtime() at the last sign-up tap that was accepted; 0 before
     * the first tap.
     */
    private long myLastClickTime = 0;
    /**
     * false means the password is masked; toggleShowPassword reads it to pick the transformation
     * and the eye icon.
     */
    private boolean showPassword = false;
    /**
     * Rebuilt from the current field values on every sign-up attempt that passes all checks, then
     * sent by postToSignUp.
     */
    private APIPostSignUpUserRequest apiPostSignUpUserRequest;
    /**
     * Stays at the int default 0 until a country is picked, and checkValidationCountry treats 0 as
     * no selection.
     */
    private int countryCode;

    /**
     * Starts empty and is handed to the adapter, which is why the list has no rows until the
     * request returns.
     */
    private ArrayList<Country> countris = new ArrayList<>();

    /**
     * Fetched from the MyApplication singleton when the fragment is constructed, so the
     * application instance must already exist.
     */
    CountryDao countryDao = MyApplication.getInstance().database.countryDao();


    /**
     * Android re-creates fragments through this public no-argument constructor, so it has to stay.
     */
    public CreateAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        // The screen before this one may have hidden the status bar; clearing the flag brings it
        // back for the form.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        // The stored context is used by every validation method to load strings and drawables.
        context = getContext();
        // Must happen before any bound field is used; onViewCreated depends on these fields being
        // set.
        ButterKnife.bind(this , view);
        setHasOptionsMenu(true);
        // Kept so that Navigation.findNavController can be called from listeners and Rx callbacks,
        // which have no view of their own.
        viewCreateAccountFragment = view;
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // viewChange goes before objectActions, so the toolbar is set up before the loader is
        // shown and the network call starts.
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the running requests but leaves the container usable, so a new view of
        // the same fragment can add to it again.
        disposables.clear();
    }

    /**
     * Hides the form while the country list loads, because a country cannot be chosen until the
     * list arrives.
     */
    private void showLoader(){
        createAccountScrollView.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }
    private void hideLoader(){
        createAccountScrollView.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    /**
     * Shown when the country request fails; the form stays hidden, so nothing can be submitted
     * without the list.
     */
    private void showFaildConnection(){
        createAccountScrollView.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar, drawer and bottom bar are shared MainActivity views, so this screen has to
     * reset every part of them that an earlier screen may have changed.
     */
    private void viewChange(View view){
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.create_an_account);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.lightGray));
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);

        // An alpha of 0 hides the press ripple on the right-hand buttons, whose icons are hidden
        // just above.
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);

        // Detaching these listeners stops taps on the hidden right buttons from running handlers
        // that a previous screen installed.
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        // The back button in the toolbar goes through the activity's normal back handling, so it
        // behaves the same as the system back key.
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance().onBackPressed();
            }
        });

        // The bottom bar card is hidden, so the form fills the screen below the toolbar.
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    /**
     * Sets up the country list, the button listeners, one TextWatcher per required field, and
     * finally starts the country request; showLoader runs first so the half-built form is never
     * visible.
     */
    private void objectActions(){
        showLoader();
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewCountry.setHasFixedSize(true);
        recyclerViewCountry.setLayoutManager(linearLayoutManager);
        recyclerViewCountry.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares the countris list, which is still empty here, so its initial size is
        // 0.
        countryListAdapter = new CountryListAdapter(context , activity, countris, countris.size(), new CountryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Country item) {
                edtCountry.setText(item.getName());
                // Selecting an item is the only place countryCode gets a value other than 0, which
                // is what makes the country check pass.
                countryCode = item.getCode();

                imgShowCountry.setImageResource(R.drawable.ic_arrow_down);
                // The flag of the chosen country replaces the search icon beside the field.
                imgSearch.setImageResource(item.getDrawbleId());
                framCountry.setVisibility(View.GONE);
                // Tells the adapter which item is selected, then clears any earlier country error
                // by running the check again.
                countryListAdapter.selectedOneItem(item);
                checkValidationCountry();
            }
        });
        recyclerViewCountry.setAdapter(countryListAdapter);

        // Taps that come too close together are ignored, so one burst of taps produces only one
        // sign-up attempt.
        rippleSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utility reports, from myLastClickTime, that this tap should be skipped, the
                // handler returns without updating the time.
                if(Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                checkValidation();
            }
        });

        txtSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the login destination of the nav graph held by the root view.
                Navigation.findNavController(viewCreateAccountFragment).navigate(R.id.loginFragment);
            }
        });

        // Called once with showPassword still false, so the field starts masked with the open-eye
        // icon.
        toggleShowPassword();

        imgShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassword = !showPassword;
                toggleShowPassword();
            }
        });

        // Each required field revalidates after every edit, so its message and red background
        // change as the user types, for example coming back as soon as the field is emptied again;
        // edtWebSite has no watcher and is never checked.
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationFirstName();
            }
        });

        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationLastName();
            }
        });

        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationEmail();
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
                checkValidationUsername();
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

        edtActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationActivity();
            }
        });

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationMobile();
            }
        });

        imgShowCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true when the list is hidden, so the same icon opens a closed list and
                // closes an open one.
                changeVisibiltyCountry(framCountry.getVisibility()!=View.VISIBLE);
            }
        });

        // Started last, once the adapter exists, because a success calls getFlags, which adds rows
        // to that adapter.
        getCountries();

    }


    /**
     * Two rules in order: an empty password gives the enter-password message, and a length under 5
     * gives the length message; for example "abcd" with 4 characters fails, while "abcde" passes.
     */
    private boolean checkValidationPassword() {
        if(edtPassword.getText().toString().isEmpty()){
            txtPasswordValidation.setVisibility(View.VISIBLE);
            txtPasswordValidation.setText(context.getString(R.string.please_enter_your_password));
            linearPass.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }else if(edtPassword.getText().toString().length() < 5){
            txtPasswordValidation.setVisibility(View.VISIBLE);
            txtPasswordValidation.setText(context.getString(R.string.validation_password));
            linearPass.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            // On success the message text is emptied but the view keeps its visibility; an empty
            // text is how a field shows as valid.
            txtPasswordValidation.setText("");
            linearPass.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * show == true shows the list with a close icon, and false hides it with a down arrow, so icon
     * and list state stay paired.
     */
    private void changeVisibiltyCountry(boolean show) {

        if(show == false){
            imgShowCountry.setImageResource(R.drawable.ic_arrow_down);
            framCountry.setVisibility(View.GONE);
        } else {
            imgShowCountry.setImageResource(R.drawable.ic_close);
            framCountry.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Required-field check: an empty user name sets the message and a red background and returns
     * false, anything else resets to gray. It returns a Boolean object, which is unboxed in the &&
     * chain of checkValidation.
     */
    private Boolean checkValidationUsername() {
        if(edtUserName.getText().toString().isEmpty()){
            txtUserNameValidation.setVisibility(View.VISIBLE);
            txtUserNameValidation.setText(getString(R.string.please_enter_your_user_name));
            edtUserName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtUserNameValidation.setText("");
            edtUserName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }
    /**
     * HideReturnsTransformationMethod shows the characters as typed, and
     * PasswordTransformationMethod masks them; the eye icon always shows the opposite of the
     * current state.
     */
    private void toggleShowPassword(){
        if(showPassword){
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // show password
            imgShowPassword.setImageResource(R.drawable.ic_eye_close);
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); // hide password
            imgShowPassword.setImageResource(R.drawable.ic_eye_open);
        }
    }

    /**
     * Same empty-or-not rule as the user name: only the empty string fails, so a name made of
     * spaces is accepted.
     */
    private boolean checkValidationFirstName() {
        if(edtFirstName.getText().toString().isEmpty()){
            txtFirstNameValidation.setVisibility(View.VISIBLE);
            txtFirstNameValidation.setText(getString(R.string.please_enter_your_first_name));
            edtFirstName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtFirstNameValidation.setText("");
            edtFirstName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * Required check for the business activity field, using the same empty-or-not rule and red or
     * gray backgrounds.
     */
    private boolean checkValidationActivity() {
        if(edtActivity.getText().toString().isEmpty()){
            txtActivityValidation.setVisibility(View.VISIBLE);
            txtActivityValidation.setText(getString(R.string.please_enter_your_business_activity));
            edtActivity.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtActivityValidation.setText("");
            edtActivity.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }
    /**
     * Required check for the last name, with the same rule as the first name.
     */
    private boolean checkValidationLastName() {
        if(edtLastName.getText().toString().isEmpty()){
            txtLastNameValidation.setVisibility(View.VISIBLE);
            txtLastNameValidation.setText(getString(R.string.please_enter_your_last_name));
            edtLastName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtLastNameValidation.setText("");
            edtLastName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * Uses the stored code, not the text of edtCountry, so the check can only pass after a pick
     * from the list. The red or gray background goes on the country row container.
     */
    private boolean checkValidationCountry() {
        if(countryCode == 0){
            txtCountryValidation.setText(R.string.please_enter_your_country);
            linearEdtCountry.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtCountryValidation.setText("");
            linearEdtCountry.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    /**
     * Only emptiness is checked for the phone number; its format is not examined.
     */
    private boolean checkValidationMobile() {
        if(edtPhone.getText().toString().isEmpty()){
            txtMobileValidation.setVisibility(View.VISIBLE);
            txtMobileValidation.setText(getString(R.string.please_enter_mobile));
            edtPhone.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        } else {
            txtMobileValidation.setText("");
            edtPhone.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
            return true;
        }
    }

    private boolean checkValidationEmail() {
        if(edtEmail.getText().toString().isEmpty()){
            txtEmailValidation.setVisibility(View.VISIBLE);
            edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            txtEmailValidation.setText(getString(R.string.please_enter_email));
            return false;
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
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
    }


    /**
     * Removing the click listener is what blocks a second submission while one is running;
     * hideLoaderSign is the only place that puts a handler back.
     */
    private void showLoaderSign(){
        rippleSignUp.setOnClickListener(null);
        animLottieLoader.setVisibility(View.VISIBLE);
        txtSignUp.setVisibility(View.GONE);
    }

    /**
     * Installs a new listener with the same debounce logic as objectActions, so the button works
     * again after a failed check or a finished request.
     */
    private void hideLoaderSign(){
        rippleSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                checkValidation();
            }
        });
        animLottieLoader.setVisibility(View.GONE);
        txtSignUp.setVisibility(View.VISIBLE);
    }



    /**
     * Entry point for both the sign-up tap and every retry in handleConnectionOnError; it rereads
     * all fields, so a retry sends whatever the form holds at that moment.
     */
    private void checkValidation() {

        // The button is locked before checking, and each path has to unlock it again: this method
        // does it when a check fails, and postToSignUp does it after a response.
        showLoaderSign();

        // && stops at the first false, so only the first failing field in this order is marked,
        // and later fields keep their old state; with last name and email both empty, only last
        // name turns red on this tap.
        Boolean finalCheck = checkValidationFirstName() && checkValidationLastName() && checkValidationCountry() && checkValidationEmail() && checkValidationUsername() && checkValidationPassword() && checkValidationMobile() && checkValidationActivity();

        if(finalCheck){

            // The website field is sent as typed, possibly empty, since no check covers it.
            apiPostSignUpUserRequest = new APIPostSignUpUserRequest(edtUserName.getText().toString() , edtEmail.getText().toString() , edtPassword.getText().toString() , edtFirstName.getText().toString() , edtLastName.getText().toString() , edtPhone.getText().toString() , edtWebSite.getText().toString() , edtActivity.getText().toString() , countryCode);

            postToSignUp();

        } else {
            // A failed check sends no request, so the button is unlocked at once.
            hideLoaderSign();
        }
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread, because
     * the callbacks change views, show dialogs and navigate.
     */
    private void postToSignUp(){
        APIClient.getInstance().postSignUpUser(apiPostSignUpUserRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSignUpUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onDestroyView cancel a request that is
                        // still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(APIPostSignUpUserResponse apiPostSignUpUserResponse) {

                        if(apiPostSignUpUserResponse != null){

                            hideLoaderSign();
                            // isResult() tells success from a rejection the server reported; both
                            // carry a message in getErrorMessage(), which is shown either way.
                            if(apiPostSignUpUserResponse.isResult()){

                                // The dialog's confirm callback does nothing, so closing it has no
                                // further effect; navigation happens straight after showing it.
                                SuccessSignUpDialog.getInstance().showDialog(context, activity, new SuccessSignUpDialog.onClickDialogListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                },apiPostSignUpUserResponse.getErrorMessage());

                                // Sends the user on to the login screen right after a successful
                                // sign-up.
                                Navigation.findNavController(viewCreateAccountFragment).navigate(R.id.loginFragment);
                            } else {
                                // The sign-up was rejected: the server's message is shown and the
                                // form stays filled in for another attempt.
                                CustomSnackbar.getInstance().showSnack(activity, context , apiPostSignUpUserResponse.getErrorMessage(), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                }, "fromCustomError", true);
                            }
                        } else {
                            // A null response falls back to the generic error text.
                            CustomSnackbar.getInstance().showSnack(activity, context , getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", true);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // The button is unlocked before the error is handled, so a tap on the
                        // snackbar's retry can submit again.
                        hideLoaderSign();
                        handleConnectionOnError(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces the Room country table with the new list: all rows are deleted first, then each
     * country is given the drawable that World returns for its code, flagged with
     * setCountry(true), inserted, and collected for the adapter.
     */
    private void getFlags(ArrayList<Country> countryArrayList){
        // World has to be initialised with the application before getFlagOf is called; the
        // application context is used here.
        World.init(MyApplication.getInstance());
        ArrayList<Country> countriesFav = new ArrayList<>();

        // Deleting first means the table holds only the latest list, with no duplicates from
        // earlier loads.
        countryDao.deleteAll();
        for(Country country : countryArrayList){
            int flagCounty = World.getFlagOf(country.getCode());
            country.setDrawbleId(flagCounty);
            country.setCountry(true);
            countryDao.insert(country);
            countriesFav.add(country);
            Log.i("flagCountry", String.valueOf(flagCounty));
        }

        // The adapter receives the same Country objects that were stored, so each row already has
        // its flag id.
        countryListAdapter.addNewItems(countriesFav);

    }

    /**
     * Fetches the country list that fills the picker; the form stays hidden behind the loader
     * until this returns, and a failure shows the connection-failed panel instead.
     */
    private void getCountries() {

        APIClient.getInstance().getCountries(false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Country>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<Country> countryArrayList) {

                        // The form is shown before the rows are added, so it appears as soon as
                        // the data is in.
                        hideLoader();

                        getFlags(countryArrayList);

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The form stays hidden on failure, since a country cannot be chosen
                        // without the list.
                        showFaildConnection();

                        // The tryAgain callback only dismisses the snackbar and does not request
                        // the countries again.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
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
     * Picks the snackbar for a failed sign-up by error type. No connectivity gets the
     * internet-problem message; HTTP errors, unknown hosts and anything else get the generic
     * message. Every branch's retry calls checkValidation again.
     */
    public void handleConnectionOnError(Throwable e) {
        // NoConnectivityException is the application's own type from its connectivity utilities,
        // and it is tested first.
        if (e instanceof NoConnectivityException) {
            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.internet_connection_problem_check), new CustomSnackbar.onClickSnackListener() {
                @Override
                public void tryAgain() {
                    checkValidation();
                }
            }, "fromErrorConnection", true);
        } else if (e instanceof HttpException) {
            // The HTTP status from Retrofit's HttpException picks the branch below; every branch
            // shows the same generic message, and only the tag passed to the snackbar differs.
            int code = ((HttpException) e).code();
            Gson gson = new Gson();

            ResponseBody errorBody = null;
            // Reading the error body can throw IOException; it is caught and printed, so the
            // snackbar below still shows.
            try {
                errorBody = ((HttpException) e).response().errorBody();

                String response = errorBody.string();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (code == 500) {
                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                    @Override
                    public void tryAgain() {
                        checkValidation();
                    }
                }, "fromErrorConnection", true);
            } else if (code == 503) {
                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                    @Override
                    public void tryAgain() {
                        checkValidation();
                    }
                }, "fromErrorConnection", true);
            } else if (code == 480) {
                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new  CustomSnackbar.onClickSnackListener() {
                    @Override
                    public void tryAgain() {
                        checkValidation();
                    }
                }, "fromErrorConnection", true);
            } else {
                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                    @Override
                    public void tryAgain() {
                        checkValidation();
                    }
                }, "fromCustomError", true);
            }
        } else if (e instanceof UnknownHostException) {
            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                @Override
                public void tryAgain() {
                    checkValidation();
                }
            }, "fromErrorConnection", true);
        } else {
            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                @Override
                public void tryAgain() {
                    checkValidation();
                }
            }, "fromErrorConnection", true);
        }
    }

    /**
     * Filters the picker by name: countryDao returns matching rows from the table that getFlags
     * fills, the list is shown, and its items are replaced with the matches.
     */
    private void searchInCountry(String findTittle){

        ArrayList<Country> countries = new ArrayList<>();

        countries.addAll(countryDao.getCountriesWithName(findTittle));

        framCountry.setVisibility(View.VISIBLE);
        // Removing all items first means the list shows only the matches, not the matches added
        // after the full list.
        countryListAdapter.removeAllItems();
        countryListAdapter.addNewItems(countries);


    }

}
