/*
 * Maps a JSON reply with a list of Subscription entries and two message strings, each bound by its
 * @SerializedName key.
 */
package com.aldelor.tenders.model.api_object;

import com.aldelor.tenders.model.base_object.Subscription;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIGetGPlaySubscriptionsResponse {
    /**
     * Starts as null and stays null when the JSON has no subs key or a null value, so callers must
     * check for null before testing for an empty list.
     */
    @SerializedName("subs")
    @Expose
    private List<Subscription> subs = null;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("emptyMessage")
    @Expose
    private String emptyMessage;

    public List<Subscription> getSubs() {
        return subs;
    }

    public void setSubs(List<Subscription> subs) {
        this.subs = subs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }
}
