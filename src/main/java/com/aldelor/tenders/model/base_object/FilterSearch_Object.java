package com.aldelor.tenders.model.base_object;

/**
 * A chip of the live tenders search. type: 0 sort by, 1 saved filter, 2 text, 3 sort type.
 */
public class FilterSearch_Object {
    private String id;
    private String name;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
