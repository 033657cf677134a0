/*
 * Base for typed messages passed through the notification center. Each holds a payload of type T,
 * an untyped extra payload and a list of integer event codes that receivers test. The setters and
 * AddEvent return this, so a message can be built in one chained expression.
 */
package com.aldelor.tenders.controller.NotificationCenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class INotification<T> {
    private T payload = null;
    private Object extraPayload = null;


    /**
     * Duplicates are kept: adding a code twice repeats it in getEvents but does not change
     * hasEvent.
     */
    private List<Integer> lstEvents = new ArrayList<Integer>();

    public T getPayload() {
        return payload;
    }

    public INotification<T> setPayload(T payload) {
        this.payload = payload;
        return this;
    }


    public Object getExtraPayload() {
        return extraPayload;
    }

    public INotification<T> setExtraPayload(Object extraPayload) {
        this.extraPayload = extraPayload;
        return this;
    }

    //---------------------- Event methods ----------------------//

    public INotification<T> AddEvent(Integer event) {
        lstEvents.add(event);
        return this;
    }

    public boolean hasEvent(Integer type) {
        return lstEvents.contains(type);
    }

    public boolean hasEvent() {
        return lstEvents.size() > 0;
    }

    public String getEvents() {
        return TextUtils.join(",", lstEvents);
    }


}
