package com.aldelor.tenders.database.roomDao;

import com.aldelor.tenders.model.base_object.Notification_Object;

import java.util.List;

/**
 * Access to the notification table, filled from push messages.
 */
public interface NotificationDao {

    void insert(Notification_Object notification);

    List<Notification_Object> getAll();

    /**
     * Number of rows not marked read.
     */
    int countNotification();

    void deleteAll();
}
