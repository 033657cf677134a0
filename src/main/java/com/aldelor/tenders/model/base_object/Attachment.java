/*
 * A linked file. Gson fills id, url and name, while the two-argument constructor builds one from
 * the url and name alone.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Kept for Gson, which uses a no-argument constructor when one exists.
     */
    public Attachment() {
    }

    /**
     * id stays null; the download notifications carry only the url and the name.
     */
    public Attachment(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
