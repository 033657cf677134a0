/*
 * Bundles the eight values passed to its one constructor into public fields that the class itself
 * never changes; with no Gson annotations, a default Gson would use the field names as JSON keys.
 */
package com.aldelor.tenders.model.api_object;

public class APIPostGooglePlayCallbackRequest {
    public String orderId;

    public String productId;

    public String token;

    /**
     * This is a boxed Long, so a null price is kept as null rather than 0.
     */
    public Long priceAmountMicros;

    public String priceCurrencyCode;

    public String formattedPrice;

    public String billingPeriod;

    public String[] offerTags;

    public APIPostGooglePlayCallbackRequest(String orderId, String productId, String token, Long priceAmountMicros, String priceCurrencyCode,
                                            String formattedPrice, String billingPeriod, String[] offerTags) {
        this.orderId = orderId;
        this.productId = productId;
        this.token = token;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.formattedPrice = formattedPrice;
        this.billingPeriod = billingPeriod;
        this.offerTags = offerTags;
    }
}
