/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.aldelor.tenders.utility.helper;

public interface RecyclerItemTochHelperListener {
}
