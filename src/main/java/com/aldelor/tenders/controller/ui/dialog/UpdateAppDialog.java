/*
 * Runs the in-app update flow from one shared instance. showDialog builds the Dialog, binds its
 * views and calls prepareDialog, which shows the loader and starts the check-update request. When
 * the response arrives on the main thread, setUpdate decides whether the dialog can be cancelled
 * and whether the update button opens the returned URL or downloads the APK through
 * DownloadController. setRegister attaches a progress callback to that download, which drives the
 * round progress bar and the percent label; at 100 it shows the success view and hands the APK to
 * the package installer. The fields hold state for the current dialog, so showDialog must run
 * before any other method, and setRegister only finds the download once the update button has set
 * apkUrl.
 */
package com.aldelor.tenders.controller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.DownloadManager.DownloadCallBack;
import com.aldelor.tenders.controller.DownloadManager.DownloadController;
import com.aldelor.tenders.controller.DownloadManager.DownloadItem;
import com.aldelor.tenders.controller.ui.components.progressBar.BaseRoundCornerProgressBar;
import com.aldelor.tenders.controller.ui.components.progressBar.RoundCornerProgressBar;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIGetCheckUpdateResponse;
import com.aldelor.tenders.utility.FileUtils;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UpdateAppDialog {
    /**
     * Created eagerly and never replaced, so each showDialog call overwrites the context,
     * activity, listener and dialog fields, and only one update dialog is tracked at a time.
     */
    private static UpdateAppDialog ourInstance = new UpdateAppDialog();
    Context context;
    Dialog dialog;
    public LinearLayout linearBtnUpdate, linearLoaderPage, linearLoaderSuccess, linearDialog, linearConnectionFaild;
    public RoundCornerProgressBar roundCornerProgressBar;
    public TextView txtPercent, txtImprov, txtTryAgain;
    /**
     * Last progress value the download callback received, used to drop updates that do not move
     * the bar forward.
     */
    private int progress;
    public LottieAnimationView animLottieLoader;
    public MaterialRippleLayout rippleUpdate;
    public LinearLayout linearCancel, linearContents, linearProgress;
    DownloadItem downloadItem;
    public Activity activity;
    /**
     * Empty until the non-store update button stores the URL from the response; sendToDownload,
     * setRegister and installApp all use it as the download key and file source.
     */
    private String apkUrl = "";
    private onClickDialogListener listener;
    /**
     * thumbPos is the x position for the percent label, computed in the progress listener and read
     * by setProgress.
     */
    private int thumbPos,progressWidth;

    public static UpdateAppDialog getInstance() {
        return ourInstance;
    }

    public interface onClickDialogListener {
        void onConfirm();

    }


    /**
     * The dialog starts cancelable; setUpdate turns that off later for forced updates. Showing is
     * skipped when the activity is finishing, because a dialog cannot be attached to a window that
     * is going away.
     */
    public void showDialog(Context context, final Activity activity, onClickDialogListener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_update_app);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must follow setContentView, since init looks up every view inside the dialog's content.
        init();
        ViewGroup.LayoutParams params = linearContents.getLayoutParams();
        // The card takes 95% of the screen width, e.g. 1080 px gives 1026 px; the progress
        // listener later reads this width to place the label.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        // Runs before show so the dialog appears already in its loading state with the request in
        // flight.
        prepareDialog();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        rippleUpdate = dialog.findViewById(R.id.rippleUpdate);
        linearCancel = dialog.findViewById(R.id.linearCancel);
        linearLoaderSuccess = dialog.findViewById(R.id.linearLoaderSuccess);
        linearLoaderPage = dialog.findViewById(R.id.linearLoaderPage);
        linearDialog = dialog.findViewById(R.id.linearDialog);
        linearConnectionFaild = dialog.findViewById(R.id.linearConnectionFaild);
        roundCornerProgressBar = dialog.findViewById(R.id.roundCornerProgressBar);
        txtPercent = dialog.findViewById(R.id.txtPercent);
        txtTryAgain = dialog.findViewById(R.id.txtTryAgain);
        txtImprov = dialog.findViewById(R.id.txtImprov);
        animLottieLoader = dialog.findViewById(R.id.animLottieLoader);
        linearBtnUpdate = dialog.findViewById(R.id.linearBtnUpdate);
        linearProgress = dialog.findViewById(R.id.linearProgress);
    }

    /**
     * Only dismisses a showing dialog, so calling it twice is harmless.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * showLoader, hideLoader and showFailConnection each leave exactly one of the loader, content
     * and failure panels visible.
     */
    private void showLoader() {
        linearLoaderPage.setVisibility(View.VISIBLE);
        linearDialog.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);

    }

    private void hideLoader() {
        linearLoaderPage.setVisibility(View.GONE);
        linearDialog.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void showFailConnection() {
        linearLoaderPage.setVisibility(View.GONE);
        linearDialog.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    private void prepareDialog() {

        // The request is asynchronous; its result replaces the loader with either the content or
        // the failure panel.
        showLoader();
        getCheckUpdate();
        roundCornerProgressBar.setProgressColor(context.getResources().getColor(R.color.blue));
        roundCornerProgressBar.setProgressBackgroundColor(context.getResources().getColor(R.color.gray));
        progressWidth = roundCornerProgressBar.getWidth();
        roundCornerProgressBar.setMax(100);
        roundCornerProgressBar.setRadius(20);
        // Label position is the bar's inner width times the progress fraction, minus 50. Example:
        // width 1026 with 20 px padding each side gives 986; progress 50 of 100 gives 493 - 50 =
        // 443.
        roundCornerProgressBar.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int viewId, float progress, boolean isPrimaryProgress, boolean isSecondaryProgress) {
                int width =   linearContents.getLayoutParams().width;
                int realWidth = width - roundCornerProgressBar.getPaddingLeft() - roundCornerProgressBar.getPaddingRight();
                thumbPos = (int)(realWidth * roundCornerProgressBar.getProgress()/ roundCornerProgressBar.getMax() - 50);
                Log.i("progressDial",String.valueOf(thumbPos));
                setProgress();

            }
        });
        // Starts the bar full and places the label for that position before any download progress
        // arrives.
        roundCornerProgressBar.setProgress(100);
        setProgress();
    }

    private void showLoaderProgress() {
        linearBtnUpdate.setVisibility(View.GONE);
        linearLoaderSuccess.setVisibility(View.GONE);
        linearProgress.setVisibility(View.VISIBLE);

    }

    /**
     * The view changes are posted to the activity's UI thread, but installApp runs straight away
     * on the calling thread.
     */
    private void showLoaderSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearBtnUpdate.setVisibility(View.GONE);
                linearLoaderSuccess.setVisibility(View.VISIBLE);
                linearProgress.setVisibility(View.GONE);
                animLottieLoader.playAnimation();
            }
        });

        installApp();

    }

    /**
     * Starts the download under the "apkDownload" tag; its progress is only seen after setRegister
     * registers a callback for the same URL.
     */
    private void sendToDownload() {
        DownloadController.getInstance().Download(apkUrl, "apkDownload", null, "");
    }

    /**
     * If getDownloadItem throws, the error is only logged and downloadItem keeps whatever value it
     * held before.
     */
    public void setRegister() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoaderProgress();
                }
            });
            downloadItem = DownloadController.getInstance().getDownloadItem(apkUrl);
        } catch (Exception err) {
            Log.i("downloadApppbi", "" + err.getLocalizedMessage());
        }
        if (downloadItem != null) {
            downloadItem.RegisterListener(new DownloadCallBack() {
                @Override
                public void onProgress(final float Progress) {
                    if (roundCornerProgressBar != null) {
                        // Only values above the last one seen reach the UI; progress is still
                        // overwritten below, so a lower value resets the baseline.
                        if (progress < Progress) {
                            LogApp.e("DOWNLOADMANAGER", "progress in :" + Progress);
                            new Utility().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Truncates the float, e.g. 99.7 shows 99%, so anything from
                                    // 100.0 up to just below 101 counts as complete.
                                    int p = (int) Progress;
                                    roundCornerProgressBar.setProgress(p);
                                    txtPercent.setText(String.valueOf(p) + "%");

                                    // A second report of 100 never gets here, because progress is
                                    // already 100 and the check above fails.
                                    if (p == 100) {
                                        showLoaderSuccess();
                                    }
                                }
                            });

                        }
                    }
                    progress = (int) Progress;
                }

                @Override
                public void onFinish() {

                }
            }, apkUrl);
        }
    }

    private void installApp() {

        // Assumes the downloader saved the APK in the media directory under the name taken from
        // the URL.
        String path = FileUtils.BIDDING_MEDIA_DIRECTORY + "/" + FileUtils.getName(apkUrl);
        MyApplication.getInstance().database.downloadDao().get(apkUrl);
        File apkFile = null;
        try {
            apkFile = new File(path);
        } catch (NullPointerException ex) {
            LogApp.d("nullPointerError", ex.getMessage() + "");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                Uri apkURI = getFileUri(MyApplication.getInstance().getAppContext(), apkFile);

                Intent archiveIntent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apkURI, "application/vnd.android.package-archive");
                // The installer can read the content URI only through this temporary grant.
                archiveIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                archiveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().getAppContext().startActivity(archiveIntent);


            } catch (Exception err) {
                Log.i("updateAppBidd", "" + err.getMessage());
                err.printStackTrace();
                // Nothing was installed, so the success view gives way to the update button again
                linearLoaderSuccess.setVisibility(View.GONE);
                linearBtnUpdate.setVisibility(View.VISIBLE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().getAppContext().startActivity(intent);
        }


    }

    /**
     * The authority must match a provider declared in the manifest as the package name plus
     * ".provider", or getUriForFile throws.
     */
    Uri getFileUri(Context context, File apkFile) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
    }

    private void setProgress() {
        // Shift the percent label so it stays inside the bar at both ends
        if (roundCornerProgressBar.getProgress() <= 0)
            txtPercent.setX(thumbPos + 50);
         else {
            // Example with an inner width of 986: at 95 the thumb is 986 * 95 / 100 - 50 = 886,
            // and the label sits at 826.
            if (roundCornerProgressBar.getProgress() >= 90) {
                txtPercent.setX(thumbPos -60);
            } else {
                txtPercent.setX(thumbPos);
            }
        }

        Log.i("progressDial",String.valueOf(thumbPos));
    }

    private void setUpdate(APIGetCheckUpdateResponse apiGetCheckUpdateResponse) {

        // Swaps the loader for the content panel before the fields are filled.
        hideLoader();


        // A forced update hides the cancel button and blocks back and outside-touch dismissal;
        // otherwise both ways of closing are allowed.
        if (apiGetCheckUpdateResponse.getForcedUpdate()) {
            linearCancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            linearCancel.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
            linearCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }

        // A null or empty improvement text both leave the label blank.
        if (apiGetCheckUpdateResponse.getImprovement() != null) {
            if (!apiGetCheckUpdateResponse.getImprovement().isEmpty())
                txtImprov.setText(apiGetCheckUpdateResponse.getImprovement());
            else txtImprov.setText("");
        } else txtImprov.setText("");

        // Store updates open the URL outside the app; otherwise each click stores the URL and
        // starts a new download.
        if (apiGetCheckUpdateResponse.getFromGoogleplayUpdate()) {
            rippleUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.getInstance().openUrl(context, apiGetCheckUpdateResponse.getUrlapp());
                }
            });
        } else {
            rippleUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apkUrl = apiGetCheckUpdateResponse.getUrlapp();
                    sendToDownload();

                }
            });
        }
    }

    private void getCheckUpdate() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // callbacks can touch views directly.
        APIClient.getInstance().getCheckAppUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetCheckUpdateResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(APIGetCheckUpdateResponse apiGetCheckUpdateResponse) {


                // A null response is handled like a connection failure and gets the same retry
                // link.
                if (apiGetCheckUpdateResponse != null) {
                    setUpdate(apiGetCheckUpdateResponse);
                } else {
                    showFailConnection();
                    txtTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoader();
                            getCheckUpdate();
                        }
                    });
                }


            }

            @Override
            public void onError(Throwable e) {

                showFailConnection();
                // Retry shows the loader again and subscribes a new request, so every retry
                // repeats the whole check.
                txtTryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoader();
                        getCheckUpdate();
                    }
                });
                // Also offers a retry from the connection-error snackbar, which closes the
                // snackbar after restarting the check.
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        showLoader();
                        getCheckUpdate();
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
