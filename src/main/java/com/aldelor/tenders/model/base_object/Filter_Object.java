/*
 * A saved filter as Gson reads it: an id, a name, and lists of category and region strings, none
 * of which has a setter.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter_Object {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("categories")
    private List<String> categories;
    @Expose
    @SerializedName("regions")
    private List<String> regions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list Gson built, not a copy, so a change made by the caller shows in this
     * object. It is null when the key is absent.
     */
    public List<String> getCategories() {
        return categories;
    }

    public List<String> getRegions() {
        return regions;
    }
}
