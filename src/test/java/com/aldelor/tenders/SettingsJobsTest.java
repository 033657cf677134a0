/*
 * Covers the settings screen, edit profile and change password, each reached from the drawer of a
 * signed-in MainActivity, against the stub server. home signs in with a push token already handed
 * to the service and declines the offer, so each test starts with notifications off. drawer,
 * openSettings and openEditProfile then navigate, and snack waits for a snackbar text by walking
 * the window's views. Outcomes are checked both on screen and in the server's State.User.
 * answeredLater swaps RxJava's io scheduler so requests answer only after the user has left the
 * screen, and it collects what the app's callbacks throw.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.services.MyFirebaseMessageService;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.stubs.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.HttpException;
import widget.com.countrypicker.World;

/**
 * Settings (notifications on/off), edit profile and change password, signed in, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Signed in with a push token stored as FCM hands it over; Home's notification prompt declined. */
    static MainActivity home(String userName) {
        // Given before launch, so home's offer and later the settings switch have a token to send.
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("push-" + userName);
        MainActivity activity = Host.launchSignedIn(userName);
        // The offer appears only after home's requests answer, so it is polled for.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Declining leaves notifications off, the starting state these tests expect.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtCancel));
        return activity;
    }

    /** Opens the drawer and taps a row; the drawer slides while the window draws. */
    static void drawer(MainActivity activity, int row) {
        // Opening and then drawing frames lets the drawer finish sliding before the row is tapped;
        // the draw after the tap runs the closing slide.
        activity.openDrawer();
        Host.draw(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        Host.tap(activity.findViewById(row));
        Host.draw(activity);
    }

    static <T extends View> T view(MainActivity activity, int id) {
        // The unchecked generic return lets callers take a CheckBox or RecyclerView without a
        // cast; a wrong type fails at the caller's assignment.
        return activity.findViewById(id);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a snackbar shows the given text. */
    static void snack(MainActivity activity, String message) {
        // Polls the main looper until some view in the window shows this exact text.
        Host.waitFor(() -> shows(activity.getWindow().getDecorView(), message));
    }

    private static boolean shows(View view, String message) {
        // Matches only views with the snackbar's txtMessage id, so the same text elsewhere does
        // not count; whether the view is shown is not checked.
        if (view.getId() == R.id.txtMessage && message.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), message)) return true;
        return false;
    }

    static State.User user(String userName) {
        return Host.server().state.users.get(userName);
    }

    static void openSettings(MainActivity activity) {
        drawer(activity, R.id.rippleDrawerSetting);
        // cardSetting can be absent while navigation is still running, so null is checked before
        // isShown.
        Host.waitFor(() -> view(activity, R.id.cardSetting) != null && view(activity, R.id.cardSetting).isShown());
    }

    static void openEditProfile(MainActivity activity) {
        openSettings(activity);
        Host.tap(view(activity, R.id.rippleEditProfile));
        Host.waitFor(() -> view(activity, R.id.editProfileScrollView) != null && view(activity, R.id.editProfileScrollView).isShown());
    }

    /**
     * Runs the steps on a slow network: the requests they start are answered only after them.
     * Returns what the app's callbacks then threw (on a device, the app would crash).
     */
    static List<Throwable> answeredLater(Runnable steps) {
        // crashes gathers the errors RxJava hands to its global handler once no subscriber takes
        // them.
        List<Throwable> crashes = new ArrayList<>();
        CountDownLatch answer = new CountDownLatch(1);
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Each io task runs on its own thread that blocks on the latch, so every request the steps
        // start stalls until they are done.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(work -> new Thread(() -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // An interrupted waiter drops its work.
                return;
            }
            work.run();
        }).start()));
        try {
            steps.run();
            // Lets the steps' tasks reach their threads before any is released.
            Host.idle(200);
            // Restores the normal io scheduler first, so work started while the answers run is not
            // held back.
            RxJavaPlugins.setIoSchedulerHandler(null);
            // Releases every held request at once; their answers arrive after the screen was left.
            answer.countDown();
            // Gives the answers and the app's callbacks time to run and to throw.
            Host.idle(1500);
        } finally {
            // Clears the error handler and scheduler hook even if a step throws, so later tests
            // run with RxJava's defaults.
            RxJavaPlugins.reset();
        }
        return crashes;
    }

    /**
     * The row turns notifications on and sends the token; the box asks before turning them off,
     * and confirming clears the server token.
     */
    @Test
    public void notificationsTurnOnAndOff() {
        MainActivity activity = home("setn1");
        openSettings(activity);
        // Off at first because home's offer was declined.
        assertFalse(((CheckBox) view(activity, R.id.notifyCheckBox)).isChecked());

        Host.tap(view(activity, R.id.rippleNotification));
        snack(activity, "Notifications have been enabled");
        assertEquals("push-setn1", user("setn1").notificationToken);
        assertTrue(((CheckBox) view(activity, R.id.notifyCheckBox)).isChecked());

        // Leaving and reopening checks that the state is read again, not kept in the old views.
        activity.onBackPressed();
        openSettings(activity);
        CheckBox box = view(activity, R.id.notifyCheckBox);
        assertTrue(box.isChecked());
        Host.tap(box);
        // Tapping the checked box does not uncheck it; a warning dialog shows and waits for an
        // answer.
        assertTrue(box.isChecked());
        Dialog warning = ShadowDialog.getLatestDialog();
        Host.tap(warning.findViewById(R.id.rippleAccept));
        snack(activity, "Notifications have been disabled");
        assertFalse(warning.isShowing());
        // Confirming clears the server token, and only then does the box uncheck.
        assertNull(user("setn1").notificationToken);
        assertFalse(box.isChecked());

        activity.onBackPressed();
        openSettings(activity);
        assertFalse(((CheckBox) view(activity, R.id.notifyCheckBox)).isChecked());
    }

    /**
     * Fields load from the server profile; a country picked from the list and the edited fields
     * are saved together.
     */
    @Test
    public void editProfileSavesTheForm() {
        MainActivity activity = home("edit1");
        openEditProfile(activity);
        assertEquals("Ann", text(activity, R.id.edtFirstName));
        assertEquals("Lee", text(activity, R.id.edtLastName));
        assertEquals("edit1@mail.example", text(activity, R.id.edtEmail));
        assertEquals("0712345678", text(activity, R.id.edtMobile));
        // Country code 25 from the sign-up shows as Kenya.
        assertEquals("Kenya", text(activity, R.id.edtCountry));
        assertEquals("www.site.example", text(activity, R.id.edtWebSite));
        assertEquals("Roads", text(activity, R.id.edtActivity));
        // Compares resource ids: the flag drawable must come from World.getFlagOf(25).
        assertEquals(World.getFlagOf(25), shadowOf(((ImageView) view(activity, R.id.imgSearch)).getDrawable()).getCreatedFromResId());

        Host.tap(view(activity, R.id.linearEdtCountry));
        RecyclerView countries = view(activity, R.id.recyclerViewCountry);
        // Takes the first country row and reads its name rather than assuming one.
        View row = countries.getChildAt(0);
        String picked = ((TextView) row.findViewById(R.id.txtCountry)).getText().toString();
        Host.tap(row.findViewById(R.id.rippleCountry));
        assertEquals(picked, text(activity, R.id.edtCountry));
        assertEquals(World.getFlagOf(picked), shadowOf(((ImageView) view(activity, R.id.imgSearch)).getDrawable()).getCreatedFromResId());

        ((TextView) view(activity, R.id.edtFirstName)).setText("Bea");
        ((TextView) view(activity, R.id.edtLastName)).setText("Ray");
        ((TextView) view(activity, R.id.edtEmail)).setText("bea@mail.example");
        ((TextView) view(activity, R.id.edtMobile)).setText("0799999999");
        ((TextView) view(activity, R.id.edtWebSite)).setText("www.bea.example");
        ((TextView) view(activity, R.id.edtActivity)).setText("Bridges");
        Host.tap(view(activity, R.id.rippleSubmit));
        snack(activity, "Your profile was updated successfully");
        // After saving, the app returns to settings.
        Host.waitFor(() -> Host.screen(activity) == R.id.settingFragment);

        State.User u = user("edit1");
        // The server stores a country code, so the test maps it back to a name through the
        // server's country list to compare with the picked row.
        String country = Host.server().state.countries.stream().filter(c -> c.code == u.countryCode).findFirst().get().name;
        // Joining the seven saved values into one string checks them in one assertion and shows
        // every field on a mismatch.
        assertEquals("Bea Ray bea@mail.example 0799999999 www.bea.example Bridges " + picked,
                u.firstName + " " + u.lastName + " " + u.email + " " + u.phone + " " + u.website + " " + u.activity + " " + country);
        // The locally stored profile keeps the user name after the update.
        assertEquals("edit1", MyApplication.getInstance().database.profileDao().getProfile().getUserName());
    }

    /**
     * Leaving a screen while its request is pending must not throw once the answer comes; an empty
     * list of throwables prints as [].
     */
    @Test
    public void leavingSettingsOrEditProfileBeforeTheAnswerIsSafe() {
        MainActivity activity = home("leave1");
        openSettings(activity);
        // Turns notifications on and goes back before the server answers.
        assertEquals("[]", answeredLater(() -> {
            Host.tap(view(activity, R.id.rippleNotification));
            activity.onBackPressed();
        }).toString());
        // Back from settings lands on home.
        assertEquals(R.id.homeFragment, Host.screen(activity));

        openEditProfile(activity);
        ((TextView) view(activity, R.id.edtMobile)).setText("0799999999");
        // Submits the profile and leaves edit profile while the update is pending.
        assertEquals("[]", answeredLater(() -> {
            Host.tap(view(activity, R.id.rippleSubmit));
            activity.onBackPressed();
        }).toString());
        // Back from edit profile returns to settings, which shows again.
        Host.waitFor(() -> view(activity, R.id.cardSetting) != null && view(activity, R.id.cardSetting).isShown());
        assertEquals(R.id.settingFragment, Host.screen(activity));
    }

    /**
     * A successful change closes the dialog, and the stub server then accepts only the new
     * password.
     */
    @Test
    public void changePasswordThenSignIn() {
        MainActivity activity = home("pass1");
        openEditProfile(activity);
        Host.tap(view(activity, R.id.txtChangePassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtPassword)).setText("fresh5");
        ((TextView) dialog.findViewById(R.id.edtRepeatPassword)).setText("fresh5");
        Host.tap(dialog.findViewById(R.id.rippleSubmit));
        snack(activity, "Your password has been changed successfully");
        assertFalse(dialog.isShowing());

        APIClient api = APIClient.getInstance();
        // Signs in through APIClient directly, bypassing the screens, to check the server side.
        assertTrue(api.postSignInUser("pass1", "fresh5").blockingFirst().getAccess_token().length() > 0);
        try {
            api.postSignInUser("pass1", "secret1").blockingFirst();
            throw new AssertionError("old password still signs in");
        } catch (HttpException e) {
            // The server answers the old password with 400.
            assertEquals(400, e.code());
        }
    }

    /**
     * With no stored FCM token, switching on fails with an error; with notifications already on,
     * cancelling the warning keeps them on.
     */
    @Test
    public void notificationSwitchRefusals() {
        MainActivity activity = home("setn2");
        // FCM never handed a token over
        RuntimeEnvironment.getApplication().getSharedPreferences("FireBasePreferences", Context.MODE_PRIVATE)
                .edit().remove("firebaseToken").commit();
        openSettings(activity);
        CheckBox box = view(activity, R.id.notifyCheckBox);
        // The tap fails before anything changes: the box stays off and the server flag stays
        // false.
        Host.tap(box);
        snack(activity, "An error has occurred");
        assertFalse(box.isChecked());
        assertFalse(user("setn2").getNotification);

        // Turns notifications on directly on the server, so the reopened settings must show them
        // on.
        user("setn2").getNotification = true;
        user("setn2").notificationToken = "push-setn2";
        activity.onBackPressed();
        openSettings(activity);
        box = view(activity, R.id.notifyCheckBox);
        assertTrue(box.isChecked());
        // The row, like the box, asks before switching off.
        Host.tap(view(activity, R.id.rippleNotification));
        Dialog warning = ShadowDialog.getLatestDialog();
        Host.tap(warning.findViewById(R.id.txtCancel));
        assertFalse(warning.isShowing());
        assertTrue(box.isChecked());
        // Cancel leaves the server token untouched.
        assertEquals("push-setn2", user("setn2").notificationToken);
    }

    /**
     * Client-side checks stop each bad field before any request; an e-mail held by another account
     * passes them, but the server refuses it.
     */
    @Test
    public void editProfileRefusesBadInput() {
        MainActivity activity = home("edit2");
        // Country code 0 makes the form start with no country, the first case checked.
        user("edit2").countryCode = 0;
        State.User other = new State.User();
        other.userName = "edit2-other";
        other.email = "taken@mail.example";
        Host.server().state.users.put(other.userName, other);
        try {
            openEditProfile(activity);
            Host.tap(view(activity, R.id.rippleSubmit));
            assertEquals("Please select your country", text(activity, R.id.txtCountryValidation));
            Host.tap(view(activity, R.id.linearEdtCountry));
            Host.tap(((RecyclerView) view(activity, R.id.recyclerViewCountry)).getChildAt(0).findViewById(R.id.rippleCountry));
            // Picking a country clears its message.
            assertEquals("", text(activity, R.id.txtCountryValidation));

            // Each row holds the field, the bad value, the validation view and the expected
            // message.
            Object[][] cases = {
                    {R.id.edtFirstName, "", R.id.txtFirstNameValidation, "Please enter your first name"},
                    {R.id.edtLastName, "", R.id.txtLastNameValidation, "Please enter your last name"},
                    {R.id.edtEmail, "", R.id.txtEmailValidation, "Please enter your email"},
                    {R.id.edtEmail, "edit2.mail.example", R.id.txtEmailValidation, "Please enter a valid email address"},
                    {R.id.edtMobile, "", R.id.txtMobileValidation, "Please enter your mobile number"},
                    {R.id.edtActivity, "", R.id.txtActivityValidation, "Please enter your business activity"}};
            // After each case the field is reset to a valid value, an e-mail for edtEmail and Xy
            // otherwise, so only one field fails per submit.
            for (Object[] c : cases) {
                ((TextView) view(activity, (int) c[0])).setText((String) c[1]);
                Host.tap(view(activity, R.id.rippleSubmit));
                assertEquals(c[3], text(activity, (int) c[2]));
                ((TextView) view(activity, (int) c[0])).setText((int) c[0] == R.id.edtEmail ? "edit2@mail.example" : "Xy");
            }
            // Still 0 on the server: no refused submit reached it, although a country was picked
            // on screen.
            assertEquals(0, user("edit2").countryCode);

            // the server refuses an e-mail another account holds
            ((TextView) view(activity, R.id.edtEmail)).setText("taken@mail.example");
            Host.tap(view(activity, R.id.rippleSubmit));
            snack(activity, "An error has occurred");
            // The refusal keeps the user on edit profile and leaves the server e-mail unchanged.
            assertEquals(R.id.editProfileFragment, Host.screen(activity));
            assertEquals("edit2@mail.example", user("edit2").email);
        } finally {
            // The extra account is removed even if an assertion fails, since Host keeps one server
            // for the whole sandbox.
            Host.server().state.users.remove(other.userName);
        }
    }

    /**
     * Each bad pair shows its message and keeps the dialog open; the server password never
     * changes.
     */
    @Test
    public void changePasswordRefusesBadPairs() {
        MainActivity activity = home("pass2");
        openEditProfile(activity);
        Host.tap(view(activity, R.id.txtChangePassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Columns are password, repeat, the message under the password, then the message under the
        // repeat; abcd fails at four characters, one short of five.
        String[][] cases = {
                {"", "", "Please enter your password", ""},
                {"abcd", "abcd", "Password must be at least 5 characters", ""},
                {"abcde", "abc", "", "Password must be at least 5 characters"},
                {"abcde", "abcdf", "", "Passwords do not match"}};
        for (String[] c : cases) {
            ((TextView) dialog.findViewById(R.id.edtPassword)).setText(c[0]);
            ((TextView) dialog.findViewById(R.id.edtRepeatPassword)).setText(c[1]);
            Host.tap(dialog.findViewById(R.id.rippleSubmit));
            assertEquals(c[2], ((TextView) dialog.findViewById(R.id.txtPasswordValidation)).getText().toString());
            // An empty expected repeat message skips that check, as in the cases where the first
            // field already fails.
            if (!c[3].isEmpty())
                assertEquals(c[3], ((TextView) dialog.findViewById(R.id.txtRepeatPasswordValidation)).getText().toString());
            assertTrue(dialog.isShowing());
        }
        // secret1 from the sign-up is still the server password after all four refusals.
        assertEquals("secret1", user("pass2").password);
    }
}
