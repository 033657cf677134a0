package com.aldelor.tenders.controller.NotificationCenter;

import com.aldelor.tenders.MyApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon. Launchers without badge support ignore it.
 */
public class NotificationBadge {

    /**
     * A count of 0 removes the badge.
     */
    public static void applyCount(int count) {
        ShortcutBadger.applyCount(MyApplication.getInstance().getAppContext(), count);
    }
}
