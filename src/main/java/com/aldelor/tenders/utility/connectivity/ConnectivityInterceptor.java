/*
 * OkHttp interceptor that refuses to send any request while the connectivity check reports no
 * connection, throwing NoConnectivityException instead. Otherwise it forwards the request
 * unchanged, logs any exception from the chain and rethrows it. A separate helper probes
 * reachability with a single ping.
 */
package com.aldelor.tenders.utility.connectivity;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    private Context mContext;
    public ConnectivityInterceptor(Context context) {mContext = context;}

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Failing here gives callers an IOException subtype they can tell apart from server
        // errors.
        if (!NetworkUtility.isInternetConnectionAvailable(mContext))
            throw new NoConnectivityException();

        Request.Builder builder = chain.request().newBuilder();
        Response response = null;
        try {
            response = chain.proceed(builder.build());
        } catch (Exception e) {
            Log.i(getClass().getName(),String.valueOf(e.getMessage()));
            throw e;
        }
        return response;
    }


    public boolean isConnected() throws InterruptedException, IOException
    {
        String command = "ping -c 1 google.com";
        Process process = Runtime.getRuntime().exec (command);
        try {
            // Blocks until the ping process exits; only exit status 0 counts as reachable.
            return (process.waitFor() == 0);
        } finally {
            process.destroy();
        }
    }
}
