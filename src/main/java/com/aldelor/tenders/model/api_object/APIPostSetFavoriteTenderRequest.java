/*
 * Carries a tender id and a boolean flag, written as the JSON keys id and flg.
 */
package com.aldelor.tenders.model.api_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostSetFavoriteTenderRequest {
    /**
     * A default Gson omits a null tenderId from its output, while flag always appears as true or
     * false.
     */
    @Expose
    @SerializedName("id")
    private Long tenderId;

    @Expose
    @SerializedName("flg")
    private boolean flag;

    public Long getTenderId() {
        return tenderId;
    }

    public void setTenderId(Long tenderId) {
        this.tenderId = tenderId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
