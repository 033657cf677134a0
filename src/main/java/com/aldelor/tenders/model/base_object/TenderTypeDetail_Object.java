package com.aldelor.tenders.model.base_object;

/**
 * A row of the tender detail list. type: 1 publish date, 2 closing date, 3 reference number,
 * 4 tender type, 5 language, 6 buyer, 7 funding agency.
 */
public class TenderTypeDetail_Object {
    private String title;
    private String value;
    private int type;

    public TenderTypeDetail_Object(String title, String value, int type) {
        this.title = title;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
