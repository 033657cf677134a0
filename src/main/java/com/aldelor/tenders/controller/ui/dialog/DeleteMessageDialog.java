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

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;

/**
 * One shared instance holds one dialog at a time. Each showDialog call builds a new Dialog and
 * replaces the dialog, activity and listener fields, so dismissDialog reaches only the most
 * recently shown dialog.
 */
public class DeleteMessageDialog {
    private static DeleteMessageDialog ourInstance = new DeleteMessageDialog();      //initial instance object
    Dialog dialog;                                                                  //initial dialog object
    Context context;                                                                //initial context object
    Activity activity;                                                              //initial activity object
    private onClickDialogListener listener;                                         //declare listener for listen from dialog event

    //  region Data Members
    LinearLayout linearContents;
    MaterialRippleLayout rippleDelete;
    LinearLayout linearCancel;
    //  endregion

    //  create of DeleteMessageDialog object from this class .
    public static DeleteMessageDialog getInstance() {
        return ourInstance;
    }



    /**
     * this method should be show the dialog
     *
     * @param context  this param will be used to provide the information of context
     * @param listener this param will be used to listen of OK or cancel click
     */
    public void showDialog(final Context context, final Activity activity, onClickDialogListener listener) {

        this.activity = activity;                                   //set variable activity by value activity
        this.context = context;                                     //set variable context by value context
        this.listener = listener;                                   //set variable listener by value listener
        // Built on the activity because the dialog window needs that activity's window token.
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);  //declare variable dialog
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);           //not show title of dialog
        dialog.setCancelable(true);                                     //make it false disable outside close
        dialog.setContentView(R.layout.dialog_delete_message);       //show treatment dialog from xml layout file

        Drawable mDrawable = new ColorDrawable(Color.TRANSPARENT);                  //mDrawable will be used for make the background transparent
        dialog.getWindow().setBackgroundDrawable(mDrawable);                        //use setBackgroundDrawable for the background transparent

        // Must run after setContentView, since findViewById searches the inflated layout.
        // prepareDialog below relies on these fields being set.
        init();                                                                               //define the all widget
        //set constant width for the box contents
        ViewGroup.LayoutParams params = linearContents.getLayoutParams();                     //get layout params from linearContents
        // The cast truncates. For example, a 1080 px screen gives 1026, and 1081 px gives 1026.95,
        // cut to 1026. The params object is changed in place before show, so the first layout uses
        // it.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);            //get the 95% of width the current screen and set into params
        dialog.getWindow().getAttributes().dimAmount = 0.7f;                                  //Set how dark the background is (0-1.0 range)
        prepareDialog();                                                                      //definition behavior the widget of dialog

        // Showing a dialog on a finishing activity can fail with a bad window token. In that case
        // the dialog is built but never shown.
        if (!activity.isFinishing()) {                                                              //if the activity performs are not ending , make show dialog effect
            dialog.show();                                                                        //for Showing the Dialog when it is created
        }
    }

    /**
     * this method should be get properties of Views
     */
    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        rippleDelete = dialog.findViewById(R.id.rippleDelete);
        linearCancel = dialog.findViewById(R.id.linearCancel);
    }

    /**
     * this method should be close the dialog
     */
    public void dismissDialog() {
        // Call only after showDialog has run at least once, since dialog is null before that. The
        // isShowing check makes repeated calls harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * this method should be define behavior of dialog by click , touches and more
     */
    private void prepareDialog() {

        //  declare behavior the delete box
        rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping delete does not close the dialog. The listener runs on every tap and
                // must call dismissDialog itself if the dialog should close.
                listener.onConfirm();
            }
        });
        //  declare behavior the cancel box
        linearCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    // region onClickDialogListener
    public interface onClickDialogListener {
        void onConfirm();                               //show it when click into delete button
    }
    // endregion
}
