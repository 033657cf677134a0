/*
 * Body of a sign-up request. The constructor sets all nine fields at once, and Gson writes them
 * under the keys shown. Nothing reads them back, because the class has no getters.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostSignUpUserRequest {
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("password")
    private String password;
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
     * An int, so it is written as a JSON number, while Profile holds the same key as text.
     */
    @Expose
    @SerializedName("countryCode")
    private int countryCode;

    /**
     * Each value is stored as given, with no checks, and the password is kept as plain text in the
     * field.
     */
    public APIPostSignUpUserRequest(String userName, String email, String password, String firstName, String lastName,
                                    String phone, String website, String activity, int countryCode) {
        this.userName = userName;
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.website = website;
        this.activity = activity;
        this.countryCode = countryCode;
    }
}
