/*
 * Checks the drawer's account services on a signed-in home screen: subscription status for a free
 * user and for a subscriber, the upgrade screen when billing cannot connect or no plans exist, the
 * contact form and its field checks, the about and help texts, and the rate and website links.
 * Most screen helpers come from SettingsJobsTest; shown, set and opened here add visibility,
 * typing and started-intent checks. Tests that change shared server state, the purchases map or
 * the plan list, put it back in a finally block so later tests see the seeded data.
 */
package com.aldelor.tenders;

import static com.aldelor.tenders.SettingsJobsTest.answeredLater;
import static com.aldelor.tenders.SettingsJobsTest.drawer;
import static com.aldelor.tenders.SettingsJobsTest.home;
import static com.aldelor.tenders.SettingsJobsTest.snack;
import static com.aldelor.tenders.SettingsJobsTest.text;
import static com.aldelor.tenders.SettingsJobsTest.user;
import static com.aldelor.tenders.SettingsJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.stubs.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Subscription status, upgrade (no Play store here), contact us, about, help, rate app and website.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesJobsTest {

    /**
     * A view missing from the current screen gives false instead of failing; isShown also needs
     * every ancestor to be visible.
     */
    static boolean shown(MainActivity activity, int id) {
        View view = view(activity, id);
        return view != null && view.isShown();
    }

    /**
     * Casting to TextView lets this type into EditText fields as well.
     */
    static void set(MainActivity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** The URL of the next activity the app started, checked as an Intent. */
    static String opened() {
        // Each call takes the next started intent off Robolectric's queue, so two calls in a row
        // read two different starts, in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void subscriptionStatusOffersUpgrade() {
        MainActivity activity = home("sub1");
        drawer(activity, R.id.rippleDrawerSubscription);
        Host.waitFor(() -> shown(activity, R.id.linearSub));
        assertEquals("Free", text(activity, R.id.name));
        // A free user's start date is the user's creation date and the end date is left empty.
        assertEquals(user("sub1").created, text(activity, R.id.startDate));
        assertEquals("", text(activity, R.id.endDate));
        assertEquals("No note", text(activity, R.id.textNote));
        assertEquals("Subscribe to see the full details and documents of every tender.", text(activity, R.id.textUpgradeMessage));
        Host.tap(view(activity, R.id.rippleUpgrade));
        assertEquals(R.id.upgradeFragment, Host.screen(activity));
    }

    @Test
    public void upgradeMeetsNoPlayStore() {
        // Clearing the log keeps lines from earlier tests from satisfying the wait below.
        ShadowLog.clear();
        MainActivity activity = home("upg1");
        // The upgrade screen is opened only after the home screen has logged this exact billing
        // setup message under its tag.
        Host.waitFor(() -> ShadowLog.getLogsForTag("HomeFragment onResume :").stream()
                .anyMatch(l -> l.msg.equals("onBillingSetupFinished Response = 3")));
        drawer(activity, R.id.rippleDrawerSubscription);
        Host.waitFor(() -> shown(activity, R.id.linearSub));
        Host.tap(view(activity, R.id.rippleUpgrade));
        Host.waitFor(() -> shown(activity, R.id.linearConnectionFaild));
        // The failure view names billing as unavailable and offers a Subscribe button.
        assertEquals("Google Play billing is unavailable. Please try again later.", text(activity, R.id.textErrorConnection));
        assertEquals("Subscribe", text(activity, R.id.textMessageButton));
        // No purchase reached the server.
        assertTrue(Host.server().state.purchases.isEmpty());
    }

    @Test
    public void contactUsSendsTheMessage() {
        MainActivity activity = contactForm("con1", "0700000001");
        Host.tap(view(activity, R.id.rippleSend));
        snack(activity, "Your message has been sent successfully");
        // After a successful send all four fields are emptied.
        assertEquals("", text(activity, R.id.edtMessageSubject) + text(activity, R.id.edtEmail)
                + text(activity, R.id.edtMobile) + text(activity, R.id.edtMessage));
        // All four validation messages are empty as well.
        assertEquals("", text(activity, R.id.txtSubjectValidation) + text(activity, R.id.txtEmailValidation)
                + text(activity, R.id.txtMobileValidation) + text(activity, R.id.txtMessageValidation));
        // The last contact in the server state is the one just sent; joining its fields into one
        // string checks all of them in one assertion.
        State.Contact sent = Host.server().state.contacts.get(Host.server().state.contacts.size() - 1);
        assertEquals("con1 Invoice con1@mail.example 0700000001 Please send the invoice.",
                sent.user.userName + " " + sent.subject + " " + sent.email + " " + sent.mobile + " " + sent.message);
    }

    @Test
    public void leavingContactUsBeforeTheAnswerIsSafe() {
        MainActivity activity = contactForm("con3", "0700000003");
        assertEquals("[]", answeredLater(() -> {
            Host.tap(view(activity, R.id.rippleSend));
            activity.onBackPressed();
        }).toString());
        // Back from the contact form leaves it before the answer and returns home.
        assertEquals(R.id.homeFragment, Host.screen(activity));
    }

    @Test
    public void restrictedTenderOpensContactUsWithItsSubject() {
        MainActivity activity = home("con2");
        Bundle args = new Bundle();
        // The detail screen reads the tender to show from the "tenderId" argument.
        args.putLong("tenderId", 100007);
        Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.detailTenderFragment, args);
        Host.waitFor(() -> shown(activity, R.id.rippleItemWeb));
        // For this tender the web action opens the contact form instead of a site.
        Host.tap(view(activity, R.id.rippleItemWeb));
        Host.waitFor(() -> shown(activity, R.id.edtMessageSubject));
        // The subject is prefilled with the tender's reference.
        assertEquals("Access request: tender REF-2026-007", text(activity, R.id.edtMessageSubject));
    }

    @Test
    public void aboutUsAndHelpShowTheirTexts() {
        MainActivity activity = home("abo1");
        drawer(activity, R.id.rippleDrawerAboutUs);
        assertEquals(R.id.aboutUsFragment, Host.screen(activity));
        // Only the start of each long text is compared.
        assertTrue(text(activity, R.id.txtAbout).startsWith("Tenders brings public tenders"));
        assertEquals("About Us", activity.toolbarTitle.getText().toString());
        // The bottom bar is hidden on the about screen.
        assertEquals(View.GONE, activity.cardBottomBar.getVisibility());
        activity.onBackPressed();
        // Lets the back navigation settle before the drawer is opened again.
        Host.idle(200);
        drawer(activity, R.id.rippleDrawerHelp);
        assertEquals(R.id.helpFragment, Host.screen(activity));
        assertTrue(text(activity, R.id.txtInfo).startsWith("Live Tenders lists the open tenders."));
        assertEquals("Help", activity.toolbarTitle.getText().toString());
    }

    @Test
    public void rateAppAndWebsiteOpenTheirAddresses() {
        MainActivity activity = home("rat1");
        drawer(activity, R.id.rippleDrawerRate);
        // Rate starts its activity asynchronously; peek waits for it without taking it off the
        // queue, so opened still reads it.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The rate link is the app address held in the server state.
        assertEquals(Host.server().state.appUrl, opened());
        drawer(activity, R.id.rippleDrawerWebsite);
        assertEquals("http://www.tenderhub.example", opened());
    }

    @Test
    public void contactUsChecksEachField() {
        MainActivity activity = home("con3");
        drawer(activity, R.id.rippleDrawerContactUs);
        int sent = Host.server().state.contacts.size();
        // Each row holds the field to spoil, its bad value, the validation view and the expected
        // message; email appears twice, once empty and once without an at sign.
        Object[][] cases = {
                {R.id.edtMessageSubject, "", R.id.txtSubjectValidation, "Please enter a subject"},
                {R.id.edtEmail, "", R.id.txtEmailValidation, "Please enter your email"},
                {R.id.edtEmail, "con3.mail.example", R.id.txtEmailValidation, "Please enter a valid email address"},
                {R.id.edtMobile, "", R.id.txtMobileValidation, "Please enter your mobile number"},
                {R.id.edtMessage, "", R.id.txtMessageValidation, "Please enter your message"}};
        // Every round refills all four fields with valid values first, so only the one field of
        // the case is bad.
        for (Object[] c : cases) {
            set(activity, R.id.edtMessageSubject, "Invoice");
            set(activity, R.id.edtEmail, "con3@mail.example");
            set(activity, R.id.edtMobile, "0700000003");
            set(activity, R.id.edtMessage, "Hello");
            set(activity, (int) c[0], (String) c[1]);
            Host.tap(view(activity, R.id.rippleSend));
            assertEquals(c[3], text(activity, (int) c[2]));
            // The send label must still be shown after a refused tap.
            assertTrue(shown(activity, R.id.txtSend));
        }
        // Gives any stray request time to arrive before the server's contact count is compared.
        Host.idle(500);
        assertEquals(sent, Host.server().state.contacts.size());
    }

    @Test
    public void subscriptionStatusOfASubscriber() {
        MainActivity activity = home("sub2");
        // A purchase for sub2 running from today for one year, keyed by its token in the server
        // state.
        State.Purchase paid = new State.Purchase();
        paid.user = user("sub2");
        paid.orderId = "GPA.0001";
        paid.productId = "tenders_yearly";
        paid.token = "token-sub2";
        paid.startDate = LocalDate.now().toString();
        paid.endDate = LocalDate.now().plusYears(1).toString();
        Host.server().state.purchases.put(paid.token, paid);
        try {
            drawer(activity, R.id.rippleDrawerSubscription);
            Host.waitFor(() -> shown(activity, R.id.linearSub));
            assertEquals("Yearly", text(activity, R.id.name));
            // Start and end dates show the purchase's dates as given.
            assertEquals(paid.startDate + " " + paid.endDate, text(activity, R.id.startDate) + " " + text(activity, R.id.endDate));
            // The note shows the purchase's order id.
            assertEquals("Google Play order GPA.0001", text(activity, R.id.textNote));
            // A subscriber sees no upgrade button.
            assertTrue(!shown(activity, R.id.layoutButtonUpgrade));
        } finally {
            // Removing the purchase keeps later tests from seeing sub2 as a subscriber.
            Host.server().state.purchases.remove(paid.token);
        }
    }

    @Test
    public void upgradeWithoutPlansAndItsLinks() {
        MainActivity activity = home("upg2");
        List<State.Plan> plans = Host.server().state.gplaySubscriptions;
        // An empty plan list leads the upgrade screen to its empty view.
        Host.server().state.gplaySubscriptions = new ArrayList<>();
        try {
            drawer(activity, R.id.rippleDrawerSubscription);
            Host.waitFor(() -> shown(activity, R.id.linearSub));
            Host.tap(view(activity, R.id.rippleUpgrade));
            Host.waitFor(() -> shown(activity, R.id.linearEmptyView));
            assertEquals("No subscription plans are available right now.", text(activity, R.id.txtEmpty));
            Host.tap(view(activity, R.id.textTerms));
            // Terms and privacy each start a view intent for their own address.
            assertEquals("https://www.tenderhub.example/terms-conditions", opened());
            Host.tap(view(activity, R.id.textPrivacyPolicy));
            assertEquals("https://www.tenderhub.example/privacy-policy", opened());
            Host.tap(view(activity, R.id.textContactus));
            // The contact link navigates inside the app instead of starting an activity.
            assertEquals(R.id.contactUsFragment, Host.screen(activity));
        } finally {
            Host.server().state.gplaySubscriptions = plans;
        }
    }

    /** Contact us, opened from the drawer and filled in for the given user. */
    private static MainActivity contactForm(String userName, String mobile) {
        MainActivity activity = home(userName);
        drawer(activity, R.id.rippleDrawerContactUs);
        // Waits for the form before typing, since the drawer opens it asynchronously.
        Host.waitFor(() -> shown(activity, R.id.edtMessageSubject));
        set(activity, R.id.edtMessageSubject, "Invoice");
        set(activity, R.id.edtEmail, userName + "@mail.example");
        set(activity, R.id.edtMobile, mobile);
        set(activity, R.id.edtMessage, "Please send the invoice.");
        return activity;
    }
}
