/*
 * Holds one saved filter as Gson reads it from JSON: its name, the email-alert flag and the
 * selected categories, countries and continents, all read through getters.
 */
package com.aldelor.tenders.model.api_object;

import com.aldelor.tenders.model.base_object.Category_object;
import com.aldelor.tenders.model.base_object.Country;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIGetDetailFilterResponse {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * A missing emailAlert key leaves the primitive at false.
     */
    @Expose
    @SerializedName("emailAlert")
    private boolean emailAlert;
    /**
     * The three lists are null when their keys are missing.
     */
    @Expose
    @SerializedName("categories")
    private List<Category_object> categories;
    @Expose
    @SerializedName("countries")
    private List<Country> countries;
    @Expose
    @SerializedName("continents")
    private List<Country> continents;

    public String getName() {
        return name;
    }

    public boolean isEmailAlert() {
        return emailAlert;
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter this response.
     */
    public List<Category_object> getCategories() {
        return categories;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<Country> getContinents() {
        return continents;
    }
}
