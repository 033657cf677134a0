/*
 * Request body for saving a filter; it is filled through setters, and Gson writes it to JSON under
 * the serialized names shown.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIPostAddFilterRequest {
    /**
     * Set only when an existing filter is edited; null adds a new one.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * emailAlert is a primitive, so it is always written, and it is false unless set.
     */
    @Expose
    @SerializedName("emailAlert")
    private boolean emailAlert;
    /**
     * The setters keep the ID lists by reference, so changes made to a list before serialization
     * appear in the request. A list that is never set stays null.
     */
    @Expose
    @SerializedName("categoriesIDs")
    private ArrayList<Integer> categoriesIDs;
    @Expose
    @SerializedName("countryIDs")
    private ArrayList<Integer> countryIDs;
    @Expose
    @SerializedName("continentsIDs")
    private ArrayList<Integer> continentsIDs;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailAlert(boolean emailAlert) {
        this.emailAlert = emailAlert;
    }

    public void setCategoriesIDs(ArrayList<Integer> categoriesIDs) {
        this.categoriesIDs = categoriesIDs;
    }

    public void setCountryIDs(ArrayList<Integer> countryIDs) {
        this.countryIDs = countryIDs;
    }

    public void setContinentsIDs(ArrayList<Integer> continentsIDs) {
        this.continentsIDs = continentsIDs;
    }
}
