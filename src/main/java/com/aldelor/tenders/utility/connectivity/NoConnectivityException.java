/*
 * IOException thrown by the interceptor when no connection is available; it has a fixed message.
 */
package com.aldelor.tenders.utility.connectivity;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        return "No connectivity exception";
    }
}
