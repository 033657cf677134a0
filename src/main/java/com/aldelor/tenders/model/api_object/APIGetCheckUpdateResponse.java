/*
 * Holds the fields of a JSON reply that Gson maps by the keys in @SerializedName: an app URL, two
 * flags and an improvement text, each read and written through plain accessors.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetCheckUpdateResponse {
    @Expose
    @SerializedName("urlapp")
    private String urlapp;
    /**
     * The two flags are boxed Boolean, so a key missing from the JSON leaves them null, and
     * unboxing getForcedUpdate() in a condition then throws a NullPointerException.
     */
    @Expose
    @SerializedName("isForcedUpdate")
    private Boolean isForcedUpdate;

    @Expose
    @SerializedName("fromGoogleplayUpdate")
    private Boolean fromGoogleplayUpdate;
    @Expose
    @SerializedName("improvement")
    private String improvement;

    public String getUrlapp() {
        return urlapp;
    }

    public void setUrlapp(String urlapp) {
        this.urlapp = urlapp;
    }

    public Boolean getForcedUpdate() {
        return isForcedUpdate;
    }

    public void setForcedUpdate(Boolean forcedUpdate) {
        isForcedUpdate = forcedUpdate;
    }

    public Boolean getFromGoogleplayUpdate() {
        return fromGoogleplayUpdate;
    }

    public void setFromGoogleplayUpdate(Boolean fromGoogleplayUpdate) {
        this.fromGoogleplayUpdate = fromGoogleplayUpdate;
    }

    public String getImprovement() {
        return improvement;
    }

    public void setImprovement(String improvement) {
        this.improvement = improvement;
    }
}
