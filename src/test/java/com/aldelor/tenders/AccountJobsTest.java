/*
 * Drives the account flows of MainActivity under Robolectric against the test server that Host
 * exposes. Each test reaches a screen through the private helpers at the bottom, which build on
 * one another in the order a user moves: launch, choose-login page, then the sign-in or sign-up
 * form. It then types into fields, taps, and waits until the navigation destination, the server's
 * State, the stored preferences or a text on the window match. All tests share the server state
 * and the APIClient singleton's token, so each test uses its own user names and the @After step
 * empties the token.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.stubs.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import widget.com.countrypicker.World;

/** Sign up, sign in, forgot password and sign out, as a new user does them from the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The token lives on a singleton that outlives a single test, so without this reset a token
     * set by one test would still be there when the next test starts.
     */
    @After
    public void forgetSession() {
        APIClient.getInstance().token = "";
    }

    @Test
    public void chooseLoginPageLeadsToLoginAndSignUpAndBackLeaves() {
        MainActivity activity = chooseLoginPage();
        // The opening wait in chooseLoginPage has already passed, so this tap lands on a settled
        // first screen.
        Host.tap(activity.findViewById(R.id.rippleLogin));
        assertEquals(R.id.loginFragment, Host.screen(activity));
        activity.onBackPressed();
        // Gives the back navigation time to finish before the destination is read.
        Host.idle(200);
        assertEquals(R.id.chooseLoginPageFragment, Host.screen(activity));
        Host.tap(activity.findViewById(R.id.rippleSignUp));
        assertEquals(R.id.createAccountFragment, Host.screen(activity));
        activity.onBackPressed();
        Host.idle(200);
        assertEquals(R.id.chooseLoginPageFragment, Host.screen(activity));
        // A back press on the first screen has nowhere left to go, so it must finish the activity
        // instead of navigating.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpWithCountryFromListPostsAndOpensLogin() {
        // signUpForm returns only once the country list holds items, so row and count checks below
        // are not racing the load.
        MainActivity activity = signUpForm();
        RecyclerView list = activity.findViewById(R.id.recyclerViewCountry);
        State.Region first = Host.server().state.countries.get(0);
        // The adapter holds one row per country in the server state.
        assertEquals(Host.server().state.countries.size(), list.getAdapter().getItemCount());
        // Opening the country panel lays its rows out, so child 0 can be read.
        Host.tap(activity.findViewById(R.id.imgShowCountry));
        View row = list.getChildAt(0);
        assertEquals(first.name, ((TextView) row.findViewById(R.id.txtCountry)).getText().toString());
        // A zero id would let the next check pass with no flag drawn at all, so the first country
        // must have a real flag in World.
        assertNotEquals(0, World.getFlagOf(first.code));
        // flag compares the resource id the drawable was created from, not the bitmap.
        assertEquals(World.getFlagOf(first.code), flag(row.findViewById(R.id.imgCountry)));
        Host.tap(row.findViewById(R.id.rippleCountry));
        assertEquals(first.name, ((TextView) activity.findViewById(R.id.edtCountry)).getText().toString());
        assertEquals(World.getFlagOf(first.code), flag(activity.findViewById(R.id.imgSearch)));
        // Choosing a country closes the panel again.
        assertEquals(View.GONE, activity.findViewById(R.id.framCountry).getVisibility());

        // fill leaves the country alone, so the choice made above is what gets sent.
        fill(activity, "acctNew", "acctNew@mail.example", "secret", "0712345678", "Roads");
        Host.tap(activity.findViewById(R.id.rippleSignUp));
        // The sign-up answer comes back asynchronously, so the test waits for the login screen
        // rather than checking at once.
        Host.waitFor(() -> Host.screen(activity) == R.id.loginFragment);
        // The server keys new users by user name and stores the country as its code, not the shown
        // name.
        State.User user = Host.server().state.users.get("acctNew");
        assertEquals("acctNew@mail.example", user.email);
        assertEquals(first.code, user.countryCode);
        // The success message is a dialog shown over the login screen after navigation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your account has been created. Please sign in.",
                ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void signInStoresTokenAndOpensHome() {
        // signInForm seeds acctIn with password secret1 and types both into the form.
        MainActivity activity = signInForm("acctIn");
        Host.tap(activity.findViewById(R.id.rippleSign));
        Host.waitFor(() -> Host.screen(activity) == R.id.homeFragment);
        SharedPreferences prefs = prefs();
        // The token saved under "Token" must be a key of the server's token map whose user is
        // acctIn, proving it was issued by this sign-in.
        assertEquals("acctIn", Host.server().state.tokens.get(prefs.getString("Token", "")).userName);
        assertEquals("acctIn", prefs.getString("UserName", null));
    }

    @Test
    public void forgotPasswordForKnownEmailShowsCheckYourEmail() {
        // Seeding the user makes its email known to the server.
        user("acctForgot");
        MainActivity activity = loginPage();
        Host.tap(activity.findViewById(R.id.txtForgetPassword));
        // The recovery form is a dialog, so its fields are looked up on the dialog, not on the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("acctForgot@mail.example");
        Host.tap(dialog.findViewById(R.id.rippleRecovery));
        // The dialog closes first; the confirmation then appears on the activity window, possibly
        // as a snackbar, which is why shows searches the whole window.
        Host.waitFor(() -> !dialog.isShowing());
        Host.waitFor(() -> shows(activity, "Please check your email to reset your password"));
    }

    @Test
    public void signOutClearsSessionAndNextStartAsksToLogIn() {
        // launchSignedIn starts the app already signed in as acctOut.
        MainActivity activity = Host.launchSignedIn("acctOut");
        Host.tap(activity.findViewById(R.id.imgNav));
        Host.tap(activity.rippleDrawerSignOut);
        // Sign-out asks for confirmation in a dialog; this taps its confirm button.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rippleSignOut));
        assertEquals(R.id.loginFragment, Host.screen(activity));
        // Both the stored token and the in-memory token on the APIClient singleton must be
        // cleared.
        assertNull(prefs().getString("Token", null));
        assertEquals("", APIClient.getInstance().token);
        // A fresh launch begins on the splash screen, so the test waits for it to move on before
        // checking where it went.
        MainActivity next = Host.launch();
        Host.waitFor(() -> Host.screen(next) != R.id.splashFragment);
        assertEquals(R.id.chooseLoginPageFragment, Host.screen(next));
    }

    @Test
    public void unauthorizedAnswerSignsOut() {
        MainActivity activity = Host.launchSignedIn("acctExpired");
        // Dropping every server token of this user makes the stored token unknown to the server,
        // so the next request made with it is refused.
        Host.server().state.tokens.values().removeIf(u -> u.userName.equals("acctExpired"));
        // Opening the inbox sends such a request; the refusal must sign the user out and land on
        // login.
        Host.tap(activity.rippleInbox);
        Host.waitFor(() -> Host.screen(activity) == R.id.loginFragment);
        assertNull(prefs().getString("Token", null));
        assertEquals("", APIClient.getInstance().token);
    }

    @Test
    public void signUpFormNamesEachBadFieldInOrderAndShowsTakenUserName() {
        user("acctTaken");
        MainActivity activity = signUpForm();
        // Kept so the end of the sequence can prove no refused tap created a user.
        int users = Host.server().state.users.size();
        refused(activity, R.id.txtFirstNameValidation, "Please enter your first name");
        set(activity, R.id.edtFirstName, "Ann");
        refused(activity, R.id.txtLastNameValidation, "Please enter your last name");
        set(activity, R.id.edtLastName, "Lee");
        refused(activity, R.id.txtCountryValidation, "Please select your country");
        Host.tap(activity.findViewById(R.id.imgShowCountry));
        // Picks the second country row; any row satisfies the country check.
        Host.tap(((RecyclerView) activity.findViewById(R.id.recyclerViewCountry)).getChildAt(1).findViewById(R.id.rippleCountry));
        set(activity, R.id.edtEmail, "ann@");
        refused(activity, R.id.txtEmailValidation, "Please enter a valid email address");
        set(activity, R.id.edtEmail, "ann@mail.example");
        refused(activity, R.id.txtUserNameValidation, "Please enter a username");
        set(activity, R.id.edtUserName, "acctTaken");
        set(activity, R.id.edtPassword, "abcd");
        // "abcd" has four characters, one short of the five the message asks for.
        refused(activity, R.id.txtPasswordValidation, "Password must be at least 5 characters");
        set(activity, R.id.edtPassword, "abcde");
        refused(activity, R.id.txtMobileValidation, "Please enter your mobile number");
        set(activity, R.id.edtPhone, "0712345678");
        refused(activity, R.id.txtActivityValidation, "Please enter your business activity");
        // All refusals happened on the client: the server's user count is unchanged.
        assertEquals(users, Host.server().state.users.size());

        set(activity, R.id.edtActivity, "Roads");
        Host.tap(activity.findViewById(R.id.rippleSignUp));
        // The taken-name message comes from the server's answer, after all local checks pass.
        Host.waitFor(() -> shows(activity, "This user name is already taken."));
        assertEquals(R.id.createAccountFragment, Host.screen(activity));
        // The existing acctTaken record keeps its seeded email, so the attempt did not overwrite
        // it.
        assertEquals("acctTaken@mail.example", Host.server().state.users.get("acctTaken").email);
    }

    @Test
    public void signInNamesEmptyFieldsShowsServerErrorAndTogglesPassword() {
        user("acctWrong");
        MainActivity activity = loginPage();
        // With both fields empty only the user-name message is checked here; the password message
        // is checked once the user name is set.
        Host.tap(activity.findViewById(R.id.rippleSign));
        assertEquals("Please enter your username or email", text(activity, R.id.txtUserNameValidation));
        set(activity, R.id.edtUserName, "acctWrong");
        Host.tap(activity.findViewById(R.id.rippleSign));
        assertEquals("Please enter your password", text(activity, R.id.txtPasswordValidation));

        EditText password = activity.findViewById(R.id.edtPassword);
        // secret2 differs from the seeded secret1, so the server rejects the sign-in below.
        password.setText("secret2");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the eye icon flips between hidden and shown text; two taps return to hidden.
        Host.tap(activity.findViewById(R.id.imgShowPassword));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Host.tap(activity.findViewById(R.id.imgShowPassword));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        Host.tap(activity.findViewById(R.id.rippleSign));
        Host.waitFor(() -> shows(activity, "The user name or password is incorrect."));
        assertEquals(R.id.loginFragment, Host.screen(activity));
        // A rejected sign-in stores no token.
        assertNull(prefs().getString("Token", null));
    }

    @Test
    public void signInWithoutAConnectionSaysSo() {
        MainActivity activity = signInForm("acctOffline");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            Host.tap(activity.findViewById(R.id.rippleSign));
            Host.waitFor(() -> shows(activity, "Internet connection problem"));
        } finally {
            // The finally block puts the original network back even if the wait fails.
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
        assertEquals(R.id.loginFragment, Host.screen(activity));
    }

    @Test
    public void leavingSignInOrSignUpBeforeTheAnswerIsSafe() {
        MainActivity activity = signInForm("acctLeave");
        // The request is sent and its screen closed at once; the list answeredLater returns must
        // print as empty.
        assertEquals("[]", SettingsJobsTest.answeredLater(() -> {
            Host.tap(activity.findViewById(R.id.rippleSign));
            activity.onBackPressed();
        }).toString());
        // Back from the login form returns to the choose-login page while the request is still
        // out.
        assertEquals(R.id.chooseLoginPageFragment, Host.screen(activity));
        // No token is saved from a sign-in whose screen was already left.
        assertNull(prefs().getString("Token", null));

        Host.tap(activity.findViewById(R.id.rippleSignUp));
        RecyclerView list = activity.findViewById(R.id.recyclerViewCountry);
        // The sign-up form is reached without signUpForm, so the country wait is repeated here.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        Host.tap(activity.findViewById(R.id.imgShowCountry));
        Host.tap(list.getChildAt(0).findViewById(R.id.rippleCountry));
        fill(activity, "acctLeave2", "acctLeave2@mail.example", "secret", "0712345678", "Roads");
        assertEquals("[]", SettingsJobsTest.answeredLater(() -> {
            Host.tap(activity.findViewById(R.id.rippleSignUp));
            activity.onBackPressed();
        }).toString());
        assertEquals(R.id.chooseLoginPageFragment, Host.screen(activity));
    }

    @Test
    public void forgotPasswordRefusesInvalidEmailAndReportsUnknownOne() {
        MainActivity activity = loginPage();
        Host.tap(activity.findViewById(R.id.txtForgetPassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edtEmail);
        // "nobody@" fails the local format check, so nothing is sent.
        email.setText("nobody@");
        Host.tap(dialog.findViewById(R.id.rippleRecovery));
        // After half a second the dialog must still be open, showing the field message.
        Host.idle(500);
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a valid email address",
                ((TextView) dialog.findViewById(R.id.txtEmailValidation)).getText().toString());
        // A well-formed email that no user has passes the local check and reaches the server.
        email.setText("nobody@mail.example");
        Host.tap(dialog.findViewById(R.id.rippleRecovery));
        Host.waitFor(() -> !dialog.isShowing());
        // The server's refusal for an unknown email surfaces as a generic error text.
        Host.waitFor(() -> shows(activity, "An error has occurred"));
    }

    private static MainActivity chooseLoginPage() {
        MainActivity activity = Host.launch();
        // Launch shows the splash screen first; the wait returns once the app has moved to the
        // choose-login page.
        Host.waitFor(() -> Host.screen(activity) == R.id.chooseLoginPageFragment);
        return activity;
    }

    private static MainActivity loginPage() {
        MainActivity activity = chooseLoginPage();
        Host.tap(activity.findViewById(R.id.rippleLogin));
        return activity;
    }

    /** The sign-in page, filled in for a user the server holds. */
    private static MainActivity signInForm(String userName) {
        // The user is seeded before the form is opened so the server knows it when the form is
        // sent.
        user(userName);
        MainActivity activity = loginPage();
        set(activity, R.id.edtUserName, userName);
        set(activity, R.id.edtPassword, "secret1");
        return activity;
    }

    private static MainActivity signUpForm() {
        MainActivity activity = chooseLoginPage();
        Host.tap(activity.findViewById(R.id.rippleSignUp));
        RecyclerView list = activity.findViewById(R.id.recyclerViewCountry);
        // The country list is loaded from the server; callers need its rows present.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** A user the server already holds, with password secret1. */
    private static void user(String userName) {
        // Every sign-up field is filled so the record matches what a real sign-up stores; the
        // password is secret1 as signInForm types.
        State.User user = new State.User();
        user.userName = userName;
        user.email = userName + "@mail.example";
        user.password = "secret1";
        user.firstName = "Ann";
        user.lastName = "Lee";
        user.phone = "0712345678";
        user.activity = "Roads";
        user.countryCode = 25;
        // put replaces any earlier user of the same name in the shared server state.
        Host.server().state.users.put(userName, user);
    }

    /**
     * Fills every text field of the sign-up form except the country, which must be picked from the
     * list.
     */
    private static void fill(MainActivity activity, String userName, String email, String password, String mobile, String work) {
        set(activity, R.id.edtFirstName, "Ann");
        set(activity, R.id.edtLastName, "Lee");
        set(activity, R.id.edtEmail, email);
        set(activity, R.id.edtUserName, userName);
        set(activity, R.id.edtPassword, password);
        set(activity, R.id.edtPhone, mobile);
        set(activity, R.id.edtActivity, work);
    }

    /** Taps the sign-up button and checks that the given field's message shows and the screen stays. */
    private static void refused(MainActivity activity, int validation, String message) {
        // Each call is one sign-up attempt; the message check shows which field stopped it.
        Host.tap(activity.findViewById(R.id.rippleSignUp));
        assertEquals(message, text(activity, validation));
        assertEquals(R.id.createAccountFragment, Host.screen(activity));
    }

    private static void set(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int flag(ImageView image) {
        // Reads the resource id the ImageView's drawable was created from through its Robolectric
        // shadow.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs() {
        // The preferences file the app keeps Token and UserName in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE);
    }

    /** Whether a text view on the activity's window shows the text (a snackbar's message included). */
    private static boolean shows(MainActivity activity, String text) {
        // The decor view is the root of the whole window, so views added over the content, such as
        // a snackbar, are searched too.
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that stops at the first TextView whose full text equals the given text
     * exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}
