/*
 * Hosts the app's single navigation host and the chrome around it: a toolbar, a bottom bar with
 * home, inbox and filter buttons, and a side drawer. onCreate binds the views, publishes the
 * instance through a static field and wires every click listener in objectAction. Fragments reach
 * back through instance() to recolour the bottom bar, lock or open the drawer and update the
 * unread badge. Back presses are routed by the type of the fragment on screen. Three RxJava calls
 * fetch the store link, register the push token and load the message count; each resolves on the
 * main thread and offers a retry through ErrorUtility on failure.
 */
package com.aldelor.tenders.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.dialog.PermissionNotifDialog;
import com.aldelor.tenders.controller.ui.dialog.SignOutDialog;
import com.aldelor.tenders.controller.ui.fragment.ChooseLoginPageFragment;
import com.aldelor.tenders.controller.ui.fragment.HomeFragment;
import com.aldelor.tenders.controller.ui.fragment.InboxFragment;
import com.aldelor.tenders.controller.ui.fragment.LoginFragment;
import com.aldelor.tenders.controller.ui.fragment.ManageFiltersFragment;
import com.aldelor.tenders.controller.ui.fragment.SplashFragment;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.constants.AppConstants;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Every view field is public and filled by ButterKnife.bind in onCreate, so none may be touched
 * before that call has run.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.cardBottomBar)
    public CardView cardBottomBar;
    @BindView(R.id.imgViewLeftToolbar)
    public ImageView imgViewLeftToolbar;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.imgViewRightSecond)
    public ImageView imgViewRightSecond;
    @BindView(R.id.imgViewRightToolbar)
    public ImageView imgViewRightToolbar;
    @BindView(R.id.rippleBack)
    public MaterialRippleLayout rippleBack;
    @BindView(R.id.rippleFilter)
    public MaterialRippleLayout rippleFilter;
    @BindView(R.id.rippleRightSecond)
    public MaterialRippleLayout rippleRightSecond;
    @BindView(R.id.rippleRightToolbar)
    public MaterialRippleLayout rippleRightToolbar;
    @BindView(R.id.rippleInbox)
    public MaterialRippleLayout rippleInbox;
    @BindView(R.id.rippleHome)
    public MaterialRippleLayout rippleHome;
    @BindView(R.id.imgFilter)
    public ImageView imgFilter;
    @BindView(R.id.imgInbox)
    public ImageView imgInbox;
    @BindView(R.id.imgHome)
    public ImageView imgHome;
    /**
     * Badge container; setCountToMessage is the only method here that changes its visibility.
     */
    @BindView(R.id.linearMessageCount)
    public LinearLayout linearMessageCount;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txtCountMessage)
    public TextView txtCountMessage;

    /**
     * The drawer's lock mode is driven from outside through lockDrawer and unlockDrawer, and its
     * open state takes priority in onBackPressed.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.rippleDrawerSubscription)
    public MaterialRippleLayout rippleDrawerSubscription;
    @BindView(R.id.rippleDrawerHelp)
    public MaterialRippleLayout rippleDrawerHelp;
    @BindView(R.id.rippleDrawerAboutUs)
    public MaterialRippleLayout rippleDrawerAboutUs;
    @BindView(R.id.rippleDrawerContactUs)
    public MaterialRippleLayout rippleDrawerContactUs;
    @BindView(R.id.rippleDrawerRate)
    public MaterialRippleLayout rippleDrawerRate;
    @BindView(R.id.rippleDrawerSetting)
    public MaterialRippleLayout rippleDrawerSetting;
    @BindView(R.id.rippleDrawerSignOut)
    public MaterialRippleLayout rippleDrawerSignOut;
    @BindView(R.id.txtUserName)
    public TextView txtUserName;
    @BindView(R.id.txtPhone)
    public TextView txtPhone;

    @BindView(R.id.rippleDrawerWebsite)
    public MaterialRippleLayout rippleDrawerWebsite;

    /**
     * Taken once from navHost in onCreate; onBackPressed uses it to pop the back stack, while the
     * click handlers look up a controller again by the R.id.nav_host id.
     */
    private NavController navController;

    /**
     * Kept so onBackPressed can read the fragment currently shown inside the host.
     */
    private NavHostFragment navHost;

    /**
     * Holds the application context, not the activity, so it can't be used for anything that needs
     * an activity window.
     */
    private Context context;
    /**
     * One timestamp shared by every throttled listener, so a quick tap on one button also
     * suppresses a tap on any other within the throttle window.
     */
    private long myLastClickTime = 0;
    /**
     * Set in onCreate and never cleared, so it keeps pointing at the last created instance.
     */
    public static MainActivity mainActivity;

    /**
     * Returns null until the first onCreate has run.
     */
    public static MainActivity instance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound fields would stay null.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = getApplicationContext();
        mainActivity = this;

        // Assumes the layout holds a NavHostFragment under R.id.nav_host; if the cast fails or the
        // fragment is absent, onCreate throws.
        navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        navController = navHost.getNavController();
        // Runs last because the listeners it installs use the bound views, the context and
        // mainActivity set above.
        objectAction();
    }

    /**
     * Stores app and device details in preferences, hides the message badge, and attaches click
     * handlers to the back button, every drawer row and the bottom bar.
     */
    private void objectAction() {

        // Stays empty if the package lookup throws, and that empty string is still saved below.
        String versionName = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            Log.i("tagVersion", versionName + packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GetSharedPreferences.getInstance().setupVersionCodeNumber(versionName);

        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The model string is manufacturer and model joined by a space, and the id comes from the
        // secure settings store.
        GetSharedPreferences.getInstance().setupSharedDeviceIDAndDeviceModel(Build.MANUFACTURER + " " +Build.MODEL, Settings.Secure.getString(MyApplication.getInstance().getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        // An empty string hides the badge until getMessageCount supplies a value.
        setCountToMessage("");
        rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        rippleDrawerSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLastClickTimeStatus gets the last recorded time; when it returns true the
                // tap is dropped, otherwise the time is stamped before acting, which is the
                // pattern every handler below repeats.
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The drawer is closed before navigating so the new screen is not left covered by
                // it.
                drawerLayout.closeDrawer(Gravity.START, true);
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.subscriptionStatusFragment);
            }
        });


        rippleDrawerHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                drawerLayout.closeDrawer(Gravity.START, true);
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.helpFragment);
            }
        });


        rippleDrawerAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                drawerLayout.closeDrawer(Gravity.START, true);
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.aboutUsFragment);

            }
        });


        rippleDrawerContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                drawerLayout.closeDrawer(Gravity.START, true);
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.contactUsFragment);
            }
        });


        rippleDrawerRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                drawerLayout.closeDrawer(Gravity.START, true);
                // Instead of navigating, this starts a network request for the link to open.
                getAppUrl();

            }
        });


        rippleDrawerSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                drawerLayout.closeDrawer(Gravity.START, true);
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.settingFragment);

            }
        });


        rippleDrawerSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                drawerLayout.closeDrawer(Gravity.START, true);

                // The sign-out steps run only when the user confirms in the dialog.
                SignOutDialog.getInstance().showDialog(context, mainActivity, new SignOutDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Clearing the whole preference file removes every stored user value, not
                        // only the member id.
                        final SharedPreferences prefs = context.getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.remove("memberId");
                        edit.clear();
                        edit.apply();
                        edit.commit();
                        // The in-memory credentials on the API client are reset as well, since
                        // clearing preferences alone would leave them usable for later requests.
                        APIClient.getInstance().token = "";
                        APIClient.getInstance().memberId = 0;
                        // Navigation happens before the dialog is dismissed, so the login screen
                        // is already in place behind it.
                        Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.loginFragment);
                        SignOutDialog.getInstance().dismissDialog();
                    }
                });

            }
        });


        // The filter and bottom bar buttons navigate directly and don't touch the drawer.
        rippleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.manageFiltersFragment);
            }
        });


        rippleDrawerWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Opens a fixed site address from AppConstants rather than a fetched one.
                Utility.getInstance().openUrlHttp(mainActivity, AppConstants.WEB_SITE_BIIDING);
            }
        });


        rippleHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.homeFragment);

            }
        });


        rippleInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.inboxFragment);
            }
        });

    }

    /**
     * homePage, inboxPage and filterPage set the three bottom bar icons so exactly one appears
     * selected: home or inbox by swapping the drawable, filter by tinting its icon blue instead of
     * gray.
     */
    public void homePage() {
        imgFilter.setColorFilter(context.getResources().getColor(R.color.iconGray));
        imgHome.setImageResource(R.drawable.ic_home__blue);
        imgInbox.setImageResource(R.drawable.ic_inbox);
    }

    public void inboxPage() {
        imgFilter.setColorFilter(context.getResources().getColor(R.color.iconGray));
        imgHome.setImageResource(R.drawable.ic_home_outline);
        imgInbox.setImageResource(R.drawable.ic_inbox_blue);
    }

    public void filterPage() {
        imgFilter.setColorFilter(context.getResources().getColor(R.color.blue));
        imgHome.setImageResource(R.drawable.ic_home_outline);
        imgInbox.setImageResource(R.drawable.ic_inbox);
    }

    /**
     * Null and "" both hide the badge; any other text, such as "3", shows the badge with that
     * exact text, which is not checked to be numeric.
     */
    public void setCountToMessage(String count) {
        if (count == null) {
            linearMessageCount.setVisibility(View.GONE);
        } else if (count.isEmpty()) {
            linearMessageCount.setVisibility(View.GONE);
        } else {
            linearMessageCount.setVisibility(View.VISIBLE);
            txtCountMessage.setText(count);
        }
    }

    /**
     * Static so it can be called with any context and view; a null view or one not attached to a
     * window is ignored rather than passed to the input manager.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Marker for fragments whose back press should simply pop the navigation stack; onBackPressed
     * only checks for the type and never calls its method.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }


    /**
     * Locked closed means the drawer can't be swiped open; openDrawer still opens it from code.
     */
    public void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START, true);
    }

    public void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    /**
     * Checks are ordered: an open drawer is closed first, then the fragment type decides between
     * exiting, jumping to a fixed screen or popping the stack.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = null;
        try {
            // Reads the first child of the host, which is the destination currently shown.
            fragment = navHost.getChildFragmentManager().getFragments().get(0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (fragment != null) {
            // The keyboard is hidden on every handled back press before any navigation.
            hideKeyboardFrom(MyApplication.getInstance().getAppContext(), getCurrentFocus());
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else if (fragment instanceof ChooseLoginPageFragment) {
                finish();
            } else if (fragment instanceof SplashFragment) {
                finish();
            } else if (fragment instanceof HomeFragment) {
                finish();
            } else if (fragment instanceof LoginFragment) {
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.chooseLoginPageFragment);
            } else if (fragment instanceof InboxFragment) {
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.homeFragment);
            } else if (fragment instanceof ManageFiltersFragment) {
                Navigation.findNavController(mainActivity, R.id.nav_host).navigate(R.id.homeFragment);
            } else if (fragment instanceof OnBackPressedListener) {
                navController.popBackStack();
            } else if (!navController.popBackStack()) {
                finish();
            }
        } else {
            // With no fragment found, the platform default handling applies.
            super.onBackPressed();
        }


    }

    // Sends the saved crash trace by mail and deletes the trace file.
    public void sendEmail() {
        // Stays null when the trace file is missing or can't be read.
        String stack = null;
        try (FileInputStream i = openFileInput("stack.trace");
             BufferedReader r = new BufferedReader(new InputStreamReader(i))) {
            StringBuilder trace = new StringBuilder();
            String line;
            // Lines are rejoined with "\n", so the body keeps the original line breaks.
            while ((line = r.readLine()) != null) {
                trace.append(line).append("\n");
            }
            stack = trace.toString();
        } catch (IOException ioe) {
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        StringBuilder body = new StringBuilder("Mail this to support@mail.example: \n");
        body.append(stack).append("\n");

        sendIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"errors@mail.example"});

        sendIntent.putExtra(Intent.EXTRA_TEXT, body.toString());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Error report");
        // This type asks the chooser to offer mail apps.
        sendIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(sendIntent, "Title:"));
        // The file is removed as soon as the chooser starts, whether or not the mail is actually
        // sent.
        deleteFile("stack.trace");
    }


    /**
     * Fetches the link to open off the main thread and opens it on the main thread; a null
     * response shows an error snackbar whose retry does nothing.
     */
    private void getAppUrl() {
        APIClient.getInstance()
                .getAppUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String responseBody) {
                        if (responseBody != null) {
                            Utility.getInstance().openUrl(context, responseBody);
                        } else {
                            CustomSnackbar.getInstance().showSnack(mainActivity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry from the connection error handler repeats the whole request
                        // and then dismisses the snackbar shown for the failure.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                getAppUrl();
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
     * Sends the stored push token to the server; true saves notifications as enabled and shows a
     * success snackbar, while false, null or an error shows an error message.
     */
    public void postAddNotification() {
        APIClient.getInstance()
                .getSetNotificationToken(GetSharedPreferences.getInstance().getTokenFireBase(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final Boolean responseBody) {
                        if (responseBody != null) {
                            // The permission dialog is closed on any non-null reply and on error,
                            // so it doesn't stay open behind the snackbar.
                            if (PermissionNotifDialog.getInstance() != null) {
                                PermissionNotifDialog.getInstance().dismissDialog();
                            }
                            if (responseBody) {
                                // The enabled flag is saved only on a true reply, so false or a
                                // failure leaves the earlier setting in place.
                                GetSharedPreferences.getInstance().setupNotification(true);
                                CustomSnackbar.getInstance().showSnack(mainActivity, context, getString(R.string.notification_enabled_for_you_successfully), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                }, "fromSuccess", false);
                            } else {
                                CustomSnackbar.getInstance().showSnack(mainActivity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                }, "fromCustomError", false);
                            }
                        } else {
                            CustomSnackbar.getInstance().showSnack(mainActivity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PermissionNotifDialog.getInstance() != null) {
                            PermissionNotifDialog.getInstance().dismissDialog();
                        }
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                // Retrying repeats the full registration with the token as stored
                                // at that moment.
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
     * Loads the unread count and passes it to setCountToMessage, so an empty reply hides the
     * badge.
     */
    public void getMessageCount() {
        APIClient.getInstance()
                .getMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String responseBody) {
                        // A null reply is ignored, leaving the badge as it was.
                        if (responseBody != null){
                            setCountToMessage(responseBody);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the shared connection error handler, whose retry calls
                        // this method again.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                getMessageCount();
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
