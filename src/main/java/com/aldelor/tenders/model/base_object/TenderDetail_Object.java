/*
 * Maps the JSON for one tender's details: identity, title, country, categories, dates, parties,
 * access and upgrade info, attachments, and seen and favorite flags, each bound by its
 * @SerializedName key and reached through plain accessors. Gson fills the fields when parsing, and
 * the class adds no logic, so any defaulting or formatting happens in callers.
 */
package com.aldelor.tenders.model.base_object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TenderDetail_Object {
    /**
     * id is a boxed Long and stays null if the key is missing, while the primitive fields below
     * default to false or 0 instead.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("siteUrl")
    private String siteUrl;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * A missing favorited key reads as false, so a missing key and an explicit false cannot be
     * told apart here.
     */
    @Expose
    @SerializedName("favorited")
    private boolean favorited;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("details")
    private String details;
    /**
     * countryCode is an int, so a missing key gives 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("countryCode")
    private int countryCode;
    /**
     * Stays null rather than becoming an empty list when the JSON omits categories; the getter
     * returns the list itself, so edits to it change this object.
     */
    @Expose
    @SerializedName("categories")
    private ArrayList<String> categories;
    /**
     * Both dates are kept as the raw strings from the JSON, with no parsing or format check here,
     * so any date comparison must parse them first.
     */
    @Expose
    @SerializedName("publishDate")
    private String publishDate;
    @Expose
    @SerializedName("closingDate")
    private String closingDate;
    @Expose
    @SerializedName("referenceNo")
    private String referenceNo;
    @Expose
    @SerializedName("tenderType")
    private String tenderType;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("buyer")
    private String buyer;
    @Expose
    @SerializedName("fundingAgency")
    private String fundingAgency;

    /**
     * accessType is a primitive int, so a missing key yields 0, and in that case accessMessage and
     * accessSubject are null.
     */
    @Expose
    @SerializedName("accessType")
    private int accessType;

    @Expose
    @SerializedName("accessMessage")
    private String accessMessage;

    @Expose
    @SerializedName("accessSubject")
    private String accessSubject;

    @Expose
    @SerializedName("seen")
    private boolean seen;

    /**
     * Like categories, attachments is null when absent and is returned by reference from
     * getAttachments.
     */
    @Expose
    @SerializedName("attachments")
    private ArrayList<Attachment> attachments;

    /**
     * canUpgrade defaults to false on a missing key, and upgradeMessage is then null.
     */
    @Expose
    @SerializedName("canUpgrade")
    private boolean canUpgrade;
    @Expose
    @SerializedName("upgradeMessage")
    private String upgradeMessage;
    @Expose
    @SerializedName("detailsUrl")
    private String detailsUrl;

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public void setUpgradeMessage(String upgradeMessage) {
        this.upgradeMessage = upgradeMessage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getTenderType() {
        return tenderType;
    }

    public void setTenderType(String tenderType) {
        this.tenderType = tenderType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getFundingAgency() {
        return fundingAgency;
    }

    public void setFundingAgency(String fundingAgency) {
        this.fundingAgency = fundingAgency;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String getAccessMessage() {
        return accessMessage;
    }

    public void setAccessMessage(String accessMessage) {
        this.accessMessage = accessMessage;
    }

    public String getAccessSubject() {
        return accessSubject;
    }

    public void setAccessSubject(String accessSubject) {
        this.accessSubject = accessSubject;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    /**
     * detailsUrl and siteUrl are separate keys, and either may be null on its own when the JSON
     * lacks it.
     */
    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }
}
