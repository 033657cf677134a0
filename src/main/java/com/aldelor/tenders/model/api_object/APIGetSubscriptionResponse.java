/*
 * Holds a subscription description as Gson reads it from JSON, read only through getters: its
 * name, start and end dates, a note, and whether an upgrade is offered, with its message.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetSubscriptionResponse {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Both dates are kept as the text the server sends.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * A missing canUpgrade key leaves the primitive at false, while missing text fields stay null.
     */
    @Expose
    @SerializedName("canUpgrade")
    private boolean canUpgrade;
    @Expose
    @SerializedName("upgradeMessage")
    private String upgradeMessage;

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNote() {
        return note;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }
}
