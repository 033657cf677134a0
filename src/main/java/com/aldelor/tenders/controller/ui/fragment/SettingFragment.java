/*
 * Runs the settings screen. It styles the shared MainActivity toolbar, fetches the user's profile
 * from the API, and then syncs a notification checkbox with the profile's flag and a stored
 * preference. Three panel helpers switch between loader, content card and connection-failure
 * layout. Turning notifications on sends the Firebase token to the server. Turning them off first
 * asks for confirmation in a dialog and then calls the remove endpoint. Only a true server reply
 * changes the stored preference and the checkbox. Every RxJava subscription goes into one
 * CompositeDisposable, which is cleared in onDestroyView.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.dialog.NotificationWarningDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.database.roomDao.ProfileDao;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.base_object.Profile;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <h>SettingFragment</h>
 * <P>display setting layout to show information about settings</P>
 */
public class SettingFragment extends Fragment {

    private View viewSettingFragment;
    /**
     * Elapsed-realtime stamp of the last accepted edit-profile tap, where 0 means none yet.
     * Utility compares against it so that rapid repeated taps do not navigate twice.
     */
    private long myLastClickTime = 0;
    private Activity activity;
    private Context context;
    /**
     * Collects the subscriptions of the profile and notification requests. clear() in
     * onDestroyView disposes them but keeps the container usable if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts as an empty Profile and is replaced by the fetched one before preaperPage reads its
     * notification flag.
     */
    private Profile profileObject = new Profile();
    ProfileDao profileDao = MyApplication.getInstance().database.profileDao();
    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.cardSetting)
    CardView cardSetting;
    @BindView(R.id.notifyCheckBox)
    CheckBox notifyCheckBox;
    @BindView(R.id.rippleNotification)
    MaterialRippleLayout rippleNotification;
    @BindView(R.id.rippleEditProfile)
    MaterialRippleLayout rippleEditProfile;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Leaves full-screen mode, which SplashFragment turns on, so the toolbar and status bar
        // can show again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The activity and context are cached here and later passed to dialogs, snackbars and
        // resource lookups inside async callbacks.
        activity = this.getActivity();
        context = this.getContext();
        // Fills the @BindView fields from this view. It must run before onViewCreated touches any
        // of them.
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        // Kept so the edit-profile click listener can find the NavController from this fragment's
        // view.
        viewSettingFragment = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is set up first; objectActions then shows the loader and starts the profile
        // request.
        viewChange(view);

        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests stops late responses from touching views that no longer
        // exist.
        disposables.clear();
    }

    /**
     * Takes over the activity-wide toolbar for this screen: it locks the drawer and shows a white
     * bar with only a back button.
     */
    private void viewChange(View view) {

        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.setting);

        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);

        // A ripple alpha of 0 suppresses touch feedback on the hidden right-hand buttons, while 30
        // keeps a faint ripple on back.
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);

        // Removes click handlers that a previous screen may have left on the shared right-hand
        // buttons, so tapping their area does nothing here.
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);

        MainActivity.instance().rippleBack.setOnClickListener(v -> MainActivity.instance().onBackPressed());

        // The bottom bar is hidden on this screen.
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    private void objectActions() {

        // The loader stays visible until getProfile's callbacks switch to either the content card
        // or the failure panel.
        showLoader();
        rippleEditProfile.setOnClickListener(v -> {
            // If Utility judges this tap too close to the previous one, it is dropped. Otherwise
            // the time is recorded before navigating, which blocks the next tap.
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            Navigation.findNavController(viewSettingFragment).navigate(R.id.editProfileFragment);
        });
        getProfile();

    }

    /**
     * Called only after the profile has loaded. The checkbox first mirrors the stored preference,
     * and then the row and the box get the same toggle logic.
     */
    private void setNotif() {
        if (GetSharedPreferences.getInstance().getShowNotification()) {
            notifyCheckBox.setChecked(true);
        } else {
            notifyCheckBox.setChecked(false);
        }
        rippleNotification.setOnClickListener(v -> {
            // When notifications are on, turning them off needs confirmation through the dialog.
            // When they are off, the enable request is sent at once.
            if (GetSharedPreferences.getInstance().getShowNotification()) {
                NotificationWarningDialog.getInstance().showDialog(context, activity, new NotificationWarningDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm() {
                        NotificationWarningDialog.getInstance().dismissDialog();
                        postRemoveNotification();
                    }
                });
            } else {
                postAddNotification();
            }
        });
        notifyCheckBox.setOnClickListener(v -> {
            // A CheckBox flips its own state before this listener runs, so this puts it back to
            // the stored value. The box then changes only after a successful server reply.
            notifyCheckBox.setChecked(GetSharedPreferences.getInstance().getShowNotification());
            if (GetSharedPreferences.getInstance().getShowNotification()) {
                NotificationWarningDialog.getInstance().showDialog(context, activity, new NotificationWarningDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm() {
                        NotificationWarningDialog.getInstance().dismissDialog();
                        postRemoveNotification();
                    }
                });
            } else {
                postAddNotification();
            }
        });
    }

    /**
     * Sends the device's Firebase token to the server. A true reply stores the enabled preference,
     * shows a success snackbar and ticks the box. A false or null reply only shows a generic
     * error. A failure hands off to ErrorUtility, whose retry calls this method again.
     */
    public void postAddNotification() {
        LogApp.i("firebaseBidding", "sending notification token");
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because the callbacks update views.
        APIClient.getInstance().getSetNotificationToken(GetSharedPreferences.getInstance().getTokenFireBase(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean responseBody) {

                // A null reply is treated like false: the preference and the checkbox stay
                // unchanged.
                if (responseBody != null) {
                    if (responseBody) {
                        GetSharedPreferences.getInstance().setupNotification(true);
                        CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.notification_enabled_for_you_successfully), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {

                            }
                        }, "fromSuccess", false);
                        notifyCheckBox.setChecked(true);

                    } else {
                        CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {

                            }
                        }, "fromCustomError", false);

                    }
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

                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        // The retry starts a fresh request, which adds a new disposable to the
                        // same container, and then hides the error snackbar.
                        postAddNotification();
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
     * Mirrors postAddNotification for disabling. Only a true reply clears the stored preference
     * and unticks the box. A false or null reply shows a generic error, and a failure offers a
     * retry of this method.
     */
    public void postRemoveNotification() {
        APIClient.getInstance().getRemoveNotificationToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean responseBody) {


                if (responseBody != null) {
                    if (responseBody) {
                        GetSharedPreferences.getInstance().setupNotification(false);
                        CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.notification_disabled_for_you_successfully), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {

                            }
                        }, "fromSuccess", false);
                        notifyCheckBox.setChecked(false);

                    } else {
                        CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {

                            }
                        }, "fromCustomError", false);

                    }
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

                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        postRemoveNotification();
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
     * Loads the profile. A non-null result moves on to addProfileInDataBase, which reveals the
     * settings card. A null result or an error shows the connection-failure panel.
     */
    private void getProfile() {
        APIClient.getInstance().getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Profile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Profile profile) {

                if (profile != null) {
                    Log.i("databaseprofile", String.valueOf(profile.getFirstName()));
                    addProfileInDataBase(profile);
                } else {
                    showFaildConnection();
                }
            }

            @Override
            public void onError(Throwable e) {
                showFaildConnection();
                // The retry action here only dismisses the snackbar and does not request the
                // profile again.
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
     * Stores the profile in profileObject and builds the page from it; nothing is written to a
     * database here.
     */
    private void addProfileInDataBase(Profile profile) {
        this.profileObject = profile;

        preaperPage();
    }


    /**
     * Each of the three panel helpers makes exactly one of card, loader and failure layout visible
     * and hides the other two.
     */
    private void showLoader() {
        cardSetting.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void hideLoader() {
        cardSetting.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);


    }

    private void showFaildConnection() {
        cardSetting.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);


    }


    /**
     * A non-null notification flag from the profile overrides both the checkbox and the stored
     * preference. For example, a stored true with a profile false ends up unticked and stored as
     * false. A null flag leaves the preference as it was, and setNotif then ticks the box from
     * that stored value.
     */
    private void preaperPage() {

        if (profileObject.getGetNotification() != null) {
            if (profileObject.getGetNotification()) {
                notifyCheckBox.setChecked(true);
                GetSharedPreferences.getInstance().setupNotification(true);

            } else {
                notifyCheckBox.setChecked(false);
                GetSharedPreferences.getInstance().setupNotification(false);
            }
        }
        hideLoader();
        // setNotif comes after the preference has been synced, because its first step reads that
        // preference.
        setNotif();

    }

}
