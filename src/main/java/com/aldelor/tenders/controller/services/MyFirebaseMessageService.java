/*
 * Handles Firebase Cloud Messaging callbacks. Each refreshed token is saved to private
 * preferences. Each incoming message becomes an unread Notification_Object row stored through
 * NotificationDao, after which NotificationManger refreshes the badge and the status-bar
 * notification. Nothing is stored while the show-notification preference is off. Messages with a
 * notification part use its title and body, while pure data messages must carry title, body and an
 * integer typeCode.
 */
package com.aldelor.tenders.controller.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.controller.NotificationCenter.NotificationManger;
import com.aldelor.tenders.database.roomDao.NotificationDao;
import com.aldelor.tenders.model.base_object.Notification_Object;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessageService extends FirebaseMessagingService {

    private static final String TAG = "firebaseNotif";
    private static final String NOTIFICATION_ID = "FireBaseNotification";
    NotificationDao notificationDao;

    {
        notificationDao = MyApplication.getInstance().database.notificationDao();
    }

    private String messageTitle = "";
    private String messageDescription = "";
    private String imageUrl = "";
    private String link = "";
    private String inviteMemberTitle = "";
    private String body = "";

    private int advertiseId = 0;
    /**
     * Replaced with a fresh object before every insert, so each message becomes its own row.
     */
    private Notification_Object notification = new Notification_Object();
    private int messageType = 0;

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        storeRegIdInPref(refreshedToken);
    }

    private void storeRegIdInPref(String refreshedToken) {
        // The token is stored under the key firebaseToken in the FireBasePreferences file. apply
        // writes asynchronously, and commit then writes the same edit synchronously.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("FireBasePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("firebaseToken", refreshedToken);
        editor.apply();
        editor.commit();
        Log.i("examplestudiofire", "token stored");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // While the preference is off, the message is discarded, not stored for later.
        if (GetSharedPreferences.getInstance().getShowNotification()) {
            if (remoteMessage == null) return;

            // The notification part takes priority. A message with both parts stores only that
            // title and body, and its data map, including any typeCode, is ignored.
            if (remoteMessage.getNotification() != null) {
                Log.e(TAG, "Notification_Object Body: " + remoteMessage.getNotification().getBody());

                notification = new Notification_Object();
                notification.setTitle(remoteMessage.getNotification().getTitle());
                notification.setTextMessage(remoteMessage.getNotification().getBody());
                notification.setRead(false);
                notificationDao.insert(notification);
                NotificationManger.getInstance().setUnreadMessageBadge();

            } else if (remoteMessage.getData().size() > 0) {
                try {
                    // A data message carries its fields as key-value pairs; handleDataMessage
                    // reads them under "data".
                    handleDataMessage(new JSONObject().put("data", new JSONObject(remoteMessage.getData())));
                } catch (JSONException JE) {
                    Log.e(TAG, "Json Exception: " + JE.getMessage());
                }
            }
        }


    }

    private void handleDataMessage(JSONObject json) {
        try {
            // A missing title, body or typeCode, or a typeCode that is not numeric, throws
            // JSONException before anything is inserted. Data values arrive as strings, and getInt
            // converts them: {"title":"A","body":"B","typeCode":"5"} is stored with type 5.
            json = json.getJSONObject("data");

            messageTitle = json.getString("title");
            messageDescription = json.getString("body");
            messageType = json.getInt("typeCode");

            notification = new Notification_Object();
            notification.setTitle(messageTitle);
            notification.setTextMessage(messageDescription);
            notification.setNotificationType(messageType);
            notification.setRead(false);
            notificationDao.insert(notification);
            NotificationManger.getInstance().setUnreadMessageBadge();



        } catch (JSONException JE) {
            Log.e(TAG, "Json Exception: " + JE.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }
}
