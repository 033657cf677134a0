/*
 * Tests for the app's update dialog, run against the local API server that Host starts. The first
 * test raises the server's minimum version so that any API call is refused, then checks that the
 * dialog cannot be dismissed and shows the server's improvement text. It then checks the download
 * progress, the saved APK and the single install intent. The second test first makes the update
 * check fail, then retries it with a store update that is not forced, and checks the dialog's
 * cancel path. Each test puts back the server and client values it changed in a finally block.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.dialog.UpdateAppDialog;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.stubs.State;
import com.aldelor.tenders.utility.FileUtils;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Forced app update (J37): a call answered 426 opens the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Test
    public void oldVersionIsMadeToDownloadAndInstallTheUpdate() throws Exception {
        MainActivity activity = AttachmentJobsTest.signedInWithStorage("update_forced");
        APIClient api = APIClient.getInstance();
        // The client's version header is saved here and restored at the end.
        String header = api.vesion_app;
        State.Update update = Host.server().state.update;
        String apk = update.apkContent;
        // As when the client is first built after MainActivity stored the app's version
        api.vesion_app = GetSharedPreferences.getInstance().getVersionName();
        // The server compares versions number by number, so the later assertions depend on the
        // stored version name being lower than 1.0.40.
        Host.server().minVersion = "1.0.40";
        // The file grows to 120000 characters (3 × 40000), which should give the download more
        // than one progress step before 100%.
        update.apkContent = "apk".repeat(40000);
        try {
            // Any call: here a tender row
            TenderDetailJobsTest.tapRow(activity, TenderDetailJobsTest.tender(100022).title);
            UpdateAppDialog dialog = UpdateAppDialog.getInstance();
            // linearDialog is checked for null first because the dialog's views may not exist yet
            // while polling.
            Host.waitFor(() -> dialog.linearDialog != null && dialog.linearDialog.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, dialog.linearCancel.getVisibility());
            // A forced update leaves the dialog impossible to dismiss and hides the cancel button.
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
            assertEquals(update.improvement, dialog.txtImprov.getText().toString());

            // Every text the percent label takes is recorded, so both the number of steps and the
            // final value can be checked.
            List<String> percents = new ArrayList<>();
            dialog.txtPercent.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    percents.add(s.toString());
                }
            });
            Host.tap(dialog.rippleUpdate);
            Host.waitFor(() -> dialog.linearLoaderSuccess.getVisibility() == View.VISIBLE);
            Host.idle(500);

            assertEquals("100%", percents.get(percents.size() - 1));
            assertTrue(percents.toString(), percents.size() > 2);
            assertEquals(100, (int) dialog.roundCornerProgressBar.getProgress());
            File file = new File(FileUtils.BIDDING_MEDIA_DIRECTORY, update.apkName);
            // The file saved in the media folder must match exactly what the server sent.
            assertEquals(update.apkContent, Files.readString(file.toPath()));
            List<Intent> installs = new ArrayList<>();
            // All started activities are drained here, keeping only those whose MIME type is the
            // Android package type; exactly one is expected.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if ("application/vnd.android.package-archive".equals(i.getType())) installs.add(i);
            assertEquals(1, installs.size());
            assertEquals(Intent.ACTION_VIEW, installs.get(0).getAction());
            // The APK is handed to the installer through the app's provider authority.
            assertEquals("com.aldelor.tenders.provider", installs.get(0).getData().getAuthority());
        } finally {
            // Clearing minVersion lets every version through again for later tests.
            Host.server().minVersion = null;
            api.vesion_app = header;
            update.apkContent = apk;
        }
    }

    @Test
    public void failedCheckRetriesThenOptionalStoreUpdate() {
        Host.launchSignedIn("update_store");
        State state = Host.server().state;
        State.Update update = state.update;
        boolean fromStore = update.fromGoogleplayUpdate;
        UpdateAppDialog dialog = UpdateAppDialog.getInstance();
        try {
            // With no update on the server, the update check fails and the dialog shows its
            // connection-failure view.
            state.update = null;
            ErrorUtility.getInstance().handleErrorCode(426, () -> {
            });
            Host.waitFor(() -> dialog.linearConnectionFaild.getVisibility() == View.VISIBLE);

            // The update is put back before the retry so that the second check succeeds.
            // minVersion is null, so this update is optional and the cancel button is shown.
            state.update = update;
            // Store mode makes the update button open the file URL instead of downloading it.
            update.fromGoogleplayUpdate = true;
            Host.tap(dialog.txtTryAgain);
            Host.waitFor(() -> dialog.linearDialog.getVisibility() == View.VISIBLE);
            assertEquals(update.improvement, dialog.txtImprov.getText().toString());
            assertEquals(View.VISIBLE, dialog.linearCancel.getVisibility());
            assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

            Host.tap(dialog.rippleUpdate);
            // This takes the earliest started activity that has not been read yet, which is the
            // one opened by the update tap.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Host.server().fileUrl(update.apkName), store.getDataString());

            Host.tap(dialog.linearCancel);
            // Tapping cancel on an optional update closes the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            state.update = update;
            update.fromGoogleplayUpdate = fromStore;
        }
    }
}
