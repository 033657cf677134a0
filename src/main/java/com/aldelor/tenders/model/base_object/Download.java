/*
 * Holds a record of seven nullable fields: an id, an attachment id, a file name, a URL, a local
 * address, an integer state and a length, with plain accessors and no JSON annotations.
 */
package com.aldelor.tenders.model.base_object;

public class Download {
    private Long id;
    private Long attachID;
    private String fileName;

    private String Download_Url;

    private String Download_LocalAddress;
    private Integer Download_State;
    private Long Download_Length;

    /**
     * The no-argument and id-only constructors leave every other field null, so getters such as
     * getDownload_State may return null, which must be checked before unboxing.
     */
    public Download() {
    }

    public Download(Long id) {
        this.id = id;
    }

    /**
     * Sets id, URL, local address, state and length in that order; attachID and fileName stay null
     * until their setters run.
     */
    public Download(Long id, String Download_Url, String Download_LocalAddress, Integer Download_State, Long Download_Lenght) {
        this.id = id;
        this.Download_Url = Download_Url;
        this.Download_LocalAddress = Download_LocalAddress;
        this.Download_State = Download_State;
        this.Download_Length = Download_Lenght;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownload_Url() {
        return Download_Url;
    }

    public void setDownload_Url(String Download_Url) {
        this.Download_Url = Download_Url;
    }

    public String getDownload_LocalAddress() {
        return Download_LocalAddress;
    }

    public void setDownload_LocalAddress(String Download_LocalAddress) {
        this.Download_LocalAddress = Download_LocalAddress;
    }

    public Integer getDownload_State() {
        return Download_State;
    }

    public void setDownload_State(Integer Download_State) {
        this.Download_State = Download_State;
    }

    public Long getDownload_Length() {
        return Download_Length;
    }

    /**
     * The parameter is lower-case, so the bare name Download_Length refers to the field, and no
     * "this." is needed.
     */
    public void setDownload_Length(Long download_Length) {
        Download_Length = download_Length;
    }

    public Long getAttachID() {
        return attachID;
    }

    public void setAttachID(Long attachID) {
        this.attachID = attachID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
