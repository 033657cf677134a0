/*
 * Body of a profile update. The constructor takes every value at once, and Gson writes them under
 * the keys shown. Only the six text fields can be read back: countryCode and getNotification have
 * no getters, so they only go out to the server.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostSetProfileRequest {
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("activity")
    private String activity;
    /**
     * Held as an int, while Profile keeps the same key as text, so a caller converts it before
     * building this request.
     */
    @Expose
    @SerializedName("countryCode")
    private int countryCode;
    /**
     * Boxed as in Profile, so a profile without the flag sends null.
     */
    @Expose
    @SerializedName("getNotification")
    private Boolean getNotification;

    /**
     * Values are stored as given, with no checks or trimming. Nulls pass through, except for
     * countryCode, which cannot be null.
     */
    public APIPostSetProfileRequest(String email, String firstName, String lastName, String phone, String website,
                                    String activity, int countryCode, Boolean getNotification) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.website = website;
        this.activity = activity;
        this.countryCode = countryCode;
        this.getNotification = getNotification;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getActivity() {
        return activity;
    }
}
