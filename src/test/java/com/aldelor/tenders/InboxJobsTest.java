/*
 * Exercises the inbox, reached from MainActivity's bottom bar against the stub server: listing and
 * paging, pull-to-refresh and the empty view, opening a message, and deleting one. Each test signs
 * in a fresh user, and the assertions expect the server to seed twelve messages for it. openInbox
 * taps the bar and waits for the first page and the unread badge. Rows are then read through
 * RecyclerView view holders. Server state is edited directly through Host.server() to build cases
 * such as an emptied inbox or a message already gone. PushJobTest's helpers set up stored push
 * notifications, the posted notification and the launcher badge.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.NotificationCenter.NotificationManger;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.stubs.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Inbox, message detail and delete message, as a signed-in user reaches them from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class InboxJobsTest {

    /** NotificationManger keeps the database and context of the application it first met. */
    @Before
    @After
    public void forgetNotificationManger() {
        // Clearing the cached static before and after each test makes NotificationManger bind to
        // this test's application and database instead of one from an earlier Robolectric sandbox.
        ReflectionHelpers.setStaticField(NotificationManger.class, "notificationManager", null);
    }

    /**
     * Opening the inbox must clear the push side (stored rows, the posted notification, the
     * launcher badge) while the server list loads page by page.
     */
    @Test
    public void inboxListsMessagesPagesAndClearsStoredNotifications() {
        MainActivity activity = Host.launchSignedIn("inboxList");
        PushJobTest.badgeLauncher();
        PushJobTest.notificationsOn("fcm-inboxList");
        // One push gives a known start: one stored row, a posted notification and a badge of 1.
        PushJobTest.push("Closing soon", "A favourite tender closes tomorrow.");
        assertEquals(1, MyApplication.getInstance().database.notificationDao().countNotification());
        assertNotNull(shadowOf(notificationManager()).getNotification(7007));
        assertEquals(1, PushJobTest.badge());

        RecyclerView list = openInbox(activity);
        // The first page holds 11 of the 12 seeded messages; the last arrives only after
        // scrolling.
        assertEquals(11, list.getAdapter().getItemCount());
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        // The top row is the seeded message with the latest date, so the list runs newest first.
        assertEquals("New tenders for your filter", text(top, R.id.txtTitle));
        assertEquals("3 new tenders match your saved filter.", text(top, R.id.txtDesc));
        assertEquals("2026-12-12", text(top, R.id.txtDate));
        // Gone for this unread row; the detail test shows it visible once a message is seen.
        assertEquals(View.GONE, top.findViewById(R.id.imgIndicator).getVisibility());
        // The badge counts unread messages on the server, 12 here, not the 11 rows loaded so far.
        assertEquals("12", activity.txtCountMessage.getText().toString());
        assertEquals(View.VISIBLE, activity.linearMessageCount.getVisibility());
        // Opening the inbox cleared the push side: zero stored rows, notification 7007 cancelled,
        // launcher badge 0.
        assertEquals(0, MyApplication.getInstance().database.notificationDao().countNotification());
        assertNull(shadowOf(notificationManager()).getNotification(7007));
        assertEquals(0, PushJobTest.badge());

        // Scrolling far past the end asks for the next page; the wait covers the request's delay.
        list.scrollBy(0, 100000);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        Host.idle(300);
        // A second scroll at the end must load nothing more, so 12 stays 12 once the server has no
        // further messages.
        list.scrollBy(0, 100000);
        Host.idle(300);
        assertEquals(12, list.getAdapter().getItemCount());
        // The oldest seeded message, at position 11, closes the list.
        assertEquals("Welcome", text(list.findViewHolderForAdapterPosition(11).itemView, R.id.txtTitle));
    }

    /**
     * Pull-to-refresh must replace the list with the server's current inbox, including an empty
     * one.
     */
    @Test
    public void pullToRefreshReloadsAndEmptyInboxShowsEmptyView() {
        MainActivity activity = Host.launchSignedIn("inboxRefresh");
        RecyclerView list = openInbox(activity);
        State.User user = Host.server().state.users.get("inboxRefresh");
        // The first server entry is kept, which the test expects to be titled Welcome, so the
        // server list runs oldest first.
        State.Message kept = user.inbox.get(0);
        user.inbox.clear();
        user.inbox.add(kept);

        pull(activity.findViewById(R.id.swipeRefresh));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Host.idle(200);
        assertEquals("Welcome", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));

        user.inbox.clear();
        pull(activity.findViewById(R.id.swipeRefresh));
        // An empty reload empties the adapter and shows linearEmptyView with the no-messages text.
        Host.waitFor(() -> activity.findViewById(R.id.linearEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.you_have_no_received_messages), text(activity.findViewById(R.id.linearEmptyView), R.id.txtEmpty));
    }

    /**
     * Opening a row shows the detail, and the server marks that message seen; going back shows the
     * row's indicator and a badge one lower.
     */
    @Test
    public void messageDetailShowsTheMessageAndTheServerMarksItRead() {
        MainActivity activity = Host.launchSignedIn("inboxDetail");
        RecyclerView list = openInbox(activity);
        // In newest-first order, positions 0, 1 and 2 hold messages 12, 11 and 10, so this opens
        // message 10, checked as seen below.
        Host.tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(R.id.detailMessageFragment, Host.screen(activity));
        Host.waitFor(() -> activity.findViewById(R.id.cardMessage).getVisibility() == View.VISIBLE);
        View detail = activity.findViewById(R.id.cardMessage);
        assertEquals("Closing soon", text(detail, R.id.txtTitle));
        assertEquals("2026-12-10", text(detail, R.id.txtDate));
        assertEquals("A favourite tender closes tomorrow.\nSupply of essential medicines closes tomorrow.", text(detail, R.id.txtDesc));
        // The message's URL goes into the WebView, and the web area shows because a URL exists.
        assertEquals("https://www.tenderhub.example/tenders/100010", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearWebView).getVisibility());
        // Read from the stub server state, so this proves the detail request marked the message
        // seen.
        assertTrue(message("inboxDetail", "10").seen);

        Host.tap(activity.rippleBack);
        assertEquals(R.id.inboxFragment, Host.screen(activity));
        RecyclerView again = activity.findViewById(R.id.recyclerView);
        // The list reloads on return, and the badge drops from 12 to 11 because message 10 is now
        // seen.
        Host.waitFor(() -> again.getAdapter().getItemCount() == 11 && "11".contentEquals(activity.txtCountMessage.getText()));
        Host.idle(200);
        // A visible indicator marks a seen row, the reverse of the unread top row in the list
        // test.
        assertEquals(View.VISIBLE, again.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgIndicator).getVisibility());
    }

    /**
     * The row's delete button asks first; cancel must change nothing on the server or in the list,
     * confirm must remove the message from both.
     */
    @Test
    public void deleteMessageConfirmRemovesItAndCancelKeepsIt() {
        MainActivity activity = Host.launchSignedIn("inboxDelete");
        RecyclerView list = openInbox(activity);
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        // Found by the delete button it holds, since other dialogs may have shown earlier in the
        // test.
        Dialog dialog = dialogWith(R.id.rippleDelete);
        assertTrue(dialog.isShowing());
        Host.tap(dialog.findViewById(R.id.linearCancel));
        assertFalse(dialog.isShowing());
        // After cancelling, the server still holds all 12 messages and the page still has 11 rows.
        assertEquals(12, Host.server().state.users.get("inboxDelete").inbox.size());
        assertEquals(11, list.getAdapter().getItemCount());

        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        Host.tap(dialogWith(R.id.rippleDelete).findViewById(R.id.rippleDelete));
        // Confirming drops the page to 10 rows and the server inbox to 11, and message 12 is the
        // one removed.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        Host.idle(300);
        assertEquals(11, Host.server().state.users.get("inboxDelete").inbox.size());
        assertTrue(Host.server().state.users.get("inboxDelete").inbox.stream().noneMatch(m -> m.id.equals("12")));
        // Tips, the row that was second, moves to the top.
        assertEquals("Tips", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));
    }

    /**
     * Message 12 is removed on the server first, so the delete request fails; the row stays and
     * the error text appears.
     */
    @Test
    public void deletingAMessageGoneFromTheServerKeepsTheRowAndTellsTheError() {
        MainActivity activity = Host.launchSignedIn("inboxDeleteGone");
        RecyclerView list = openInbox(activity);
        Host.server().state.users.get("inboxDeleteGone").inbox.removeIf(m -> m.id.equals("12"));
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        Host.tap(dialogWith(R.id.rippleDelete).findViewById(R.id.rippleDelete));
        // Every shown text under the window is scanned, so the check holds wherever the error text
        // appears.
        Host.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.an_error_has_occurred)));
        // Still 11 rows: the failed delete did not drop the row locally.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /**
     * Only message 12 stays unread, so the badge reads 1; that message has no URL, so the detail
     * hides the web area and loads nothing.
     */
    @Test
    public void messageWithoutUrlHidesTheWebAreaAndNoUnreadHidesTheBadge() {
        MainActivity activity = Host.launchSignedIn("inboxNoUrl");
        // Set before the inbox opens, so both the first page and the badge see this state.
        Host.server().state.users.get("inboxNoUrl").inbox.forEach(m -> m.seen = !m.id.equals("12"));
        RecyclerView list = openInbox(activity);
        Host.waitFor(() -> "1".contentEquals(activity.txtCountMessage.getText()));
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Host.waitFor(() -> activity.findViewById(R.id.cardMessage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linearWebView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLine).getVisibility());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

        Host.tap(activity.rippleBack);
        // Opening message 12 marked the last unread message seen, so the badge hides rather than
        // showing 0.
        Host.waitFor(() -> activity.linearMessageCount.getVisibility() == View.GONE);
    }

    /**
     * Taps the inbox button, checks the destination, then waits for the first page and the badge
     * before handing back the list.
     */
    private static RecyclerView openInbox(MainActivity activity) {
        Host.tap(activity.rippleInbox);
        assertEquals(R.id.inboxFragment, Host.screen(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting on both conditions keeps callers from reading rows or the badge before the inbox
        // request has answered.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0 && activity.linearMessageCount.getVisibility() == View.VISIBLE);
        // Extra time lets the RecyclerView lay rows out, so findViewHolderForAdapterPosition
        // returns holders.
        Host.idle(300);
        return list;
    }

    private static State.Message message(String user, String id) {
        // get() throws if no message has that id, which fails the test.
        return Host.server().state.users.get(user).inbox.stream().filter(m -> m.id.equals(id)).findFirst().get();
    }

    /** A finger pulling the list down from its top, past the distance that starts a refresh. */
    private static void pull(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // The finger moves from y 30 to 630 in 40-pixel steps, sixteen moves, well past the
        // refresh distance.
        for (int y = 30; y <= 630; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 630, 0));
        Host.idle(300);
        // The end of the spinner's animation, which a drawn frame reports on a phone
        ((Animation.AnimationListener) ReflectionHelpers.getField(swipe, "mRefreshListener")).onAnimationEnd(null);
        Host.idle(200);
    }

    /** The last dialog shown that holds the given view. */
    static Dialog dialogWith(int id) {
        // Waits until some shown dialog holds the view before searching.
        Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(id) != null));
        // reduce keeps the last match, so a dialog shown later wins over an earlier one holding
        // the same view.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(id) != null).reduce((a, b) -> b).get();
    }

    static String text(View parent, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // the id is absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Depth first; a TextView counts only when isShown, which also fails for children of
        // hidden groups, so their texts drop out too.
        if (view.isShown() && view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static NotificationManager notificationManager() {
        // The application's NotificationManager, whose shadow records posted notifications.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
