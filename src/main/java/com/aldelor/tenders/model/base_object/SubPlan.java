/*
 * Holds one plan's duration, billing period, formatted price, token, numeric price, currency code
 * and tags, which can be reached through public fields or through matching getters and setters
 * that use the same storage.
 */
package com.aldelor.tenders.model.base_object;

public class SubPlan {
    public String duration;
    public String formattedPrice;
    public String offerToken;
    /**
     * realPrice is boxed, so a null passed to the constructor is kept, and unboxing it later
     * throws.
     */
    public Long realPrice;
    public String priceCurrencyCode;
    public String billingPeriod;
    public String[] offerTags;

    /**
     * Arguments run duration, billingPeriod, formattedPrice, offerToken, then realPrice; the first
     * four are all String, so swapping them still compiles and stores values in the wrong fields.
     */
    public SubPlan(String duration, String billingPeriod, String formattedPrice, String offerToken, Long realPrice,
                   String priceCurrencyCode, String[] offerTags) {
        this.duration = duration;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.offerToken = offerToken;
        this.realPrice = realPrice;
        this.priceCurrencyCode = priceCurrencyCode;
        this.offerTags = offerTags;
    }

    /**
     * Returns the stored array itself, so changing its elements also changes this plan's tags.
     */
    public String[] getOfferTags() {
        return offerTags;
    }

    public void setOfferTags(String[] offerTags) {
        this.offerTags = offerTags;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public Long getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(Long realPrice) {
        this.realPrice = realPrice;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public String getOfferToken() {
        return offerToken;
    }

    public void setOfferToken(String offerToken) {
        this.offerToken = offerToken;
    }
}
