/*
 * Drives MainActivity's home screen against the stub server and checks what a signed-in user sees
 * and what home sends back. Each test signs a fresh user up and in with Host.launchSignedIn, which
 * stores the session and waits for homeFragment. The test then reads or changes that name's
 * State.User on the server directly. The push token is handed to MyFirebaseMessageService before
 * launch, so the offer dialog has a token to send when accepted. Dialogs are found through
 * ShadowDialog, and taps go through Host.tap so the click debounce has passed.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldelor.tenders.controller.services.MyFirebaseMessageService;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.stubs.State;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home: tabs, drawer, inbox badge, first-sign-in profile and notification offer, bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {


    @Test
    public void firstSignInShowsTabsProfileBadgeAndOffersNotifications() {
        // Gives the app a push token before home starts; after the offer is accepted, the server
        // is expected to hold exactly this token.
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("push-home1");
        MainActivity activity = Host.launchSignedIn("home1");
        State.User user = Host.server().state.users.get("home1");
        // The offer appears only after home's requests answer, so the test runs the looper until
        // the newest dialog is showing instead of asserting right after launch.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Live Tenders", tabs.getTabAt(0).getText().toString());
        assertEquals("Favorite Tenders", tabs.getTabAt(1).getText().toString());
        // Both values come from the sign-up in Host.launchSignedIn, where the user name is the
        // login and 0712345678 is the phone.
        assertEquals("home1", activity.txtUserName.getText().toString());
        assertEquals("0712345678", activity.txtPhone.getText().toString());
        // The expected badge is derived from the server inbox rather than fixed: if three stored
        // messages were unseen, the badge text would have to read 3.
        long unread = user.inbox.stream().filter(m -> !m.seen).count();
        assertTrue(unread > 0);
        assertEquals(View.VISIBLE, activity.linearMessageCount.getVisibility());
        assertEquals(String.valueOf(unread), activity.txtCountMessage.getText().toString());

        // Held in a local so the wait below tracks this dialog, not whatever ShadowDialog reports
        // as latest later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.rippleAccept));
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals("push-home1", user.notificationToken);
        TextView snack = activity.findViewById(R.id.txtMessage);
        assertEquals("Notifications have been enabled", snack.getText().toString());
    }

    /**
     * Back first closes an open drawer, the bottom bar swaps destinations, and back on home
     * finishes the activity.
     */
    @Test
    public void drawerBottomBarAndBackNavigate() {
        MainActivity activity = Host.launchSignedIn("home2");
        Host.tap(activity.findViewById(R.id.imgNav));
        // The drawer only slides while frames are drawn, so without this isDrawerOpen would still
        // report the old state.
        Host.draw(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // With the drawer open, back is spent closing it, so the destination stays homeFragment.
        activity.onBackPressed();
        Host.draw(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(R.id.homeFragment, Host.screen(activity));

        Host.tap(activity.rippleInbox);
        assertEquals(R.id.inboxFragment, Host.screen(activity));
        Host.tap(activity.rippleBack);
        assertEquals(R.id.homeFragment, Host.screen(activity));
        Host.tap(activity.rippleFilter);
        assertEquals(R.id.manageFiltersFragment, Host.screen(activity));
        Host.tap(activity.rippleBack);
        assertEquals(R.id.homeFragment, Host.screen(activity));
        Host.tap(activity.rippleInbox);
        // The home button from inbox also lands on home, so the back press below finishes the
        // activity instead of popping a destination.
        Host.tap(activity.rippleHome);
        assertEquals(R.id.homeFragment, Host.screen(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Four launches of one user walk the profile branches: offer declined, signed in with
     * notifications still off, signed in with them on, and a plain start with no new sign-in.
     */
    @Test
    public void laterSignInsAndStartsTakeTheOtherProfileBranches() {
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("push-home3");
        MainActivity first = Host.launchSignedIn("home3");
        State.User user = Host.server().state.users.get("home3");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        // Declining sends nothing, so the server token stays null and the next sign-in must offer
        // again.
        Host.tap(offer.findViewById(R.id.txtCancel));
        assertFalse(offer.isShowing());
        assertNull(user.notificationToken);
        first.finish();

        // Signed in again with notifications still off: asked again; the stored profile is updated
        user.phone = "0700000001";
        MainActivity second = Host.launchSignedIn("home3");
        // Comparing against the declined dialog makes the wait pass only for a newly shown dialog.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
        // The phone was changed on the server just above, so seeing it proves this sign-in fetched
        // the profile again.
        assertEquals("0700000001", second.txtPhone.getText().toString());
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rippleAccept));
        // The token reaches the server asynchronously, so the test polls for it.
        Host.waitFor(() -> "push-home3".equals(user.notificationToken));
        second.finish();

        // Signed in with notifications on: not asked
        Dialog accepted = ShadowDialog.getLatestDialog();
        // accepted is the last dialog before this launch; if the offer showed again,
        // ShadowDialog's latest would be a different object.
        MainActivity third = Host.launchSignedIn("home3");
        Host.waitFor(() -> "0700000001".equals(third.txtPhone.getText().toString()));
        // An absence cannot be polled for, so a fixed half second gives any late offer time to
        // appear.
        Host.idle(500);
        assertSame(accepted, ShadowDialog.getLatestDialog());
        third.finish();

        // A later start reads the drawer from the stored profile, without asking the server
        user.phone = "0700000002";
        // Host.launch starts without signing in, relying on the session stored by the earlier
        // launches.
        MainActivity fourth = Host.launch();
        Host.waitFor(() -> Host.screen(fourth) == R.id.homeFragment);
        // Gives any profile request a full second to land and overwrite the drawer before it is
        // read.
        Host.idle(1000);
        assertEquals("home3", fourth.txtUserName.getText().toString());
        // The server now holds 0700000002, so the earlier value here shows the drawer was filled
        // without a fresh fetch.
        assertEquals("0700000001", fourth.txtPhone.getText().toString());
    }
}
