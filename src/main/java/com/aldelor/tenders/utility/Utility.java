package com.aldelor.tenders.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.utility.constants.SharedPreferencesConstants;

import java.util.HashMap;
import java.util.Locale;

/**
 * Shared helpers for the UI thread, taps, intents and the preference files. The maps below hold
 * only the keys GetSharedPreferences reads.
 */
public class Utility {
    private static Utility utility;

    /**
     * Taps closer together than this, in elapsedRealtime milliseconds, are ignored.
     */
    private static final long CLICK_INTERVAL = 1000;

    public static Utility getInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current message.
     */
    public void runOnUIThread(Runnable runnable) {
        MyApplication.applicationHandler.post(runnable);
    }

    /**
     * True when the last accepted tap was less than CLICK_INTERVAL ago. A lastClickTime of 0 means
     * no tap yet.
     */
    public boolean checkLastClickTimeStatus(long lastClickTime) {
        return lastClickTime != 0 && SystemClock.elapsedRealtime() - lastClickTime < CLICK_INTERVAL;
    }

    /**
     * Offers the text to any app that takes plain text, through the system chooser.
     */
    public void shareToOtherApp(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * NEW_TASK lets an application context start the viewer too.
     */
    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * For addresses given without a scheme, such as "www.example.org": "http://" is put in front.
     */
    public void openUrlHttp(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        openUrl(context, url);
    }

    /**
     * Lower-case text after the last dot of the last path segment, query and fragment left out,
     * e.g. "/a/Report.PDF" gives "pdf". "" when that segment has no dot.
     */
    public String fileExt(String path) {
        String name = path.replaceFirst("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * String keys of UserInfoPreferences; a key not stored maps to null.
     */
    public HashMap<String, String> getAppSharedPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesConstants.USER_INFO_PREFERENCES, Context.MODE_PRIVATE);
        HashMap<String, String> map = new HashMap<>();
        map.put(SharedPreferencesConstants.MOBILE_NUMBER, prefs.getString(SharedPreferencesConstants.MOBILE_NUMBER, null));
        map.put(SharedPreferencesConstants.VERSION_NUMBER_CODE, prefs.getString(SharedPreferencesConstants.VERSION_NUMBER_CODE, null));
        map.put(SharedPreferencesConstants.PROFILE_NAME, prefs.getString(SharedPreferencesConstants.PROFILE_NAME, null));
        return map;
    }

    /**
     * memberId of UserInfoPreferences, 0 when not stored.
     */
    public HashMap<String, Integer> getIntAppSharedPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesConstants.USER_INFO_PREFERENCES, Context.MODE_PRIVATE);
        HashMap<String, Integer> map = new HashMap<>();
        map.put(SharedPreferencesConstants.MEMBER_ID, prefs.getInt(SharedPreferencesConstants.MEMBER_ID, 0));
        return map;
    }

    /**
     * firstAppLogin of UserInfoPreferences, false until a fetched profile has been stored.
     */
    public HashMap<String, Boolean> getBooleanAppSharedPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesConstants.USER_INFO_PREFERENCES, Context.MODE_PRIVATE);
        HashMap<String, Boolean> map = new HashMap<>();
        map.put(SharedPreferencesConstants.FIRST_APP_LOGIN, prefs.getBoolean(SharedPreferencesConstants.FIRST_APP_LOGIN, false));
        return map;
    }

    /**
     * showNotification of FireBasePreferences; notifications are on until the user turns them off.
     */
    public HashMap<String, Boolean> getBooleanAppSharedPreferenceFireBase(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesConstants.FIRE_BASE_INFO, Context.MODE_PRIVATE);
        HashMap<String, Boolean> map = new HashMap<>();
        map.put(SharedPreferencesConstants.SHOW_NOTIFICATION, prefs.getBoolean(SharedPreferencesConstants.SHOW_NOTIFICATION, true));
        return map;
    }

    /**
     * deviceModel and deviceID of FireBasePreferences; a key not stored maps to null.
     */
    public HashMap<String, String> getStringAppSharedPreferenceFireBase(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesConstants.FIRE_BASE_INFO, Context.MODE_PRIVATE);
        HashMap<String, String> map = new HashMap<>();
        map.put(SharedPreferencesConstants.DEVICE_MODEL, prefs.getString(SharedPreferencesConstants.DEVICE_MODEL, null));
        map.put(SharedPreferencesConstants.DEVICE_ID, prefs.getString(SharedPreferencesConstants.DEVICE_ID, null));
        return map;
    }
}
