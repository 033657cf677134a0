/*
 * Routes notification objects to receivers by their exact runtime class name. A receiver registers
 * for a class and gets back an id. A broadcast posts one runnable per matching registration to the
 * shared DispatchThread, so delivery happens later, not inside the broadcast call. The caching
 * broadcast keeps any message that has no receiver yet, and the next registration for that class
 * drains the matching cached messages. Unregistering is also deferred to a private DispatchQueue,
 * so a receiver can still get messages that were posted before its removal runs.
 */
package com.aldelor.tenders.controller.NotificationCenter;

import com.aldelor.tenders.utility.DispatchQueue;
import com.aldelor.tenders.utility.DispatchThread;
import com.aldelor.tenders.utility.LogApp;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationCenter {
    private static NotificationCenter ourInstance;

    private String TAG = "NotificationCenterTag";
    /**
     * Copy-on-write lists let broadcasts iterate over a snapshot while registrations are added or
     * removed from other threads.
     */
    private List<NotificationStructure> lstNotifications = new CopyOnWriteArrayList<NotificationStructure>();
    private List<INotification> lstCacheNotifications = new CopyOnWriteArrayList<>();
    /**
     * getReceiverId increments before it returns, so the first id handed out is 1, the next 2, and
     * so on.
     */
    private long lastReceiverId = 0;

    private DispatchQueue dispatchQueue;


    public static NotificationCenter getInstance() {
        if (ourInstance == null) {
            ourInstance = new NotificationCenter();
        }
        return ourInstance;

    }

    private NotificationCenter() {
        lstNotifications = new CopyOnWriteArrayList<NotificationStructure>();
        lastReceiverId = 0;
        dispatchQueue = new DispatchQueue("NotificationCenter");
    }


    public void broadcastNotification(final INotification notification) {
        LogApp.e(TAG, "broadcastNotification. class:" + notification.getClass().getSimpleName() + ",Events:" + notification.getEvents());

        for (final NotificationStructure notif : lstNotifications) {
            // Matching compares getClass().getName() exactly, so an instance of a subclass does
            // not reach receivers registered for its parent class.
            if (notif.type.equals(notification.getClass().getName())) {

                LogApp.e(TAG, "broadcastNotification. class:" + notification.getClass().getSimpleName() + ",Events:" + notification.getEvents() + ", send : " + notif.notificationReceiver.getClass().getSimpleName());
                DispatchThread.getInstance().postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        notif.notificationReceiver.ReceiveNotification(notification);
                    }
                });
            }
        }
    }

    /**
     * Works like the one-argument broadcast, except that a message matching no registration is
     * queued in lstCacheNotifications instead of being dropped. Exceptions are printed, not
     * thrown.
     */
    public void broadcastNotification(final INotification notification, boolean cacheNotification) {
        try {
            LogApp.e(TAG, "broadcastNotification. class:" + notification.getClass().getSimpleName() + ",Events:" + notification.getEvents());

            boolean isSent = false;
            for (final NotificationStructure notif : lstNotifications) {
                if (notif.type.equals(notification.getClass().getName())) {
                    DispatchThread.getInstance().postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            notif.notificationReceiver.ReceiveNotification(notification);
                        }
                    });
                    isSent = true;
                }
            }

            if (!isSent)
                lstCacheNotifications.add(notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public long registerNotification(final Class notification, final INotificationReceiver notificationReceiver) {

        long id = getReceiverId();

        LogApp.e(TAG, "registerNotification. id:" + id + ",class:" + notification.getName() + ",reciever:" + notificationReceiver.getClass().getName());
        lstNotifications.add(new NotificationStructure(id, notification.getName(), notificationReceiver));

        for (NotificationStructure notif : lstNotifications) {
            LogApp.e(TAG, "registerNotification. id:" + id + ",type:" + notif.type + ",reciever:" + notif.notificationReceiver.getClass().getName());
        }

        // Cached messages are drained on the dispatch thread. Each one whose class matches goes to
        // this new receiver and is then removed from the cache.
        DispatchThread.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                // The copy-on-write iterator walks a snapshot, so removing items from the list
                // inside this loop does not disturb the iteration.
                Iterator<INotification> invoIterator = lstCacheNotifications.iterator();
                while (invoIterator.hasNext()) {
                    INotification notif = invoIterator.next();
                    if (notif.getClass().getName().equals(notification.getName())) {
                        notificationReceiver.ReceiveNotification(notif);
                        lstCacheNotifications.remove(notif);
                    }
                }
            }
        });

        return id;
    }


    /**
     * Removes the first registration with this id by its position in the list. An id that is not
     * found does nothing.
     */
    public synchronized void unregisterNotification(final long receiverId) {
        LogApp.e(TAG, "unregisterNotification. id:" + receiverId);

        dispatchQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                boolean isExist = false;
                int index = 0;
                for (NotificationStructure notif : lstNotifications) {
                    if (notif.receiverId == receiverId) {
                        isExist = true;
                        break;
                    }
                    index++;
                }
                if (isExist) {
                    lstNotifications.remove(index);
                }
            }
        });
    }


    private long getReceiverId() {
        lastReceiverId++;
        return lastReceiverId;
    }


}
