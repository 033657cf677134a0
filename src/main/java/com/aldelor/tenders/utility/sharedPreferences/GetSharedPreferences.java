/*
 * Reads and writes user and device values kept in two Android SharedPreferences files,
 * "UserInfoPreferences" and "FireBasePreferences". Some getters open a file directly through a
 * Context the caller passes in. Others ask Utility for a prebuilt map, built from MyApplication's
 * application context, and pick one key out of it. The setup methods write through the
 * MyApplication singleton and save with apply() followed by commit(). Callers reach all of this
 * through one shared instance, and the getters hold no state of their own between calls.
 */
package com.aldelor.tenders.utility.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.utility.Utility;

import java.util.HashMap;

public class GetSharedPreferences {

    /**
     * Eager singleton built at class load with the no-argument constructor, so every method
     * fetches its Context when it is called.
     */
    private static GetSharedPreferences ourInstance = new GetSharedPreferences();
    private Context mContext;
    public static GetSharedPreferences getInstance() {
        return ourInstance;
    }

    private GetSharedPreferences() {
    }

    private GetSharedPreferences(Context context) {

        this.mContext = context;
    }

    public String getMobileNumber(){
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, String> stringStringHashMap = Utility.getInstance().getAppSharedPreference(context);
        String mobileNumber = stringStringHashMap.get("MobileNumber");

        return mobileNumber;
    }


    /**
     * Returns "Bearer " plus the stored "Token" value, or "" when the key is missing or holds an
     * empty string. For example, a stored "abc" gives "Bearer abc".
     */
    public String getToken( Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE);
        String token = prefs.getString("Token", "");
        String output = "";
        if(!token.isEmpty()){
            output = "Bearer " + prefs.getString("Token", "");
        }
        return output;
    }

    /**
     * Returns the stored "firebaseToken" as it is, or "" when the key is absent, because the
     * default passed to getString is also "".
     */
    public String getTokenFireBase( Context context) {
        SharedPreferences prefs = context.getSharedPreferences("FireBasePreferences", Context.MODE_PRIVATE);
        String token = prefs.getString("firebaseToken", "");
        String output = "";
        if(!token.isEmpty()){
            output = prefs.getString("firebaseToken", "");
        }
        return output;
    }

    /**
     * Same lookup as getToken, but with no "Bearer " prefix, for callers that need the raw token.
     */
    public String getTokenWithOutBearer( Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE);
        String token = prefs.getString("Token", "");
        String output = "";
        if(!token.isEmpty()){
            output = prefs.getString("Token", "");
        }
        return output;
    }

    /**
     * The map holds Integer values and the result is unboxed into an int. If the map has no
     * "memberId" entry, get returns null and the unboxing throws a NullPointerException.
     */
    public int getMemberID(){
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, Integer> stringStringHashMap = Utility.getInstance().getIntAppSharedPreference(context);
        int memberId = stringStringHashMap.get("memberId");

        return memberId;
    }

    /**
     * Reads the "versionCode" key, which is the key setupVersionCodeNumber writes.
     */
    public String getVersionName(){
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, String> stringStringHashMap = Utility.getInstance().getAppSharedPreference(context);
        String versionName = stringStringHashMap.get("versionCode");

        return versionName;
    }

    public String getName(){
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, String> stringStringHashMap = Utility.getInstance().getAppSharedPreference(context);
        String profileName = stringStringHashMap.get("profileName");

        return profileName;
    }

    /**
     * The initial false is overwritten by whatever get returns. When "showNotification" is absent,
     * the result is null rather than false.
     */
    public Boolean getShowNotification(){
        Boolean notification = false;
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, Boolean> stringStringHashMap = Utility.getInstance().getBooleanAppSharedPreferenceFireBase(context);
        notification = stringStringHashMap.get("showNotification");
        return notification;
    }

    /**
     * Same pattern as getShowNotification, so a missing "firstAppLogin" key yields null.
     */
    public Boolean getFirstLogin(){
        Boolean check = false;
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, Boolean> stringStringHashMap = Utility.getInstance().getBooleanAppSharedPreference(context);
        check = stringStringHashMap.get("firstAppLogin");
        return check;
    }

    /**
     * apply() queues an asynchronous disk write, then commit() writes the same edit synchronously
     * on the calling thread.
     */
    public void setupNotification(Boolean showNotification){
        MyApplication mContext =  MyApplication.getInstance();

        SharedPreferences sharedPref = mContext.getSharedPreferences("FireBasePreferences", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("showNotification", showNotification);

        editor.apply();
        editor.commit();    }

    public void setupVersionCodeNumber(String version){
        MyApplication mContext =  MyApplication.getInstance();

        SharedPreferences sharedPref = mContext.getSharedPreferences("UserInfoPreferences", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("versionCode", version);

        editor.apply();
        editor.commit();    }



    /**
     * Both values go into one editor, so the model and the ID are saved in the same write.
     */
    public void setupSharedDeviceIDAndDeviceModel(String  deviceModel,  String deviceID){
        MyApplication mContext = MyApplication.getInstance();

        SharedPreferences sharedPref = mContext.getAppContext().getSharedPreferences("FireBasePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("deviceModel", deviceModel);
        editor.putString("deviceID", deviceID);

        editor.apply();
        editor.commit();
    }


    /**
     * Reads back the "deviceModel" key written by setupSharedDeviceIDAndDeviceModel, through
     * Utility's FireBase string map.
     */
    public String getModelDevice() {
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, String> stringStringHashMap = Utility.getInstance().getStringAppSharedPreferenceFireBase(context);
        String deviceModel = stringStringHashMap.get("deviceModel");
        return deviceModel;
    }

    /**
     * Returns the "deviceID" value stored by setupSharedDeviceIDAndDeviceModel, or null if that
     * key is not in the map.
     */
    public String getDevideId() {
        Context context = MyApplication.getInstance().getApplicationContext();
        HashMap<String, String> stringStringHashMap = Utility.getInstance().getStringAppSharedPreferenceFireBase(context);
        String deviceModel = stringStringHashMap.get("deviceID");
        return deviceModel;
    }



}
