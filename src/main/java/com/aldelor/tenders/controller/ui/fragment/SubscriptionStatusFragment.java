/*
 * Shows the current subscription that the API returns and offers an upgrade. When the view is
 * created, the fragment takes over the shared MainActivity toolbar and shows the loading panel. It
 * then requests the subscription on an IO thread and fills the name, dates, note and upgrade
 * controls on the main thread. Three helpers switch between the loading, content and
 * failed-connection panels so that exactly one is visible. Each request's Disposable goes into one
 * CompositeDisposable, which onDestroyView clears. The retry text and the error handler both
 * repeat the show-loader-then-fetch pair, and the upgrade button navigates to upgradeFragment.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIGetSubscriptionResponse;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubscriptionStatusFragment extends Fragment {

    @BindView(R.id.name)
    TextView txtName;

    @BindView(R.id.startDate)
    TextView txtStartDate;

    @BindView(R.id.endDate)
    TextView txtEndDate;

    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;

    @BindView(R.id.linearSub)
    ConstraintLayout linearSub;

    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;

    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;


    @BindView(R.id.layoutButtonUpgrade)
    LinearLayout layoutButtonUpgrade;


    @BindView(R.id.rippleUpgrade)
    MaterialRippleLayout rippleUpgrade;

    @BindView(R.id.linearLottieLoader)
    LinearLayout linearLottieLoader;

    @BindView(R.id.txtSubmit)
    TextView txtSubmit;

    @BindView(R.id.textNote)
    TextView textNote;

    @BindView(R.id.textUpgradeMessage)
    TextView textUpgradeMessage;

    private Activity activity;
    private Context context;
    private View viewSubscriptionStatusFragment;
    /**
     * Time of the last accepted upgrade tap, taken from SystemClock.elapsedRealtime. It is 0 until
     * the first tap.
     */
    private long myLastClickTime = 0;
    /**
     * Collects the subscription from every getSubscription call, including retries. It can stay
     * final and serve a recreated view because clear() disposes the current entries but still
     * accepts later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_status, container, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored for Navigation.findNavController in the upgrade click handler, which runs later
        // than this method.
        this.viewSubscriptionStatusFragment = view;
        viewChange(view);
        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests here stops onNext and onError from writing to views of a
        // destroyed view hierarchy.
        disposables.clear();
    }

    /**
     * Reconfigures the activity-wide toolbar for this screen. It locks the drawer, sets the
     * subscription title and leaves only the back button active, with ripple alpha 30. The two
     * right-hand actions are hidden, their ripples set to 0 and their listeners removed, so
     * handlers set by an earlier screen cannot fire. The bottom bar is hidden as well.
     */
    private void viewChange(View view) {
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.subscription);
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

    private void objectActions() {

        // The first load starts at once, and the retry text repeats the same loader-then-fetch
        // pair.
        showLoader();
        getSubscription();
        txtTryAgain.setOnClickListener(view -> {
            showLoader();
            getSubscription();
        });
        rippleUpgrade.setOnClickListener(view -> {
            // The tap is ignored whenever the helper returns true for the stored time. Otherwise
            // the time is recorded before navigating, so a quick second tap is checked against
            // this tap rather than the older one.
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Navigation.findNavController(viewSubscriptionStatusFragment).navigate(R.id.upgradeFragment);
        });

    }

    /**
     * Loading state, with only the loader panel visible. hideLoader and showFaildConnection set
     * the same three views, each leaving exactly one visible.
     */
    private void showLoader() {
        linearSub.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void hideLoader() {
        linearSub.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void showFaildConnection() {
        linearSub.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the call on Schedulers.io and delivers results on the main thread, which the view
     * updates in onNext and onError require. Each call builds a new Observer, so a retry starts an
     * independent subscription that is tracked in disposables.
     */
    private void getSubscription() {
        APIClient.getInstance().getSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSubscriptionResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(APIGetSubscriptionResponse apiGetSubscriptionResponse) {

                        // A null response skips the content panel. The loader stays visible and an
                        // error snackbar is shown instead.
                        if (apiGetSubscriptionResponse != null) {
                            hideLoader();
                            txtName.setText(apiGetSubscriptionResponse.getName());
                            txtStartDate.setText(apiGetSubscriptionResponse.getStartDate());
                            txtEndDate.setText(apiGetSubscriptionResponse.getEndDate());
                            // A null note shows the no_note string instead of leaving the field
                            // with its layout default.
                            if (apiGetSubscriptionResponse.getNote() != null) {
                                textNote.setText(apiGetSubscriptionResponse.getNote());
                            } else {
                                textNote.setText(R.string.no_note);
                            }

                            // The upgrade button appears only when the response allows an upgrade.
                            // A null upgrade message hides just the message text, and the button
                            // stays visible.
                            if (apiGetSubscriptionResponse.isCanUpgrade()) {
                                layoutButtonUpgrade.setVisibility(View.VISIBLE);
                                if (apiGetSubscriptionResponse.getUpgradeMessage() != null) {
                                    textUpgradeMessage.setText(apiGetSubscriptionResponse.getUpgradeMessage());
                                } else {

                                    textUpgradeMessage.setVisibility(View.GONE);
                                }
                            } else {
                                layoutButtonUpgrade.setVisibility(View.GONE);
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
                        // The failure panel is shown before ErrorUtility handles the error. Its
                        // retry callback goes back to the loader, fetches again and dismisses the
                        // snackbar.
                        showFaildConnection();
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                showLoader();
                                getSubscription();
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
