/*
 * One registration record: the id returned to the caller, the fully qualified class name it
 * listens for, and the receiver to call.
 */
package com.aldelor.tenders.controller.NotificationCenter;

class NotificationStructure {
    long receiverId;
    public String type;
    INotificationReceiver notificationReceiver;

    NotificationStructure(long id, String notificationType, INotificationReceiver receiver) {
        receiverId = id;
        type = notificationType;
        notificationReceiver = receiver;
    }
}
