/*
 * Shows the full-screen entry screen that offers a choice between logging in and signing up.
 * onCreateView inflates the layout, sets the fullscreen window flag, binds the views and keeps the
 * root view. onViewCreated hides MainActivity's toolbar and bottom bar, sets the thin font on
 * txtSource and attaches click listeners. Each listener finds the NavController from the stored
 * root view and follows a navigation action to the login or create-account screen.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;

public class ChooseLoginPageFragment extends Fragment {

    // @ BindView
    @BindView(R.id.txtSource)
    TextView txtSource;
    @BindView(R.id.rippleLogin)
    MaterialRippleLayout rippleLogin;
    @BindView(R.id.rippleSignUp)
    MaterialRippleLayout rippleSignUp;


    /**
     * Root view kept so the click listeners can look up the NavController after onCreateView has
     * returned.
     */
    private View viewChooseLoginPageFragment;

    public ChooseLoginPageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_login_page, container, false);

        // Turns on fullscreen mode for this screen; AboutUsFragment clears the same flag when it
        // opens.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // butterKnife
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        viewChooseLoginPageFragment = view;

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        // Typeface is set here rather than in objectActions; THIN selects one of the app's
        // fonts.
        txtSource.setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.THIN));

        //objectActions
        objectActions();
    }

    private void viewChange(View view) {
        // The drawer is locked and both shared bars are hidden, so only this fragment's own
        // buttons are on screen.
        MainActivity.instance().lockDrawer();
        //toolbar
        MainActivity.instance().toolbar.setVisibility(View.GONE);
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    private void objectActions() {
        rippleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the login action from this destination. Unlike the sign-up handler, any
                // exception here is not caught.
                Navigation.findNavController(viewChooseLoginPageFragment).navigate(R.id.action_chooseLoginPageFragment_to_loginFragment);
            }
        });

        rippleSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IllegalStateException from the NavController lookup or from navigate is
                // printed and ignored, so the tap does nothing instead of crashing the app.
                try {
                    Navigation.findNavController(viewChooseLoginPageFragment).navigate(R.id.action_chooseLoginPageFragment_to_createAccountFragment);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
