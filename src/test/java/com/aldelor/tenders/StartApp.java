package com.aldelor.tenders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelor.tenders.controller.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part (server replacement, address setting, MainActivity as Android
 * builds it), waits for the first screen after the splash and prints it with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Host.launch();
        Host.waitFor(() -> Host.screen(activity) != R.id.splashFragment);
        Host.idle(1000);
        System.out.println("Screen: " + activity.getResources().getResourceEntryName(Host.screen(activity)));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
