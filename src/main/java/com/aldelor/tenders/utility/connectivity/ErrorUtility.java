/*
 * Turns a failed network call into user feedback. A thrown error or an HTTP status code is mapped
 * to a snackbar style, an update dialog or a forced logout. The caller's retry callback is wired
 * into the snackbar's try-again action. Every call goes through one eagerly created instance and
 * reaches the screen through MainActivity.instance(). Logout clears stored user preferences,
 * resets the API client's session values and sends the user to the login screen.
 */
package com.aldelor.tenders.utility.connectivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.navigation.Navigation;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.dialog.UpdateAppDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.utility.constants.AppConstants;
import com.aldelor.tenders.utility.constants.ServerConstants;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorUtility {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static ErrorUtility ourInstance = new ErrorUtility();

    public static ErrorUtility getInstance() {
        return ourInstance;
    }

    private ErrorUtility() {

    }

    private View.OnClickListener listener;

    /**
     * Dispatches on the error's runtime type. Only an HttpException yields a status-specific
     * reaction, by passing its HTTP code to handleErrorCode. No-connectivity, unknown-host and
     * every other throwable fall back to the generic connection snackbar.
     */
    public void handleErrorConnection(Throwable e, onClickListener listener) {
        if (e instanceof NoConnectivityException) {
            handleErrorConnection(listener);
        }
        else if (e instanceof HttpException) {
            handleErrorCode(((HttpException) e).code(),listener);
        }
        else if(e instanceof UnknownHostException){
            handleErrorConnection(listener);
        }
        else {
            handleErrorConnection(listener);
        }
    }
    /**
     * Maps a server status code to a reaction. Server-error, no-access and upgrade codes show the
     * server-error snackbar, and not-found and not-supported show the not-found snackbar. An
     * expired token logs out and then shows the unauthorized snackbar. Not-authorized and
     * user-not-found only log out, with no retry offered. The app-update code opens the update
     * dialog, and any other code shows the connection-error snackbar.
     */
    public void handleErrorCode(int errorCode, onClickListener listener) {
        switch (errorCode) {
            case ServerConstants.SERVER_ERROR:
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_ERROR_SERVER, false);
                break;
            case ServerConstants.SERVICE_NOT_ACCESS:
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_ERROR_SERVER, false);
                break;
            case ServerConstants.SERVICE_UPGRADE:
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_ERROR_SERVER, false);
                break;
            case ServerConstants.EXPIRED_TOKEN:
                // Logout, including the jump to the login screen, happens before this snackbar is
                // shown.
                userOut();
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_UNAUTHORIZED, false);
                break;
            case ServerConstants.NOT_FOUND:
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_NOT_FOUND, false);
                break;
            case ServerConstants.NOT_AUTHORIZED:
                userOut();
                break;
            case ServerConstants.SERVICE_NOT_SUPPORTED:
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_NOT_FOUND, false);
                break;
            case ServerConstants.USER_NOT_FOUND:
                userOut();
                break;
            case ServerConstants.APP_UPDATE:
                // The confirm callback does nothing and the retry listener is not passed on, so no
                // request is retried after the update prompt.
                UpdateAppDialog.getInstance().showDialog(MyApplication.getInstance().getAppContext(), MainActivity.instance(),
                        new UpdateAppDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
                break;
            // Any code without its own case, including unexpected statuses, gets the generic
            // connection-error snackbar.
            default:
                CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                        new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {
                                listener.tryAgain();
                            }
                        }
                        , AppConstants.FROM_ERROR_CONNECTION, false);
                break;
        }
    }

    /**
     * Shows the connection-error snackbar on the main activity. Tapping try again calls
     * listener.tryAgain, so the listener must be non-null by the time the user taps.
     */
    public void handleErrorConnection(onClickListener listener) {
        CustomSnackbar.getInstance().showSnack(MainActivity.instance(), MyApplication.getInstance().getAppContext(), "",
                new CustomSnackbar.onClickSnackListener() {
                    @Override
                    public void tryAgain() {
                        listener.tryAgain();
                    }
                }
                , AppConstants.FROM_ERROR_CONNECTION, false);
    }

    /**
     * Signs the user out. It wipes every key in the UserInfoPreferences file, not just memberId,
     * then blanks the shared API client's token and zeroes its member id. Finally it navigates the
     * main activity's nav host to the login fragment, so MainActivity.instance() must be available
     * and the call must run on the UI thread.
     */
    private void userOut() {
        SharedPreferences mySharedPreferences = MyApplication.getInstance().getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.remove("memberId");
        editor.clear().apply();
        editor.commit();
        APIClient.getInstance().token = "";
        APIClient.getInstance().memberId = 0;
        Navigation.findNavController(MainActivity.instance(), R.id.nav_host).navigate(R.id.loginFragment);
    }

    /**
     * Callback a screen passes in so the error UI can hand the user's try-again tap back to it.
     */
    public interface onClickListener {
        void tryAgain();
    }
}
