/*
 * A message summary read from JSON: id, subject, short text, date and a seen flag, none of which
 * has a setter.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message_Object {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("abstractDesc")
    private String abstractDesc;
    /**
     * Kept as the text the server sends; it is not parsed to a date here.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * False when the key is absent.
     */
    @Expose
    @SerializedName("seen")
    private boolean seen;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getAbstractDesc() {
        return abstractDesc;
    }

    public String getDate() {
        return date;
    }

    public boolean isSeen() {
        return seen;
    }
}
