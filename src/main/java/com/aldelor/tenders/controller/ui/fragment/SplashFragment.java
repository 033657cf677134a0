/*
 * Shows a full-screen splash with the shared toolbar and bottom bar hidden, and fires a start
 * request whose errors go to ErrorUtility. A background thread waits two seconds and then posts
 * navigation to the main thread. It goes to the login-choice page when the saved token is empty
 * and to the home page otherwise. Navigation failures are swallowed on the login path, and on the
 * home path they fall back to the activity's back handling.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashFragment extends Fragment {

    private static final int SPLASH_SCREEN_TIME = 1;
    /**
     * Splash delay in milliseconds: 2000 ms, or 2 seconds, before the navigation runs.
     */
    private static final int MILLI_SECONDS = 2000;

    @BindView(R.id.splashLoader)
    LottieAnimationView splashLoader;
    @BindView(R.id.txtSource)
    TextView txtSource;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        // Enters full-screen mode; SettingFragment clears the same flag.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binds splashLoader and txtSource, so the setTypeface call below has a view to work on.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewChange(view);

        initRecyclerView();


        getStart();

        // Sets the text below the animation in the application's thin typeface.
        txtSource.setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.THIN));

        if (GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext()).isEmpty()) {
            // Without a saved token, go to the login choice after the splash delay
            Thread thread = new Thread(new Runnable() {

                public void run() {
                    try {
                        // The wait happens on a plain thread so the main thread stays free to draw
                        // the splash animation.
                        Thread.sleep(MILLI_SECONDS);
                        // Posted to the main thread once the delay has passed. A RuntimeException
                        // from navigation is ignored in this branch.
                        view.post(() -> {
                            try {
                                Navigation.findNavController(view).navigate(R.id.action_splashFragment_to_chooseLoginPageFragment);
                            } catch (RuntimeException e) {
                            }
                        });
                    } catch (InterruptedException e) {
                        // If the thread is interrupted during the wait, the stack trace is printed
                        // and no navigation happens.
                        e.printStackTrace();
                    }
                }
            });

            thread.start();

        } else {
            // With a saved token, go to the home page after the splash delay
            Thread thread = new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(MILLI_SECONDS);
                        // NavController calls must run on the main thread, so the navigation is
                        // posted through the view.
                        view.post(() -> {
                            try {
                                Navigation.findNavController(view).navigate(R.id.action_splashFragment_to_homeFragment);
                            } catch (RuntimeException e) {
                                // If navigating home throws, the activity's back handling runs
                                // instead.
                                MainActivity.instance().onBackPressed();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

            thread.start();


        }


    }

    /**
     * Locks the drawer and hides both the toolbar and the bottom bar so the splash fills the
     * screen.
     */
    private void viewChange(View view) {


        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.GONE);

        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);


    }

    private void getStart() {

        // The Disposable is not kept, so this request is not cancelled if the fragment goes away.
        // On error, the retry action only dismisses the snackbar.
        APIClient.getInstance().getStart().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean response) {
                if (response != null) {
                    boolean status = response;
                }
            }

            @Override
            public void onError(Throwable e) {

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


    private void initRecyclerView() {

    }
}
