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

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.animaton.AnimationEffect;

/**
 * One shared instance holds one dialog at a time, and a fresh instance replaces it once that
 * dialog closes. Each showDialog call replaces the dialog, activity and listener fields, so
 * dismissDialog only reaches the latest dialog.
 */
public class PermissionNotifDialog {
    private static PermissionNotifDialog ourInstance = new PermissionNotifDialog();      //initial instance object
    Dialog dialog;                                                                  //initial dialog object
    Context context;                                                                //initial context object
    Activity activity;                                                              //initial activity object
    private onClickDialogListener listener;                                         //declare listener for listen from dialog event

    //  region Data Members
    LinearLayout linearContents;
    LottieAnimationView animLottieLoader;
    MaterialRippleLayout rippleAccept;
    TextView txtCancel;
    //  endregion

    //  create of PermissionNotifDialog object from this class .
    public static PermissionNotifDialog getInstance() {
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
        dialog.setContentView(R.layout.dialog_permission_notification);       //show treatment dialog from xml layout file
        // Once this dialog closes a fresh instance takes over, so nothing here keeps its activity.
        dialog.setOnDismissListener(d -> {
            if (ourInstance.dialog == d) ourInstance = new PermissionNotifDialog();
        });

        Drawable mDrawable = new ColorDrawable(Color.TRANSPARENT);                  //mDrawable will be used for make the background transparent
        dialog.getWindow().setBackgroundDrawable(mDrawable);                        //use setBackgroundDrawable for the background transparent

        // Must run after setContentView, since findViewById searches the inflated layout.
        // prepareDialog needs these fields.
        init();                                                                               //define the all widget
        //set constant width for the box contents
        ViewGroup.LayoutParams params = linearContents.getLayoutParams();                     //get layout params from linearContents
        // The cast truncates. For example, 1080 px gives 1026, and 1081 px gives 1026.95, cut to
        // 1026.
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
     * this method should be get properties of Views
     */
    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        animLottieLoader  = dialog.findViewById(R.id.animLottieLoader);
        rippleAccept = dialog.findViewById(R.id.rippleAccept);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }

    /**
     * this method should be close the dialog
     */
    public void dismissDialog(){
        // Does nothing when this instance has no open dialog.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * this method should be define behavior of dialog by click , touches and more
     */
    private void prepareDialog(){

        // Tapping the animation only replays it and has no other effect.
        animLottieLoader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animLottieLoader.playAnimation();
            }
        });
        //  declare behavior the accept box
        rippleAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept does not close the dialog. The listener runs on every tap and must
                // dismiss the dialog if needed.
                listener.onConfirm();
            }
        });
        //  declare behavior the cancel box
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scale effect starts, and the dialog is dismissed right away without waiting
                // for the effect to finish.
                AnimationEffect.getInstance().animateScale(txtCancel);
                dismissDialog();
            }
        });
    }

    // region onClickDialogListener
    public interface onClickDialogListener {
        void onConfirm();                               //show it when click into accept button
    }
    // endregion
}
