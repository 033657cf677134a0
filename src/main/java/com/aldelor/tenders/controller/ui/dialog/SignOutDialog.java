package com.aldelor.tenders.controller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;

/**
 * One shared instance holds one dialog at a time, and a fresh instance replaces it once that
 * dialog closes. Each showDialog call replaces the dialog, activity and listener fields.
 */
public class SignOutDialog {
    private static SignOutDialog ourInstance = new SignOutDialog();
    Dialog dialog;
    Context context;
    Activity activity;
    private onClickDialogListener listener;
    LinearLayout linearContents;
    MaterialRippleLayout rippleSignOut;
    TextView txtCancel;

    public static SignOutDialog getInstance() {
        return ourInstance;
    }

    /**
     * Builds and shows a new sign-out dialog. The activity supplies the window token.
     */
    public void showDialog(final Context context, final Activity activity, onClickDialogListener listener) {

        this.activity = activity;                                   //set variable activity by value activity
        this.context = context;                                     //set variable context by value context
        this.listener = listener;                                   //set variable listener by value listener
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);  //declare variable dialog
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);           //not show title of dialog
        dialog.setCancelable(true);                                     //make it false disable outside close
        dialog.setContentView(R.layout.dialog_sign_out);       //show treatment dialog from xml layout file
        // Once this dialog closes a fresh instance takes over, so nothing here keeps its activity.
        dialog.setOnDismissListener(d -> {
            if (ourInstance.dialog == d) ourInstance = new SignOutDialog();
        });

        Drawable mDrawable = new ColorDrawable(Color.TRANSPARENT);                  //mDrawable will be used for make the background transparent
        dialog.getWindow().setBackgroundDrawable(mDrawable);                        //use setBackgroundDrawable for the background transparent

        // Must run after setContentView, since findViewById searches the inflated layout.
        init();                                                                               //define the all widget
        //set constant width for the box contents
        ViewGroup.LayoutParams params = linearContents.getLayoutParams();                     //get layout params from linearContents
        // The cast truncates. For example, 1080 px gives 1026.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);            //get the 95% of width the current screen and set into params
        dialog.getWindow().getAttributes().dimAmount = 0.7f;                                  //Set how dark the background is (0-1.0 range)
        prepareDialog();                                                                      //definition behavior the widget of dialog

        // Showing on a finishing activity can fail with a bad window token. In that case the
        // dialog is built but not shown.
        if (!activity.isFinishing()) {                                                              //if the activity performs are not ending , make show dialog effect
            dialog.show();                                                                        //for Showing the Dialog when it is created
        }
    }

    /**
     * Binds the views of the current dialog, overwriting those of any earlier one.
     */
    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        rippleSignOut = dialog.findViewById(R.id.rippleSignOut);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }

    /**
     * Does nothing when this instance has no open dialog, so repeated calls are harmless.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void prepareDialog() {

        //  declare behavior the sign out button
        rippleSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open. The listener runs on every tap and must dismiss the
                // dialog if needed.
                listener.onConfirm();   //confirm sign out
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    // region onClickDialogListener
    public interface onClickDialogListener {
        void onConfirm();              //show it when click into sign out button
    }
    // endregion
}
