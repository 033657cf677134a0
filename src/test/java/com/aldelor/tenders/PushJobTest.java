/*
 * Hands MyFirebaseMessageService tokens and incoming messages directly, as FCM would, and checks
 * what the app stores, posts and broadcasts. A signed-in user first turns notifications on through
 * home's offer with notificationsOn. push then builds a notification message, while one test
 * builds a data message by hand. Results are read from the Room notification table, the shadow
 * NotificationManager, and the broadcasts sent to a fake badge-taking launcher that badgeLauncher
 * registers. The helpers are package-visible and reused by InboxJobsTest. The static
 * NotificationManger reference is reset around each test so it binds to the current application.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.aldelor.tenders.controller.NotificationCenter.NotificationManger;
import com.aldelor.tenders.controller.services.MyFirebaseMessageService;
import com.aldelor.tenders.database.roomDao.NotificationDao;
import com.aldelor.tenders.model.base_object.Notification_Object;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Push: the host hands MyFirebaseMessageService a token and notification messages, as FCM would. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * badgeLauncher registers a receiver for this action, and badge reads counts back from
     * broadcasts carrying it.
     */
    private static final String BADGE_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    @Before
    @After
    public void forgetNotificationManger() {
        ReflectionHelpers.setStaticField(NotificationManger.class, "notificationManager", null);
    }

    /**
     * With notifications on, each message adds a stored row and a line to one grouped
     * notification, and raises the badge.
     */
    @Test
    public void tokenIsStoredAndMessagesAreStoredPostedAndBadged() {
        Host.launchSignedIn("pushOn");
        badgeLauncher();
        notificationsOn("fcm-pushOn");
        // The token lands both in the app's FireBasePreferences and, once the offer is accepted,
        // on the server user.
        assertEquals("fcm-pushOn", RuntimeEnvironment.getApplication()
                .getSharedPreferences("FireBasePreferences", Context.MODE_PRIVATE).getString("firebaseToken", null));
        assertEquals("fcm-pushOn", Host.server().state.users.get("pushOn").notificationToken);

        push("Tender amended", "The closing date was extended.");
        push("Closing soon", "A tender closes tomorrow.");
        // Rows come back in arrival order, the first push first, and start unread.
        List<Notification_Object> stored = dao().getAll();
        assertEquals(2, stored.size());
        assertEquals("Tender amended", stored.get(0).getTitle());
        assertEquals("The closing date was extended.", stored.get(0).getTextMessage());
        assertFalse(stored.get(0).isRead());

        // Both pushes post under id 7007, so the second replaces the first and the one
        // notification lists both as text lines.
        Notification posted = shadowOf(notificationManager()).getNotification(7007);
        assertEquals("InternetConnectivity", posted.getChannelId());
        assertEquals("InternetConnectivity", notificationManager().getNotificationChannel("InternetConnectivity").getId());
        // Each line is the title and body joined by one space.
        assertEquals(Arrays.asList("Tender amended The closing date was extended.", "Closing soon A tender closes tomorrow."),
                Arrays.asList(posted.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)).stream().map(String::valueOf).toList());
        // Only one notification is active after two messages.
        assertEquals(1, shadowOf(notificationManager()).size());
        // The badge equals the stored count, 2 here.
        assertEquals(2, badge());
    }

    /**
     * A data-only message carrying title, body and typeCode is stored the same way, with typeCode
     * 1 becoming notification type 1.
     */
    @Test
    public void dataMessageIsStoredAndBadged() {
        Host.launchSignedIn("pushData");
        badgeLauncher();
        notificationsOn("fcm-pushData");
        Bundle bundle = new Bundle();
        bundle.putString("title", "Tender amended");
        bundle.putString("body", "The closing date was extended.");
        bundle.putString("typeCode", "1");
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(new RemoteMessage(bundle));
        List<Notification_Object> stored = dao().getAll();
        assertEquals(1, stored.size());
        assertEquals("Tender amended", stored.get(0).getTitle());
        assertEquals("The closing date was extended.", stored.get(0).getTextMessage());
        assertEquals(1, stored.get(0).getNotificationType());
        assertFalse(stored.get(0).isRead());
        assertEquals(1, badge());
    }

    /**
     * Declining the offer leaves the notification preference off, and a later push is dropped:
     * nothing stored, nothing posted, no badge broadcast.
     */
    @Test
    public void withNotificationsLeftOffNothingIsStoredOrPosted() {
        Host.launchSignedIn("pushOff");
        badgeLauncher();
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("fcm-pushOff");
        Host.tap(permissionDialog().findViewById(R.id.txtCancel));
        push("Tender amended", "The closing date was extended.");
        assertFalse(GetSharedPreferences.getInstance().getShowNotification());
        assertEquals(0, dao().countNotification());
        assertNull(shadowOf(notificationManager()).getNotification(7007));
        // -1 is badge()'s value for no broadcast at all, distinct from a sent count of 0.
        assertEquals(-1, badge());
    }

    /** The dialog home shows a user whose notifications are off, once the profile has come. */
    static Dialog permissionDialog() {
        // The offer dialog is the one holding the accept button.
        return InboxJobsTest.dialogWith(R.id.rippleAccept);
    }

    /** Turns notifications on as a new user does: FCM gives a token, the user accepts home's dialog. */
    static void notificationsOn(String token) {
        // The token must be handed over before accepting, since accepting sends it to the server.
        Robolectric.setupService(MyFirebaseMessageService.class).onNewToken(token);
        Host.tap(permissionDialog().findViewById(R.id.rippleAccept));
        // Waits for the preference that decides whether later pushes are kept, not just for the
        // dialog to close.
        Host.waitFor(() -> GetSharedPreferences.getInstance().getShowNotification());
    }

    /** A notification message as FCM delivers it to the service. */
    static void push(String title, String body) {
        // Title and body go under FCM's notification keys, the form in which a notification
        // message reaches the service.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        // Each message uses a new service instance, yet stored rows and the notification
        // accumulate across calls.
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    /** A home launcher that takes badge counts, as many phones have. */
    static void badgeLauncher() {
        // The shadow package manager resolves the badge intent to this fake receiver, as a
        // launcher that takes counts would.
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "launcher.example";
        receiver.activityInfo.name = "launcher.example.BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(BADGE_UPDATE), receiver);
    }

    /** The last count sent to the launcher, or -1 when none was sent. */
    static int badge() {
        // Scans from newest to oldest and returns the first badge intent's badge_count; counts
        // sent as 1 then 0 yield 0.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--)
            if (BADGE_UPDATE.equals(sent.get(i).getAction())) return sent.get(i).getIntExtra("badge_count", -1);
        return -1;
    }

    private static NotificationDao dao() {
        // The app's Room DAO, read directly to check stored notifications.
        return MyApplication.getInstance().database.notificationDao();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
