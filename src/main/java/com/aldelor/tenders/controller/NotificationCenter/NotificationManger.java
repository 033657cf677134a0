/*
 * Keeps the launcher badge and one status-bar notification in step with the unread messages stored
 * through NotificationDao. setUnreadMessageBadge reads the unread count. When that count is
 * positive, it sets the badge and posts one inbox-style notification listing every stored
 * message's title and text. That notification replaces any earlier one posted under the same id.
 * clearUnreadMessageNotification zeroes the badge, cancels the notification and then recounts, so
 * the notification reappears if unread rows remain.
 */
package com.aldelor.tenders.controller.NotificationCenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.database.roomDao.NotificationDao;
import com.aldelor.tenders.model.base_object.Notification_Object;
import com.aldelor.tenders.utility.constants.NotificationConstants;

import java.util.List;

public class NotificationManger {

    private static NotificationManger notificationManager;
    private static NotificationManager systemNotificationManager;

    NotificationDao notificationDao;
    private Context context;
    private NotificationCompat.Builder mBuilder;
    private long lastTime;
    private final long PLAY_SOUND_DURATION_FLAG = 3 * 1000;

    /**
     * Reads the DAO and the application context from MyApplication, so it must be created after
     * the application instance and its database exist.
     */
    public NotificationManger() {
        notificationDao = MyApplication.getInstance().database.notificationDao();
        context = MyApplication.getInstance().getAppContext();
    }

    public static NotificationManger getInstance() {
        if (notificationManager == null) {
            notificationManager = new NotificationManger();
        }
        return notificationManager;
    }

    /**
     * use to clear unread message from notification badge
     */
    public void clearUnreadMessageNotification() {

        // The badge goes to zero first. setUnreadMessageBadge below sets it again only if the DAO
        // still counts unread rows.
        NotificationBadge.applyCount(0);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NotificationConstants.MESSAGE_NOTIFY_MANAGER_ID);
        setUnreadMessageBadge();
    }

    public void setUnreadMessageBadge() {
        // A count of zero or less leaves both the badge and the status bar untouched.
        int countUnreadMsg = notificationDao.countNotification();
        if (countUnreadMsg > 0) {
            NotificationBadge.applyCount(countUnreadMsg);
            sendMessageNotification();
        }
    }

    /**
     * use to send message notification
     */
    private void sendMessageNotification() {

        NotificationManager notificationManager;

        List<Notification_Object> notificationObjectList = notificationDao.getAll();

        // Title, colour, icon and priority are set here. The BigTextStyle, subtext and content
        // info set here are replaced further down, once the inbox lines are built.
        mBuilder = new NotificationCompat.Builder(MyApplication.getInstance().getAppContext())
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setSmallIcon(R.drawable.ic_bidding_notif)
                .setContentTitle("idea")
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(""))
                .setSubText(null)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentInfo(String.valueOf(0));
        // Android reads this array as alternating pause and vibrate durations in milliseconds,
        // starting with a pause.
        mBuilder.setVibrate(new long[]{0, 150, 50, 75, 50, 75, 50, 150, 50, 75, 50, 75, 50, 300});

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mBuilder.setSound(soundUri);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.setSummaryText("new Message");
        inboxStyle.setBigContentTitle("Bidding");
        int unreadNotifCount = 0;

        // With three stored rows, the inbox gets three "title text" lines and the content info
        // shows "3". A null list gives no lines and "0".
        if (notificationObjectList != null) {
            unreadNotifCount = notificationObjectList.size();

            for (Notification_Object newMessageNotif : notificationObjectList) {
                inboxStyle.addLine(newMessageNotif.getTitle() + " " + newMessageNotif.getTextMessage());
            }
        }

        mBuilder.setStyle(inboxStyle);
        mBuilder.setSubText(null);
        mBuilder.setContentInfo(String.valueOf(unreadNotifCount));

        notificationManager = (NotificationManager) MyApplication.getInstance().
                getSystemService(Context.NOTIFICATION_SERVICE);
        systemNotificationManager = notificationManager;
        // Android 8 and later need a channel. Creating a channel whose id already exists leaves a
        // single channel, so repeating this on every post adds nothing new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "InternetConnectivity";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "FireBaseNotificationShow", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId(channelId);
        }

        Notification notification = mBuilder.build();
        // The fixed MESSAGE_NOTIFY_MANAGER_ID makes each post replace the previous notification
        // instead of adding another one. It is also the id that clearUnreadMessageNotification
        // cancels.
        systemNotificationManager.notify(NotificationConstants.MESSAGE_NOTIFY_MANAGER_ID, notification);
    }
}
