/*
 * Shows the about-us screen inside MainActivity. onCreateView inflates the layout, turns off
 * fullscreen mode, keeps the activity and context, and binds the view fields with ButterKnife.
 * onViewCreated then sets up MainActivity's shared toolbar and bottom bar for this screen and sets
 * the header font. viewChange reads context, so it depends on onCreateView having run first.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.components.textView.JustifyTextView;

public class AboutUsFragment extends Fragment {

    // @ BindView
    @BindView(R.id.txtAbout)
    JustifyTextView txtAbout;
    @BindView(R.id.txtAboutHeader)
    TextView txtAboutHeader;


    /**
     * Set in onCreateView from getActivity() and getContext(); context is later read by viewChange
     * for the toolbar colour.
     */
    private Activity activity;
    private Context context;
    /**
     * Holds the inflated root view that onCreateView returns.
     */
    private View viewLoginFragment;

    public AboutUsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // clear fullscreen flag
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Taken after inflation so both refer to the host the fragment is currently attached to.
        activity = getActivity();
        context = getContext();

        // butterKnife
        ButterKnife.bind(this, view);
        // Tells the host to include this fragment when it builds and dispatches the options menu.
        setHasOptionsMenu(true);

        viewLoginFragment = view;

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the ButterKnife binding in onCreateView, so the bound fields are already set
        // when objectActions uses them.
        viewChange(view);

        // objectActions
        objectActions();
    }

    /**
     * The toolbar and bottom bar belong to MainActivity and are shared by every screen, so each
     * setting here overwrites whatever the previous screen left. The drawer is locked and the two
     * right-hand icons are hidden.
     */
    private void viewChange(View view) {
        MainActivity.instance().lockDrawer();
        //toolbar
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.about_us);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        // The hidden right-hand ripples get alpha 0 so they show no touch feedback. The back
        // ripple gets alpha 30 so only it gives visible feedback.
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);

        // Clears click handlers an earlier screen may have set, so taps on the hidden right-hand
        // areas do nothing here.
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        // The back area hands control to the activity's own back handling instead of navigating
        // directly.
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance().onBackPressed();
            }
        });
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    /**
     * The header is drawn in the app's BOLD typeface, forced to bold.
     */
    private void objectActions() {
        //set font tv

        txtAboutHeader.setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.BOLD), Typeface.BOLD);

    }

}
