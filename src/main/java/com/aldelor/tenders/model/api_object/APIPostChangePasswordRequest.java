/*
 * Request body with a single JSON field, password, which setPassword fills before Gson writes it.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostChangePasswordRequest {
    @Expose
    @SerializedName("password")
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
