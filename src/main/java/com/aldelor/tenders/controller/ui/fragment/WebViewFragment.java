/*
 * Displays an HTML string passed in the fragment arguments inside a WebView, with the shared
 * toolbar reduced to a back button and the Web title. onViewCreated sets up the toolbar, reads the
 * EXTRA_TABLE_HTML argument and then calls objectActions, so the argument has to be read before
 * loading. With no arguments, or without that key, nothing is loaded and the WebView stays empty.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;

import java.nio.charset.StandardCharsets;

public class WebViewFragment extends Fragment {


    /**
     * Replaced by getArguments() in onViewCreated, which can be null. The initial empty bundle is
     * never read.
     */
    Bundle bundle = new Bundle();
    @BindView(R.id.webview)
    WebView mWebView;
    private Activity activity;
    private Context context;
    private View viewWebViewFragment;

    /**
     * Stays null unless the arguments carry an EXTRA_TABLE_HTML string.
     */
    private String tableHtml;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        viewWebViewFragment = view;
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        bundle = getArguments();
        if (bundle != null) {
            tableHtml = bundle.getString("EXTRA_TABLE_HTML");
        }


        objectActions();
    }


    private void objectActions() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView instead of passing
        // the URL to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The bytes are encoded as UTF-8 to match the charset declared in the MIME type, so
        // non-ASCII characters display unchanged.
        if (tableHtml != null) {
            // Base64, so '#' and '%' in the HTML are read as text and not as URL escapes
            mWebView.loadData(Base64.encodeToString(tableHtml.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
    }

    /**
     * Same toolbar setup as the subscription screen, but with the Web title. The back button
     * works, the right-hand actions are hidden with their listeners removed, and the bottom bar is
     * hidden.
     */
    private void viewChange(View view) {
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.Web);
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

}
