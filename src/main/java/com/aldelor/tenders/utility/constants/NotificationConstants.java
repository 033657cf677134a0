/*
 * Notification codes and keys: top-level categories, a channel id, a manager id, payload field
 * names and a finer set of notification type codes.
 */
package com.aldelor.tenders.utility.constants;

public class NotificationConstants {
    /**
     * MESSAGE_NOTIFICATION is 1 here but 9 inside notifyConstant. The two sets are numbered
     * separately, so a value must be compared against the set it came from.
     */
    public static final int MESSAGE_NOTIFICATION = 1;
    public static final int ADVERTISE_NOTIFICATION = 2;
    public static final int INVITE_MEMBER_NOTIFICATION = 3;
    public static final String MESSAGE_TITLE = "messageTitle";
    public static final int MESSAGE_NOTIFY_MANAGER_ID = 7007;
    /**
     * Channel id string; notifications posted on one channel share that channel's user-visible
     * settings.
     */
    public static final String CHANNEL_ID = "InternetConnectivity";

    public static final String ID = "id";
    public static final String BODY = "body";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE_URL = "imageUrl";
    public static final String LINK = "link";
    public static final String DATA = "data";


    public interface notifyConstant {
        /**
         * Finer type codes numbered 1 to 9, listed out of order here.
         */
        int COMMENT_NOTIFICATION = 2;
        int FOLLOW_NOTIFICATION = 3;
        int MENTION_NOTIFICATION = 4;
        int NOTIFY_MEMBER_COMMENT_NOTIFICATION = 5;
        int LIKE_NOTIFICATION = 1;
        int NOTIFY_MEMBER_POST_NOTIFICATION = 6;
        int REQUEST_VERIFICATION_NOTIFICATION = 7;
        int FROM_ADMIN_NOTIFICATION = 8;
        int MESSAGE_NOTIFICATION = 9;

    }
    public static final String TYPE = "type";
    public static final String TYPE_CODE = "typeCode";

}
