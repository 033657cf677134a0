package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostSignUpUserResponse {
    @Expose
    @SerializedName("result")
    private boolean result;
    /**
     * Shown to the user on failure, and also on success.
     */
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    public boolean isResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
