/*
 * A category sent by the server, plus a selected flag that exists only on the client.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category_object {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("parent")
    private boolean parent;
    /**
     * Has no Expose or SerializedName, so a Gson that skips fields without Expose neither reads
     * nor writes it. It starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isParent() {
        return parent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
