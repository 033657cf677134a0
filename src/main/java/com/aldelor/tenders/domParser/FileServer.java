/*
 * Downloads a URL to a local path on the calling thread, copying the streamed response in 8 KB
 * chunks and reporting progress, cancellation, completion or error through a callback. A single
 * shared instance holds a map from destination path to a cancel flag. Download sets that path's
 * flag to false before starting, another thread may set it to true, and the copy loop checks it
 * after each read.
 */
package com.aldelor.tenders.domParser;

import android.app.Activity;

import com.aldelor.tenders.controller.DownloadManager.DownloadInternalCallBack;
import com.aldelor.tenders.utility.AddressFactory;
import com.aldelor.tenders.utility.LogApp;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class FileServer {
    private static final long CONNECTION_TIMEOUT_SECONDES = 60L; // 60sec
    private static final long READ_TIMEOUT_SECONDES = 60L; // 60sec
    private static final long WRITE_TIMEOUT_SECONDS = 60L; // 60sec
    /**
     * Serves as both the BufferedInputStream size and the copy buffer, so each read yields at most
     * 8192 bytes and progress is reported at most once per read.
     */
    private static final int SEGMENT_SIZE = 8192; // 8 KB
    /**
     * Created when the class loads, and getInstance always returns this same object, so every
     * caller shares cancelDownloadFlags.
     */
    private static FileServer server = new FileServer();

    public static FileServer getInstance() {
        return server;
    }

    /**
     * Keyed by destination path. ConcurrentHashMap lets another thread set a flag while Download
     * reads it. Two downloads to the same location share one flag.
     */
    public Map<String, Boolean> cancelDownloadFlags = new ConcurrentHashMap<>();
    public Activity activity;

    private class OkHttpRequestPackage {
        OkHttpClient client;
        Request request;

        public OkHttpClient getClient() {
            return client;
        }

        public void setClient(OkHttpClient client) {
            this.client = client;
        }

        public Request getRequest() {
            return request;
        }

        public void setRequest(Request request) {
            this.request = request;
        }

    }


    // Installs a default TLS socket factory backed by the platform's trust managers.
    private static void trustAllHosts() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void Download(final String url, final String location, final long length, final DownloadInternalCallBack callback, final String from, final String name) {
        LogApp.d("sendMessageFileClick", "before Download");
        try {
            AddressFactory addressFactory = new AddressFactory();
            addressFactory.makeDirectories(location);

            InputStream input = null;
            OutputStream output = null;

            // Must come before the loop, because the loop unboxes get(location) and a missing key
            // would be null. It also clears a cancel left over from an earlier download to the
            // same path.
            cancelDownloadFlags.put(location, false);

            Call<ResponseBody> call = APIClient.getInstance().downloadFile(url);
            // execute() blocks on the network, so Download cannot run on Android's main thread.
            // body() is null for a non-2xx response.
            ResponseBody body = call.execute().body();

            long total = 0;
            long fileLength = 0;
            if (body != null)
                fileLength = body.contentLength();
            try {
                input = new BufferedInputStream(body.byteStream(), SEGMENT_SIZE);
            } catch (Exception e) {
                LogApp.d("sendMessageFileClick", e.getMessage());
            }
            // No response body (e.g. an HTTP error): report it instead of failing on a null stream
            if (input == null) {
                callback.onError("Download failed");
                return;
            }

            try {
                output = new FileOutputStream(location);

                byte[] data = new byte[SEGMENT_SIZE];
                int count;
                float percent;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The chunk just read is already counted in total but is not written when
                    // cancelling, so the file keeps only the bytes written before the flag was
                    // seen.
                    if (cancelDownloadFlags.get(location)) {
                        LogApp.d("sendMessageFileClick", "We are in cancelDownload");
                        break;
                    }
                    output.write(data, 0, count);
                    // For example, with fileLength 20000, two reads of 8192 give total 16384 and
                    // percent 81.92.
                    percent = ((float)total / fileLength) * 100;

                    LogApp.d("sendMessageFileClick", String.valueOf(percent));
                    callback.onProgress(percent);
                }
                output.flush();
            } finally {
                // Closing input also closes the response body.
                if (output != null)
                    output.close();
                input.close();
            }
            // Checked after the streams close, so a cancelled download reports onCancel instead of
            // onFinish. onFinish receives location, url, from, null and name.
            if (cancelDownloadFlags.get(location)) {
                callback.onCancel();
            } else {
                callback.onFinish(location, url, from, null, name);
            }

        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };
}
