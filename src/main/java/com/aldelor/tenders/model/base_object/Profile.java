/*
 * Every field has a getter and a setter, so the same object can be filled by Gson from the server
 * reply or field by field from a local row. profileId is the only field without Gson annotations.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as the server sends it, and the single row of the profile table.
 */
public class Profile {
    /**
     * The row's key in the local table; the server does not send it.
     */
    private long profileId;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * The country's name, sent beside countryCode. Nothing here checks that the two agree.
     */
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Kept as text; callers parse it as an int.
     */
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("activity")
    private String activity;
    /**
     * Boxed, so it is null when the key is missing.
     */
    @Expose
    @SerializedName("getNotification")
    private Boolean getNotification;
    /**
     * The user name. APIPostSetProfileRequest has no field for it, so a profile update does not
     * send it back.
     */
    @Expose
    @SerializedName("userName")
    private String userName;

    public long getProfileId() {
        return profileId;
    }

    /**
     * On a profile parsed from the server reply, this stays 0 until the caller sets it.
     */
    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Takes the text as given. Nothing here checks that it parses as an int.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * Returns the boxed value. Unboxing it when the key was absent throws a NullPointerException,
     * so test for null first.
     */
    public Boolean getGetNotification() {
        return getNotification;
    }

    /**
     * Null sets the flag back to unknown, which APIPostSetProfileRequest then sends as null.
     */
    public void setGetNotification(Boolean getNotification) {
        this.getNotification = getNotification;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
