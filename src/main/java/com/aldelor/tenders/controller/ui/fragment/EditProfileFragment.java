/*
 * Loads the country list from the API, stores it in the local country table with a flag drawable
 * for each entry, and only then fetches the user's profile to fill an edit form. The user edits
 * the form and submits it, and the changes are posted back to the API. Control runs onCreateView →
 * onViewCreated → objectActions → getCountries → getFlags → getProfile → preaperPageEdit.
 * Submitting runs checkValidation → postSetProfile. The fields countryCode and profile connect the
 * loading path to the submit path. Every Rx subscription goes into disposables, which
 * onDestroyView clears.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseCountryAdapter;
import com.aldelor.tenders.controller.ui.dialog.ChangePasswordDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.database.roomDao.CountryDao;
import com.aldelor.tenders.database.roomDao.ProfileDao;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSetProfileRequest;
import com.aldelor.tenders.model.base_object.Country;
import com.aldelor.tenders.model.base_object.Profile;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import widget.com.countrypicker.World;

public class EditProfileFragment extends Fragment {
    private Context context;
    /**
     * Both DAOs are read from the application's shared database when the fragment is constructed.
     * countryDao is rewritten by getFlags, and profileDao's stored row is updated after a
     * successful submit.
     */
    ProfileDao profileDao = MyApplication.getInstance().database.profileDao();
    CountryDao countryDao = MyApplication.getInstance().database.countryDao();
    @BindView(R.id.rippleSubmit)
    MaterialRippleLayout rippleSubmit;
    @BindView(R.id.txtChangePassword)
    TextView txtChangePassword;
    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;
    @BindView(R.id.editProfileScrollView)
    NestedScrollView editProfileScrollView;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtMobile)
    EditText edtMobile;
    @BindView(R.id.edtCountry)
    TextView edtCountry;
    @BindView(R.id.edtWebSite)
    EditText edtWebSite;
    @BindView(R.id.edtActivity)
    EditText edtActivity;
    @BindView(R.id.imgShowCountry)
    ImageView imgShowCountry;
    @BindView(R.id.framCountry)
    FrameLayout framCountry;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.linearLottieLoader)
    LinearLayout animLottieLoader;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.txtFirstNameValidation)
    TextView txtFirstNameValidation;
    @BindView(R.id.txtLastNameValidation)
    TextView txtLastNameValidation;
    @BindView(R.id.txtEmailValidation)
    TextView txtEmailValidation;
    @BindView(R.id.txtActivityValidation)
    TextView txtActivityValidation;
    @BindView(R.id.txtMobileValidation)
    TextView txtMobileValidation;
    @BindView(R.id.txtCountryValidation)
    TextView txtCountryValidation;
    @BindView(R.id.linearEdtCountry)
    LinearLayout linearEdtCountry;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.recyclerViewCountry)
    RecyclerView recyclerViewCountry;
    /**
     * Lists the countries that getFlags delivers. A click on an item sets the selected country for
     * the form.
     */
    BaseCountryAdapter baseCountryAdapter;
    private Activity activity;
    private LinearLayoutManager linearLayoutManager;
    public View viewEditProfileFragment;
    /**
     * Holds the selected country's code. Zero means no country is chosen, and
     * checkValidationCountry rejects that value. It is set by a picker click or parsed from the
     * loaded profile.
     */
    private int countryCode = 0;
    /**
     * Receives every country that getFlags processes, and is then handed to the adapter in one
     * addAll call.
     */
    private ArrayList<Country> countris = new ArrayList<>();
    /**
     * Holds the profile most recently passed to preaperPageEdit. checkValidation reads its
     * notification setting so that a submit sends that setting back unchanged.
     */
    private Profile profile;
    /**
     * Collects each request's Disposable from onSubscribe, so that onDestroyView can stop them all
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, because the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Clears the window's fullscreen flag so that the status bar shows while this screen is
        // open.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        // Binds the @BindView fields to the inflated view. Every later method touches those
        // fields, so this must run before onViewCreated.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        viewEditProfileFragment = view;
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared MainActivity toolbar is configured first. objectActions then wires the form
        // and starts loading data.
        viewChange(view);
        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending requests so their callbacks do not update views after they are
        // unbound, and it leaves the container usable if the view is created again.
        disposables.clear();
    }

    /**
     * The page has three states: the loader, the form, and the connection-failure panel. Each of
     * these three methods shows exactly one of them.
     */
    private void showLoader() {
        editProfileScrollView.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    /**
     * Called when getProfile delivers a result. If the profile is null, showFaildConnection
     * immediately replaces the form.
     */
    private void hideLoader() {
        editProfileScrollView.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void showFaildConnection() {
        editProfileScrollView.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    private void objectActions() {
        // The form stays hidden behind the loader until getProfile succeeds. Because of this, a
        // submit can only start after profile has been set.
        showLoader();
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewCountry.setHasFixedSize(true);
        recyclerViewCountry.setLayoutManager(linearLayoutManager);
        recyclerViewCountry.setItemAnimator(new DefaultItemAnimator());
        // On a picker click, the country name and code go into the form, the country's flag
        // replaces the search icon, and the list collapses. The check then runs again, so a red
        // country field turns gray as soon as a country is picked.
        baseCountryAdapter = new BaseCountryAdapter(context, false, new BaseCountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Country item, int position) {
                edtCountry.setText(item.getName());
                countryCode = item.getCode();
                imgShowCountry.setImageResource(R.drawable.ic_arrow_down);
                imgSearch.setImageResource(item.getDrawbleId());
                framCountry.setVisibility(View.GONE);
                checkValidationCountry();
            }
        });
        recyclerViewCountry.setAdapter(baseCountryAdapter);
        // An email text field, with suggestions turned off.
        edtEmail.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Opens the change-password dialog. This fragment ignores the result that is passed to
        // onConfirm.
        txtChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ChangePasswordDialog.getInstance().showDialog(context, activity, new ChangePasswordDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm(String result) {

                    }
                });

            }
        });
        // This first submit listener has no click-time check. After the first submit,
        // hideLoaderSign replaces it with a listener that does have one.
        rippleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidation();
            }
        });
        // The first-name, last-name, email and mobile fields each re-run their own check after
        // every edit. A field marked red turns gray as soon as its text passes, for example when a
        // character is typed into an empty first name.
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkValidationFirstName();
            }
        });
        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkValidationLastName();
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
                checkValidationMobile();
            }
        });

        // The arrow icon toggles the country list. An open list closes, and a closed list opens.
        imgShowCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibiltyCountry(framCountry.getVisibility() != View.VISIBLE);
            }
        });
        // Tapping the country field always opens the list, even if it is already open.
        linearEdtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibiltyCountry(true);
            }
        });
        // Starts the loading chain. Countries are loaded first, and the profile is requested only
        // after them.
        getCountries();
    }

    /**
     * Treats countryCode 0 as missing, marking the country field red and showing the prompt. Any
     * other code clears the prompt and turns the field gray.
     */
    private boolean checkValidationCountry() {
        if (countryCode == 0) {
            txtCountryValidation.setText(R.string.please_enter_your_country);
            linearEdtCountry.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        txtCountryValidation.setText("");
        linearEdtCountry.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
        return true;
    }

    /**
     * true shows the list with a close icon. false hides it and restores the down arrow.
     */
    private void changeVisibiltyCountry(boolean status) {

        if (!status) {
            imgShowCountry.setImageResource(R.drawable.ic_arrow_down);
            framCountry.setVisibility(View.GONE);
        } else {
            imgShowCountry.setImageResource(R.drawable.ic_close);
            framCountry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the elapsed-realtime timestamp of the last accepted submit click. The debounced
     * listener in hideLoaderSign reads and updates it.
     */
    private long myLastClickTime = 0;

    /**
     * The checks run in this order: first name, last name, country, email, mobile, business
     * activity. Fields after the first failure keep whatever look they had before. For example,
     * with an empty last name and a malformed email, only the last name turns red. The website
     * field is not checked, so it may be submitted empty.
     */
    private void checkValidation() {

        // Removes the submit listener before validating. The button cannot start a second request
        // until hideLoaderSign puts a listener back, either after a failed check or after the
        // request ends.
        showLoaderSign();
        // stops at the first field that fails
        boolean everyThingisOk = checkValidationFirstName()
                && checkValidationLastName() && checkValidationCountry() &&
                checkValidationEmail() && checkValidationMobile() &&
                checkValidationActivity();

        if (everyThingisOk) {
            // The request is built from the current text without trimming, so a field holding only
            // spaces passes the emptiness checks and is sent as typed.
            APIPostSetProfileRequest apiPostSetProfileRequest = new APIPostSetProfileRequest(edtEmail.getText().toString(), edtFirstName.getText().toString(), edtLastName.getText().toString(),
                    edtMobile.getText().toString(), edtWebSite.getText().toString(), edtActivity.getText().toString(), countryCode, profile.getGetNotification());
            // This local copy hides the profile field. It carries only names, email, phone,
            // website and activity, not the country. The success path in postSetProfile reads its
            // phone.
            Profile profile = new Profile();
            profile.setFirstName(apiPostSetProfileRequest.getFirstName());
            profile.setLastName(apiPostSetProfileRequest.getLastName());
            profile.setEmail(apiPostSetProfileRequest.getEmail());
            profile.setPhone(apiPostSetProfileRequest.getPhone());
            profile.setWebsite(apiPostSetProfileRequest.getWebsite());
            profile.setActivity(apiPostSetProfileRequest.getActivity());
            postSetProfile(apiPostSetProfileRequest, profile);
        }else{
            // A failed check leaves the red marking from that check visible and restores the
            // submit button.
            hideLoaderSign();
        }

    }

    /**
     * Accepts any non-empty business activity text. The checks for first name, last name and
     * mobile below follow the same rule for their own fields.
     */
    private boolean checkValidationActivity() {
        if (edtActivity.getText().toString().isEmpty()) {
            txtActivityValidation.setVisibility(View.VISIBLE);
            txtActivityValidation.setText(getString(R.string.please_enter_your_business_activity));
            edtActivity.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        txtActivityValidation.setText("");
        edtActivity.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
        return true;
    }

    private boolean checkValidationFirstName() {
        if (edtFirstName.getText().toString().isEmpty()) {
            txtFirstNameValidation.setVisibility(View.VISIBLE);
            txtFirstNameValidation.setText(getString(R.string.please_enter_your_first_name));
            edtFirstName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        txtFirstNameValidation.setText("");
        edtFirstName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
        return true;
    }

    private boolean checkValidationLastName() {
        if (edtLastName.getText().toString().isEmpty()) {
            txtLastNameValidation.setVisibility(View.VISIBLE);
            txtLastNameValidation.setText(getString(R.string.please_enter_your_last_name));
            edtLastName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        txtLastNameValidation.setText("");
        edtLastName.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
        return true;
    }

    private boolean checkValidationMobile() {
        if (edtMobile.getText().toString().isEmpty()) {
            txtMobileValidation.setVisibility(View.VISIBLE);
            txtMobileValidation.setText(getString(R.string.please_enter_mobile));
            edtMobile.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        txtMobileValidation.setText("");
        edtMobile.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
        return true;
    }

    /**
     * Emptiness is tested first so that an empty field shows its own prompt rather than the
     * wrong-format message.
     */
    private boolean checkValidationEmail() {
        if (edtEmail.getText().toString().isEmpty()) {
            txtEmailValidation.setVisibility(View.VISIBLE);
            txtEmailValidation.setText(getString(R.string.please_enter_email));
            edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
            txtEmailValidation.setVisibility(View.VISIBLE);
            txtEmailValidation.setText(getString(R.string.please_enter_email_correctly));
            edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_red));
            return false;
        }
        txtEmailValidation.setText("");
        edtEmail.setBackground(context.getResources().getDrawable(R.drawable.bg_edittext_gray));
        return true;
    }

    /**
     * Hides the submit label behind the animated loader while a request is in progress.
     */
    private void showLoaderSign() {
        rippleSubmit.setOnClickListener(null);
        animLottieLoader.setVisibility(View.VISIBLE);
        txtSubmit.setVisibility(View.GONE);
    }

    /**
     * Re-enables submitting. The new listener runs checkValidation again only if the click is not
     * too soon after the last accepted one.
     */
    private void hideLoaderSign() {
        rippleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*Check Last Click event*/
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {/*this click so quickly that is not ok*/
                    // A click that comes too soon is dropped without updating myLastClickTime, so
                    // the next click is still measured against the last accepted one.
                    return;
                }
                // Records the time of this accepted click before validating, so a rapid second tap
                // is dropped even if validation fails.
                myLastClickTime = SystemClock.elapsedRealtime();

                checkValidation();
            }
        });
        animLottieLoader.setVisibility(View.GONE);
        txtSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the shared MainActivity toolbar instead of a toolbar of its own, so every element this
     * screen relies on is set here.
     */
    private void viewChange(View view) {
        // Locking the drawer keeps the side menu closed on this screen.
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.edit_profile);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        // A ripple alpha of zero, together with the null listeners below, leaves the two
        // right-hand toolbar buttons hidden and unresponsive. Only the back ripple (alpha 30)
        // reacts.
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        // Back in the toolbar goes through the activity's onBackPressed, the same path the success
        // branch of postSetProfile takes.
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.instance().onBackPressed();
            }
        });
        // Hides the bottom bar so that the form uses the full height.
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    /**
     * Fills the form from a loaded profile. A null field leaves its input as it was. Setting text
     * fires the TextWatchers, so, for example, a stored first name of "" is shown in red as soon
     * as the page loads.
     */
    private void preaperPageEdit(Profile profili) {
        // The profile is stored before the null check, so a later submit always reads the profile
        // most recently loaded.
        this.profile = profili;
        if (profili != null) {
            if (profile.getFirstName() != null) {
                edtFirstName.setText(profile.getFirstName());
            }
            if (profile.getLastName() != null) {
                edtLastName.setText(profile.getLastName());
            }
            if (profile.getEmail() != null) {
                edtEmail.setText(profile.getEmail());
            }
            if (profile.getPhone() != null) {
                edtMobile.setText(profile.getPhone());
            }
            if (profile.getCountry() != null) {
                edtCountry.setText(profile.getCountry());
            }
            if (profile.getWebsite() != null) {
                edtWebSite.setText(profile.getWebsite());
            }
            if (profile.getActivity() != null) {
                edtActivity.setText(profile.getActivity());
            }
            // The country code arrives as a string and is parsed into countryCode. A stored "0"
            // counts as no country, so the flag is not changed and the country check fails on
            // submit.
            countryCode = Integer.parseInt(profile.getCountryCode());
            if(countryCode!=0){
               // getFlags has already called World.init by this point, because getProfile is only
               // requested from getCountries' onNext, after getFlags returns.
               int resourceIdFlag= World.getFlagOf(countryCode);
               imgSearch.setImageResource(resourceIdFlag);
            }
        }

    }

    /**
     * Sends the request on the io scheduler and handles the result on the main thread. The Profile
     * argument is the form copy built in checkValidation, and its phone is written to the local
     * profile row on success.
     */
    private void postSetProfile(APIPostSetProfileRequest apiPostSetProfileRequest, final Profile profile) {
        APIClient.getInstance().postSetProfile(apiPostSetProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean isPosted) {
                        // The submit button is restored before branching, so every result, whether
                        // null, false or true, re-enables it.
                        hideLoaderSign();
                        // A null result and a false result both show the same generic error
                        // snackbar and keep the user on the form.
                        if (isPosted == null) {
                            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", false);
                        } else if (isPosted) {
                            // Updates the locally stored profile row, found by its own id, with
                            // the phone from the submitted copy; the stored user name is kept.
                            Profile profileUpdate = profileDao.getProfile();
                            profileDao.updateProfile(profileUpdate.getProfileId(), profile.getPhone(), profileUpdate.getUserName());
                            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.profile_was_successfuly_edited), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromSuccess", false);
                            // After a successful save the screen closes through the activity's
                            // back handling, returning to the previous screen.
                            MainActivity.instance().onBackPressed();
                        } else {
                            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the button is restored first. ErrorUtility's retry then runs
                        // checkValidation again, which re-validates the current form and submits
                        // again if it passes.
                        hideLoaderSign();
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

    /**
     * World must be initialized before getFlagOf is called. The country table is cleared and then
     * refilled, so it holds exactly this response's countries, each saved with its flag resource
     * id and marked as a country.
     */
    private void getFlags(ArrayList<Country> countries) {
        World.init(MyApplication.getInstance());
        ArrayList<Country> countriesTemp = new ArrayList<>();
        countryDao.deleteAll();
        for (Country country : countries) {
            int resourceId = World.getFlagOf(country.getCode());
            country.setDrawbleId(resourceId);
            country.setCountry(true);
            countryDao.insert(country);
            countris.add(country);
            Log.i("flagCountry", String.valueOf(resourceId));
        }
        // The adapter receives the whole accumulated list in one call, after every entry has its
        // flag id set.
        baseCountryAdapter.addAll(countris);
    }

    /**
     * Requests the country list. Its success handler chains the profile request, and its failure
     * handler binds retrying to this same method.
     */
    private void getCountries() {
        APIClient.getInstance().getCountries(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Country>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<Country> countries) {
                        // Countries are processed before the profile is requested, so World is
                        // ready when preaperPageEdit looks up the profile's flag.
                        getFlags(countries);
                        getProfile();

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Shows the failure panel and points its try-again button at getCountries.
                        // The button's listener is replaced on each failure, so it always retries
                        // the request that failed last.
                        showFaildConnection();
                        txtTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getCountries();
                            }
                        });
                        // A second retry path goes through ErrorUtility's prompt, which also
                        // dismisses the snackbar after restarting the request.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                getCountries();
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
     * Requests the user's profile. A non-null result fills the form and reveals it, while null or
     * an error shows the failure panel instead.
     */
    private void getProfile() {
        APIClient.getInstance().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Profile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Profile profile) {
                        // The form is revealed before the null check. A null profile switches
                        // straight to the failure panel, so the form stays visible only when a
                        // profile arrived.
                        hideLoader();
                        if (profile != null) {
                            Log.i("databaseprofile", String.valueOf(profile.getFirstName()));
                            preaperPageEdit(profile);
                        } else {
                            showFaildConnection();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Binds the try-again button to getProfile alone. The country list already
                        // loaded is kept and not fetched again.
                        showFaildConnection();
                        txtTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getProfile();
                            }
                        });
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                getProfile();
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
