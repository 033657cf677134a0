/*
 * Shows the result of an upgrade callback in a shared dialog: a tick or fail icon chosen by
 * data.isResult(), the returned message, and a cancel link that closes it. When that dialog is
 * dismissed, the shared instance is replaced with an empty one.
 */
package com.aldelor.tenders.controller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackResponse;

public class UpgradeResultDialog {
    private static UpgradeResultDialog ourInstance = new UpgradeResultDialog();
    Context context;
    Dialog dialog;
    Activity activity;
    LinearLayout linearContents;
    ImageView imageResult;
    TextView textResult, txtCancel;

    public static UpgradeResultDialog getInstance() {
        return ourInstance;
    }

    public void showDialog(Context context, APIPostGooglePlayCallbackResponse data, final Activity activity) {
        this.activity = activity;
        this.context = context;
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_upgrade_result);
        // Once this dialog closes a fresh instance takes over, so nothing here keeps its activity.
        dialog.setOnDismissListener(d -> {
            // Compares against the current instance's dialog, so dismissing an older dialog after
            // a newer showDialog call leaves the newer one in place.
            if (ourInstance.dialog == d) ourInstance = new UpgradeResultDialog();
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        ViewGroup.LayoutParams params = linearContents.getLayoutParams();
        // Sizes the card to 95% of the screen width, which needs linearContents bound by init
        // first.
        params.width = (int) (MyApplication.getInstance().getScreenWidth() * 0.95);
        if (data.isResult()) imageResult.setImageResource(R.drawable.ic_tick_cecked);
        else imageResult.setImageResource(R.drawable.ic_fail);
        textResult.setText(data.getMessage());
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        prepareDialog();
        // Skips showing on a finishing activity, whose window can no longer host a dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
    private void init() {
        linearContents = dialog.findViewById(R.id.linearContents);
        imageResult = dialog.findViewById(R.id.imageResult);
        textResult = dialog.findViewById(R.id.textResult);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }
    public void dismissDialog() {
        // The null check covers a dismiss before any dialog was built, including on the fresh
        // instance made after a dismissal.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void prepareDialog() {

        // Set on every show because each showDialog call builds a new dialog with new views.
        txtCancel.setOnClickListener(v -> dismissDialog());
    }
}
