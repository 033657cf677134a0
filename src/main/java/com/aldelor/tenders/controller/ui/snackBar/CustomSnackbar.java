/*
 * Shows a snackbar whose built-in text is hidden and replaced by a custom inflated layout, styled
 * and filled according to the `from` string. showSnack builds the bar, calls init to capture the
 * inflated child views into fields, then picks one objecAction method that sets the background,
 * icon, text and the retry click. The single shared instance keeps the last snackbar in mSnackBar,
 * so dismisSnack can close it. The `from` value must be one of the six case labels for any content
 * to be set.
 */
package com.aldelor.tenders.controller.ui.snackBar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;

public class CustomSnackbar {
    private long myLastClickTime = 0;
    LinearLayout linearAction,linearVertical;
    TextView txtAction, txtMessage;
    ImageView imgError;
    Activity activity;
    Snackbar mSnackBar;
    Context ctx;
    private LayoutInflater mInflater;
    /**
     * Created eagerly and shared by every caller, so each showSnack call overwrites the view
     * fields and mSnackBar left by the previous call.
     */
    private static CustomSnackbar ourInstance = new CustomSnackbar();
    private static View.OnClickListener listener;
    String message;

    public static CustomSnackbar getInstance() {
        return ourInstance;
    }
    public void showSnack(Activity mainActivity, Context context, String msg, onClickSnackListener listener,final String from,boolean fromPushError) {
        // The snackbar is anchored to the content view of MainActivity.instance(), and inflation
        // uses that activity's inflater.
        final View view = MainActivity.instance().findViewById(android.R.id.content);
        LayoutInflater inflater = MainActivity.instance().getLayoutInflater();
        ctx = MyApplication.getInstance().getAppContext();
        View snackView = inflater.inflate(R.layout.layout_snack, null);

        // Text is empty because the message is shown by the custom layout added below, not by the
        // snackbar's own text view.
        mSnackBar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        // Push errors stay up for 6000 ms instead of the LENGTH_LONG default.
        if(fromPushError)
            mSnackBar.setDuration(6000);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) mSnackBar.getView();
        layout.setY(20);
        layout.setPadding(0, 0, 0, 0);
             // The built-in text view is made invisible, not gone, so it keeps its space while
             // only the custom view's content shows.
             TextView snackbarText = layout.findViewById(R.id.snackbar_text);
        snackbarText.setVisibility(View.INVISIBLE);
        final View masterView = mSnackBar.getView();
        masterView.getLayoutParams().width = MyApplication.getInstance().getScreenWidth();
        // Must run before the switch, because every objecAction method reads the fields that init
        // fills from this newly inflated view.
        init(snackView);
        // Stored in a field because objecActionSuccess reads the message from here rather than
        // taking it as a parameter.
        message = msg;

        // This is the same params object whose width was set just above; the cast throws
        // ClassCastException if the snackbar's parent does not use FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) masterView.getLayoutParams();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(0, 0, 0, 0);
        layout.setForegroundGravity(Gravity.CENTER);
        masterView.setLayoutParams(params);
        layout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setBackgroundColor(Color.TRANSPARENT);
        // Index 0 places the custom view before the snackbar's own children.
        layout.addView(snackView, 0);


        // A null `from` throws NullPointerException in a string switch, and a value matching no
        // case shows the bar with no background, icon or text set.
        switch (from) {
            case "fromSuccess":
                linearVertical.setBackground(context.getResources().getDrawable(R.drawable.bg_snack_layout_success));

                objecActionSuccess();

                break;
            case "fromCustomError":
                linearVertical.setBackground(context.getResources().getDrawable(R.drawable.bg_snack_layout_error));

                objecActionErrorCustom(listener,msg);
                break;
            case "fromUnauthorized":
                linearVertical.setBackground(context.getResources().getDrawable(R.drawable.bg_snack_layout_error));

                objecActionUnAuthrized(listener);

                break;
            case "fromNotFound":
                linearVertical.setBackground(context.getResources().getDrawable(R.drawable.bg_snack_layout_error));

                objecActionNotFound(listener);
                break;
            case "fromErrorServer":
                linearVertical.setBackground(context.getResources().getDrawable(R.drawable.bg_snack_layout_error));

                objecActionServerRequest(listener);
                break;
            case "fromErrorConnection":
                linearVertical.setBackground(context.getResources().getDrawable(R.drawable.bg_snack_layout_error));

                objecActionErrorConnetion(listener);
                break;

        }
       mSnackBar.show();
    }

    /**
     * Shows the caller's message with the warning icon and hides the action text; a tap on the
     * action area still calls listener.tryAgain(), which throws if listener is null.
     */
    private void objecActionErrorCustom(final onClickSnackListener listener, String msg) {
        linearAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.tryAgain();

            }
        });
        imgError.setImageResource(R.drawable.ic_warning);
        txtMessage.setText(msg);
        txtAction.setVisibility(View.GONE);

        txtAction.setText(ctx.getResources().getString(R.string.try_again));
    }

    /**
     * Only the most recent snackbar can be dismissed, since each showSnack call replaces
     * mSnackBar.
     */
    public void dismisSnack() {
        if (mSnackBar != null && mSnackBar.isShown()) {
            mSnackBar.dismiss();
        }
    }
    private void objecActionServerRequest(final onClickSnackListener listener) {
        linearAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.tryAgain();

            }
        });
        imgError.setImageResource(R.drawable.ic_warning);
        txtMessage.setText(ctx.getResources().getString(R.string.internal_server_error));
        txtAction.setText(ctx.getResources().getString(R.string.try_again));
    }

    /**
     * Uses the same connection-problem string as objecActionErrorConnetion, so both cases look the
     * same to the user.
     */
    private void objecActionNotFound(final onClickSnackListener listener) {
        linearAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.tryAgain();

            }
        });
        imgError.setImageResource(R.drawable.ic_warning);
        txtMessage.setText(ctx.getResources().getString(R.string.internet_connection_problem));
        txtAction.setText(ctx.getResources().getString(R.string.try_again));
    }

    /**
     * Hides both the action area and the whole vertical container that carries the background,
     * leaving only the white-tinted image visible in the custom layout.
     */
    private void objecActionUnAuthrized(final onClickSnackListener listener) {

        linearAction.setVisibility(View.GONE);
        linearVertical.setVisibility(View.GONE);

        imgError.setColorFilter(ctx.getResources().getColor(R.color.white));
    }

    /**
     * Takes the message from the field set in showSnack; no retry action is shown.
     */
    private void objecActionSuccess() {
        txtMessage.setText(message);
        linearAction.setVisibility(View.GONE);
        imgError.setColorFilter(ctx.getResources().getColor(R.color.white));
        imgError.setImageResource(R.drawable.ic_success);
    }


    private void objecActionErrorConnetion(final onClickSnackListener listener) {
        linearAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.tryAgain();

            }
        });
        imgError.setImageResource(R.drawable.ic_warning);
        txtMessage.setText(ctx.getResources().getString(R.string.internet_connection_problem));
        txtAction.setText(ctx.getResources().getString(R.string.try_again));
    }


    /**
     * Looks up the views inside the newly inflated custom layout, so these fields always point at
     * the snackbar currently being built.
     */
    private void init(View view) {
        txtAction = view.findViewById(R.id.txtAction);
        txtMessage = view.findViewById(R.id.txtMessage);
        imgError = view.findViewById(R.id.imgError);
        linearAction = view.findViewById(R.id.linearAction);
        linearVertical = view.findViewById(R.id.linearVertical);

    }

    /**
     * Callback invoked when the user taps the action area of an error snackbar.
     */
    public interface onClickSnackListener {
        void tryAgain();
    }

}
