/*
 * Shared keys used across the app. They include markers telling the snackbar which error screen to
 * show, public site links, a file-pick request code, tender detail row types, notification and
 * search types, phone validation patterns and navigation destination names.
 */
package com.aldelor.tenders.utility.constants;

public class AppConstants {

    //Errors
    public static final String FROM_ERROR_SERVER = "fromErrorServer";
    public static final String FROM_UNAUTHORIZED = "fromUnauthorized";
    public static final String FROM_NOT_FOUND = "fromNotFound";
    public static final String FROM_ERROR_CONNECTION = "fromErrorConnection";
    public static final String FROM_SUCCESS = "fromSuccess";
    public static final String FROM_LOGIN_VERFICATION_CODE = "fromLoginVerficationCode";
    public static final String FROM_LOGIN_MOBILE = "fromlogin";
    public static final String FROM_MAINLAYOUT = "fromMainLayout";
    public static final String FROM_SPINNERLAYOUT = "fromSpinnerLayout";
    public static final String FROM_ERROR_CUSTOM = "fromCustomError";



    /**
     * These link fields are not final, so any code can reassign them at run time.
     */
    public static String WEB_SITE_BIIDING = "www.tenderhub.example";
    public static String TERMS_SITE = "https://www.tenderhub.example/terms-conditions";
    public static String PRIVACY_POLICY_SITE = "https://www.tenderhub.example/privacy-policy";




    //App request results
    public static final int REQUEST_CODE_PICK_FILE = 2;


    //Tender Detail Types
    public interface tenderDetailConstants {
        /**
         * Codes for the rows of a tender's detail view, numbered 1 to 7.
         */
        public static final int TENDER_DEETAIL_PUBLISH_DATE = 1;
        public static final int TENDER_DEETAIL_CLOSING_DATE = 2;
        public static final int TENDER_DEETAIL_REFRERENCE_NO = 3;
        public static final int TENDER_DEETAIL_TENDER_TYPE = 4;
        public static final int TENDER_DEETAIL_LANGUAGE = 5;
        public static final int TENDER_DEETAIL_BUYER = 6;
        public static final int TENDER_DEETAIL_FUNDING_AGENCY = 7;
    }

    //Notification Type
    public interface  notificationConstants {
        public static final int NOTIFY_TYPE_LIKE = 1;
        public static final int NOTIFY_TYPE_COMMENT = 2;
        public static final int NOTIFY_TYPE_FOLLOW = 3;
    }

    public interface filterSearchType {
        /**
         * Search mode codes, with zero being the date sort.
         */
        public static final int SORT_TYPE_DATE = 0;
        public static final int FILTER_TYPE = 1;
        public static final int TEXT_TYPE = 2;
        public static final int SORT_TYPE_ASC = 3;
    }


    //Regex Constants
    public interface regexConstants {
        /**
         * An optional leading plus followed by one to five digits. For example, "+44" and "971"
         * match, while "+123456" has six digits and fails.
         */
        public static final String CODE_INTERNATIONAL_REGEX = "^\\+?([0-9]{1,5})$";
        /**
         * Exactly four digits, then four to six more, for 8 to 10 digits in total. For example,
         * "12345678" matches with groups "1234" and "5678", while "1234567" is too short.
         */
        public static final String PHONE_REGEX = "^([0-9]{4})([0-9]{4,6})$";
    }

    public interface tenderSearchConstants {
        /**
         * Sort field and sort direction values for tender searches.
         */
        public static final String PUBLISH_DATE = "PublishDate";
        public static final String CLOSING_DATE = "ClosingDate";
        public static final String ASC_SORT = "Asc";
        public static final String DESC_SORT = "Desc";

    }

    //NavigationFlow Constant
    public static final String HOME = "home";
    /**
     * Navigation flow keys whose values do not always follow their names; for example, ADV is
     * "archive" and PROFILE is "setting".
     */
    public static final String BOOKMARK = "favorite";
    public static final String ADV = "archive";
    public static final String POST = "post";
    public static final String CHAT = "chat";
    public static final String PROFILE = "setting";

    //send post Navigation Flow
    public static final String SENDPOST = "info";

    //ProfileActivity
    public static final String FROMPROFILE = "fromprofile";
    public static final String FOLLOWERS = "followers";
    public static final String EDITPROFILE = "editprofile";

    //Post Details Flow
    public static final String POST_DETAILS = "postDetails";



}
