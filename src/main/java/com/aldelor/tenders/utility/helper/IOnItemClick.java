/*
 * Callback for a clicked item of type T, with an accompanying view.
 */
package com.aldelor.tenders.utility.helper;

import android.view.View;

public interface IOnItemClick<T> {

    void onItemClick(T baseItem, View sharedImageView);

}
