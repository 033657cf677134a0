/*
 * Body of a contact-us request. The constructor sets all four fields at once, and Gson writes each
 * one under its SerializedName key. There are no getters or setters, so the values cannot change
 * after construction.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostContactUsRequest {
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("message")
    private String message;

    public APIPostContactUsRequest(String subject, String email, String mobile, String message) {
        this.subject = subject;
        this.email = email;
        this.mobile = mobile;
        this.message = message;
    }
}
