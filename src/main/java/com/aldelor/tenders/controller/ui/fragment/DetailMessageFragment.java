/*
 * Shows one inbox message. The fragment reads a message id from its arguments, fetches the message
 * detail on a background thread, and fills a title, date, description and an optional web page
 * from it. The screen switches between a loading panel, the message card and a connection-failure
 * panel, and the web section has its own loader that the WebView's page-finished callback turns
 * off. Links inside the page open in an outside app, and a page with a certificate error is
 * cancelled. Pending requests are cancelled when the view is destroyed, and on entry the screen
 * reconfigures the shared toolbar of MainActivity.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.base_object.MessageDetail_Object;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.cert.CertificateException;

public class DetailMessageFragment extends Fragment {
    private View viewDetailMessageFragment;
    private Activity activity;
    private Context context;
    private String TAG = "detailWebViewBidding";
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;
    @BindView(R.id.linearLoaderWebView)
    LinearLayout linearLoaderWebView;
    @BindView(R.id.cardMessage)
    CardView cardMessage;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.linearWeb)
    LinearLayout linearWeb;
    @BindView(R.id.linearLine)
    LinearLayout linearLine;
    @BindView(R.id.linearWebView)
    LinearLayout linearWebView;
    /**
     * Id of the message to show. It stays null when there are no arguments or no "messageId"
     * entry, and in that case no request starts on entry.
     */
    private String messageID;

    private long myLastClickTime = 0;
    /**
     * Starts as an empty Bundle, but onViewCreated replaces it with getArguments(), which can be
     * null, so it is null-checked before use.
     */
    Bundle bundle = new Bundle();
    /**
     * Holds the subscription of every detail request so onDestroyView can cancel them. clear()
     * rather than dispose() keeps the container usable if the view is created again while the
     * fragment lives.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail_message, container, false);
        // Leaves fullscreen mode so the toolbar that viewChange sets up is visible on this screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        // Binds the annotated view fields to this layout; objectActions uses them in
        // onViewCreated, so binding has to happen here first.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        viewDetailMessageFragment = view;

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        // The id must be read before objectActions runs, because objectActions decides from it
        // whether to start loading.
        bundle = getArguments();
        if (bundle!=null){
            messageID = bundle.getString("messageId");
        }
        objectActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight request so its callbacks never touch views that no longer exist.
        disposables.clear();
    }

    // when come in this screen, hide all of view are show in other screen
    private void viewChange(View view) {
        // The toolbar views belong to the single MainActivity instance and are shared with other
        // screens, so every property this screen relies on is set explicitly rather than assumed.
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.message_detail);
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        // The right-hand buttons are hidden. Zero ripple alpha and null listeners keep their touch
        // areas from showing feedback or running another screen's action.
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go back to the previous screen
                MainActivity.instance().onBackPressed();
            }
        });
        // Hides the bottom bar so the message detail takes the full height below the toolbar.
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    private void objectActions() {

        webview.getSettings().setJavaScriptEnabled(false);
        // Set WebViewClient to handle page loading and redirection
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Open the URL in the user's default browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from navigating, so the loaded page stays and
                // each link tap goes to whatever app handles ACTION_VIEW. If no such app exists,
                // the exception is only printed and the tap does nothing.
                return true; // Return true to indicate that the event is handled
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The page is not loaded past an SSL error; the dialog tells the user why.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String message = "SSL Certificate error.";
                // Picks the text from the primary error and keeps the generic text for any other
                // code. For example, SSL_EXPIRED gives "The certificate has expired. The page will
                // not be loaded."
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // Both buttons call cancel, so the page is never loaded past the error whichever
                // button the user picks.
                builder.setPositiveButton("ok", (dialog, which) -> handler.cancel());
                builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Swaps the web loader for the web content once loading ends.
                linearWeb.setVisibility(View.VISIBLE);
                linearLoaderWebView.setVisibility(View.GONE);
            }
        });

        // Starts the request only when an id was supplied; otherwise the views keep their layout
        // state until the try-again text is tapped.
        if (messageID!=null){
            showLoader();
            getDetailMessageInbox(messageID);
        }
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same messageID that the first attempt used.
                showLoader();
                getDetailMessageInbox(messageID);
            }
        });


    }

    /**
     * Each of these three helpers makes exactly one of the card, the loader and the failure panel
     * visible, so the screen shows a single state at a time.
     */
    private void showLoader() {
        cardMessage.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void hideLoader() {
        cardMessage.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void showFaildConnection() {
        cardMessage.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    private void getDetailMessageInbox(String id) {
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where the views can be touched.
        APIClient.getInstance().getDetailMessageInbox(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageDetail_Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroyView can cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageDetail_Object messageDetail_object) {
                        // Shows the card before filling it, so the message appears even when some
                        // fields stay unset.
                        hideLoader();
                        if (messageDetail_object != null) {
                            try {
                                preaperMessageDetail(messageDetail_object);
                            } catch (CertificateException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // For a null result, the card is shown with its layout defaults, and a
                            // generic error snackbar appears whose retry action does nothing.
                            hideLoader();
                            CustomSnackbar.getInstance().showSnack(
                                    activity,
                                    context,
                                    getString(R.string.an_error_has_occurred),
                                    new CustomSnackbar.onClickSnackListener() {
                                        @Override
                                        public void tryAgain() {

                                        }
                                    },
                                    "fromCustomError",
                                    false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure panel replaces the loader. ErrorUtility shows its connection
                        // message, and its retry shows the loader, reissues the request and
                        // dismisses the snackbar.
                        showFaildConnection();
                        // show error connection snack
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                showLoader();
                                getDetailMessageInbox(messageID);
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
     * Fills the views from the message. Each text is set only when its value is non-null, so a
     * missing field keeps the layout's text.
     */
    private void preaperMessageDetail(MessageDetail_Object messageDetail_object) throws CertificateException {
        if (messageDetail_object.getSubject()!=null)
            txtTitle.setText(messageDetail_object.getSubject());
        if (messageDetail_object.getDate()!=null)
            txtDate.setText(messageDetail_object.getDate());
        if (messageDetail_object.getAbstractDesc()!=null){
            // The message body is appended after a newline, and only when an abstract exists. With
            // abstract "Tender closed" and a null message, the text is "Tender closed\n".
            String text = messageDetail_object.getAbstractDesc() + "\n" + (messageDetail_object.getMessage() != null ? messageDetail_object.getMessage() : "");
            txtDesc.setText(text);
        }
        if (messageDetail_object.getUrl()!=null){
            if (!messageDetail_object.getUrl().isEmpty()){
                // For a non-empty URL, the web content is hidden and its loader shown until
                // onPageFinished swaps them back; the divider line is shown to set off the web
                // section.
                linearWeb.setVisibility(View.GONE);
                linearLoaderWebView.setVisibility(View.VISIBLE);
                if (messageDetail_object.getUrl()!=null){
                    webview.loadUrl(messageDetail_object.getUrl());
                }
                linearLine.setVisibility(View.VISIBLE);
            }else {
                // An empty URL hides the whole web section together with its divider.
                hideLoader();
                linearWebView.setVisibility(View.GONE);
                linearLine.setVisibility(View.GONE);
            }

        }else {
            // A null URL is handled like an empty one: no page loads, and the web section and
            // divider are hidden.
            linearWebView.setVisibility(View.GONE);
            linearLine.setVisibility(View.GONE);
        }

    }





}
