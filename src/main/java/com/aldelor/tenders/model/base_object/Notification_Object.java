/*
 * A stored notification whose fields are all mutable: id, title, text, a read flag and an int
 * type, each with a plain getter and setter. It carries no Gson annotations.
 */
package com.aldelor.tenders.model.base_object;

/**
 * A row of the notification table; id is given by the database.
 */
public class Notification_Object {
    private int id;
    private String title;
    private String textMessage;
    /**
     * Starts false, so a new notification counts as unread until setRead(true) is called.
     */
    private boolean read;
    /**
     * Its values are not defined in this class.
     */
    private int notificationType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }
}
