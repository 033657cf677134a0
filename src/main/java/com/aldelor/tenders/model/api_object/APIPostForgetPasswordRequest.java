/*
 * Request body that holds only an email. The email is set after construction through setEmail, and
 * the field stays null until then.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostForgetPasswordRequest {
    @Expose
    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
