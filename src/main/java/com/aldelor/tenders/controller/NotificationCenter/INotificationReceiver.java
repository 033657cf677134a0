/*
 * Callback that the notification center runs for each matching message.
 */
package com.aldelor.tenders.controller.NotificationCenter;

public interface INotificationReceiver {
    public void ReceiveNotification(INotification mNotification);
}
