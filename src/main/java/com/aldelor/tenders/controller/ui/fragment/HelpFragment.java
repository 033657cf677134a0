/*
 * Shows the help screen and sets up the main activity's toolbar for it. onCreateView inflates the
 * layout, binds txtInfo through the generated binding class, and caches the activity, context and
 * root view. onViewCreated then calls viewChange, which needs the cached context, and then the
 * empty objectActions hook. The toolbar, ripples and bottom bar belong to the MainActivity
 * singleton, so this screen sets the visibility, ripple and listener of each part it touches
 * instead of relying on whatever state is already there.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.components.textView.JustifyTextView;

public class HelpFragment extends Fragment{
    @BindView(R.id.txtInfo)
    JustifyTextView txtInfo;
    private Activity activity;
    private Context context;
    private View viewLoginFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Clearing the fullscreen flag brings back the status bar; the flag lives on the
        // activity's window, so the change stays after this fragment is gone.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        // Binding must follow inflation because the binding looks up txtInfo inside the inflated
        // view.
        ButterKnife.bind(this,view);
        setHasOptionsMenu(true);
        this.viewLoginFragment = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        objectActions();
    }

    private void viewChange(View view) {
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.help);
        // Uses the context cached in onCreateView, so this method must run after that call.
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        // An alpha of 0 hides the touch feedback on the two hidden right-hand buttons, while the
        // back button keeps a visible alpha of 30.
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        // Null listeners drop click handlers that an earlier screen may have left on the shared
        // right-hand buttons.
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar back icon to the activity's own back handling, as the system
                // back key does.
                MainActivity.instance().onBackPressed();
            }
        });
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    private void objectActions() {

    }
}
