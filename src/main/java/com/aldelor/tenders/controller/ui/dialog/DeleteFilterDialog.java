/*
 * Shows a full-screen-width confirmation dialog with a delete button and a cancel area. Delete
 * hands control to the caller's listener without closing the dialog, while cancel closes it. One
 * shared instance keeps the most recently shown dialog, so showDialog must run before
 * dismissDialog.
 */
package com.aldelor.tenders.controller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;

public class DeleteFilterDialog {
    private onClickDialogListener listener;
    Dialog dialog;

    LinearLayout linearContents;


    MaterialRippleLayout rippleDelete;
    LinearLayout linearCancel;

    Activity activity;
    Context context;
    /**
     * Single shared object; each showDialog call replaces its dialog, views and listener.
     */
    private static DeleteFilterDialog ourInstance = new DeleteFilterDialog();

    public static DeleteFilterDialog getInstance() {
        return ourInstance;
    }

    public void showDialog(final Context context, final Activity activity, onClickDialogListener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete_filter);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();

        ViewGroup.LayoutParams params = linearContents.getLayoutParams();
        // Sets the contents to 95% of the screen width, e.g. 720 px gives 684 px.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;

        prepareDialog();

        if (!activity.isFinishing())
            dialog.show();
    }

    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        rippleDelete = dialog.findViewById(R.id.rippleDelete);
        linearCancel = dialog.findViewById(R.id.linearCancel);


    }


    public void dismissDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }


    private void prepareDialog() {


        // Only notifies the listener; the dialog stays open until the caller calls dismissDialog.
        rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });

        linearCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();

            }
        });
    }


    /**
     * Callback run when the user confirms the delete.
     */
    public interface onClickDialogListener {
        void onConfirm();
    }
}
