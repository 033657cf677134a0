/*
 * Describes a country with a name and a numeric code that come from JSON through @SerializedName,
 * plus four fields that carry no Gson annotations.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private int code;
    private int drawbleId;
    private long countryId;
    private boolean isCountry;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDrawbleId() {
        return drawbleId;
    }

    public void setDrawbleId(int drawbleId) {
        this.drawbleId = drawbleId;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public boolean isCountry() {
        return isCountry;
    }

    /**
     * setCountry changes the isCountry flag, not the name, which only setName sets.
     */
    public void setCountry(boolean country) {
        isCountry = country;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
