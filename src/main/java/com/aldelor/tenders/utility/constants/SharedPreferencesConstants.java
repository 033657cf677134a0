/*
 * Names the preference files and the keys stored in them for user, token and device data, with the
 * two file names first and the keys after. TOKEN_TYPE_VALUE differs from the rest: it is a value,
 * the standard Bearer scheme word, not a key.
 */
package com.aldelor.tenders.utility.constants;

public class SharedPreferencesConstants {

    /**
     * File names used to open a preferences store, not keys within one.
     */
    public static final String FIRE_BASE_INFO = "FireBasePreferences";
    public static final String USER_INFO_PREFERENCES = "UserInfoPreferences";

    public static final String PROFILE_NAME = "profileName";
    public static final String PROFILE_IMAGE = "profileImage";
    public static final String FOLLOWINGS = "followings";
    public static final String FOLLOWERS = "followers";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String DEVICE_ID = "deviceID";
    public static final String FIREBASE_TOKEN = "firebaseToken";
    public static final String MOBILE_NUMBER = "MobileNumber";
    public static final String USER_NAME = "UserName";
    public static final String EMAIL = "email";
    public static final String MOBILE_NUMBER_WITH_ZERO = "MobileNumberWithZero";
    public static final String NOT_FOUND = "notFound";
    public static final String TOKEN = "Token";
    public static final String TOKEN_TYPE = "tokenType";
    public static final String TOKEN_TYPE_VALUE = "Bearer";
    public static final String SHOW_NOTIFICATION = "showNotification";
    public static final String MEMBER_ID = "memberId";
    public static final String FIRST_APP_LOGIN = "firstAppLogin";
    public static final String VERSION_NUMBER_CODE = "versionCode";

}
