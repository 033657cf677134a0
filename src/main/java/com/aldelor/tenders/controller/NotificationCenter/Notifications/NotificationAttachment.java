/*
 * A notification that carries an Attachment. The constants are the event codes passed to AddEvent
 * and checked with hasEvent, so receivers can tell which kind of change occurred.
 */
package com.aldelor.tenders.controller.NotificationCenter.Notifications;

import com.aldelor.tenders.controller.NotificationCenter.INotification;
import com.aldelor.tenders.model.base_object.Attachment;

public class NotificationAttachment extends INotification<Attachment> {
    public static final Integer EVENT_ADD = 0;
    public static final Integer EVENT_REMOVE = 1;
    public static final Integer EVENT_CHANGE_STATUS = 2;
    public static final Integer EVENT_CHANGE_COMPLETE = 3;

}
