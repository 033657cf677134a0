/*
 * A subscription offer. Gson reads id, name and description from the server. The app then attaches
 * the list position, the Play ProductDetails and the plans through setters.
 */
package com.aldelor.tenders.model.base_object;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subscription {
    /**
     * The Play product id.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The list position, from 1. It and the Play data below are set by the app and never go
     * through JSON.
     */
    private transient int number;
    /**
     * Null until setProductDetails is called.
     */
    private transient ProductDetails productDetails;
    /**
     * Null, not empty, until setSubPlans is called. getSubPlans returns this same list object, not
     * a copy.
     */
    private transient List<SubPlan> subPlans;

    /**
     * Should match the product id of the ProductDetails set here; this class does not check that
     * it does.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stored as given; nothing here checks that it starts from 1.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public List<SubPlan> getSubPlans() {
        return subPlans;
    }

    public void setSubPlans(List<SubPlan> subPlans) {
        this.subPlans = subPlans;
    }
}
