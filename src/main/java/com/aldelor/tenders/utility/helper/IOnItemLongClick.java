/*
 * Long-press counterpart of IOnItemClick, passing the item and a view.
 */
package com.aldelor.tenders.utility.helper;

import android.view.View;

public interface IOnItemLongClick<T> {

    void onItemLongClick(T baseItem, View sharedImageView);

}
