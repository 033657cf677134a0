/*
 * Collects the fixed strings and numbers used by networking and login code: a base address,
 * request parameter names, server status codes, endpoint path segments and small integer codes
 * grouped in nested interfaces. Every member is a static final compile-time constant, so callers
 * read it directly with no instance. The values are copied into the calling classes at compile
 * time, so changing one means recompiling its callers. The nested interfaces keep same-named codes
 * such as PUBLIC_TYPE apart, so callers must qualify them with the interface name.
 */
package com.aldelor.tenders.utility.constants;

public class ServerConstants {


    /**
     * Ends with a slash, so a path segment such as SUB_URL_POST_SIGN_IN can be appended directly
     * without adding a separator.
     */
    public static final String BASE_URL = "https://app.tenders.example/api/";

    public static final String VERSION_APP = "1.0.0";

    /**
     * Each of these four keys has a value equal to its own constant name in upper case, while the
     * field names from COUNTRY_CODE onward are lowercase; keep that casing when adding keys to
     * either group.
     */
    public static final String BS_DEVICEID = "BS_DEVICEID";
    public static final String BS_OS = "BS_OS";
    public static final String BS_PLATFORM = "BS_PLATFORM";
    public static final String BS_VERSION = "BS_VERSION";

    public static final String COUNTRY_CODE = "countrycode";
    public static final String USER_NAME = "username";
    public static final String FIRST_NAME = "firstname";
    public static final String LAST_NAME = "lastname";
    public static final String NAME = "name";
    public static final String PASSWORD = "password";
    public static final String TOKEN = "token";
    public static final String SUBJECT = "subject";
    public static final String EMAIL = "email";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String OK = "ok";
    public static final String WEBSITE = "website";

    /**
     * Spelled the same as the standard HTTP Authorization header name.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * Most of these match standard HTTP statuses, but some give a number its own meaning here: 402
     * means not authorised and 410 user not found, where HTTP names them Payment Required and
     * Gone, and 480 is not a standard HTTP status.
     */
    public static final int SUCCESS = 200;
    public static final int BAD_REQUEST = 400;
    public static final int EXPIRED_TOKEN = 401;
    public static final int NOT_AUTHORIZED = 402;
    public static final int NOT_FOUND = 404;
    /**
     * Not an HTTP status: at 1 it lies below the 100 to 599 range that HTTP statuses use, so it
     * cannot be mistaken for one.
     */
    public static final int INFO_ERROR = 1;
    public static final int ERROR_CONFLICT = 409;
    public static final int USER_NOT_FOUND = 410;
    public static final int SERVICE_NOT_SUPPORTED = 415;
    public static final int APP_UPDATE = 426;
    public static final int SERVICE_UPGRADE = 480;
    public static final int SERVER_ERROR = 500;
    public static final int SERVICE_NOT_ACCESS = 503;

    public static final String ID = "id";
    public static final String IMAGE_ID = "imageId";
    public static final String MEMBER_ID = "memberId";
    public static final String FILE_ID = "fileId";
    public static final String POST_ID = "postId";
    public static final String COMMENT_ID = "commentId";
    public static final String CHAT_ID = "chatId";

    /**
     * Default count of items per page; PAGE_SIZE below holds the parameter name, not this number.
     */
    public static final int PAGE_SIZE_VALUE = 10;
    public static final String PAGE_NUMBER = "page";
    public static final String PAGE_SIZE = "pageSize";
    public static final String FILTER = "filter";

    public static final String KEYWORD = "keyword";
    public static final String HASHTAG = "hashtag";
    public static final String TYPE = "type";
    public static final String CODE = "code";
    public static final String EMAIL_ALERT = "emailalert";
    public static final String FLAG = "flg";


    public static final String ACTIVITY = "activity";
    public static final String CATEGORY_TITLE = "category";
    public static final String CATEGORIES = "categories";
    public static final String CONTINENTS = "continents";
    public static final String COUNTRIES = "countries";

    public static final String SELECT_ALL = "selectAll";
    public static final String SORT_BY = "sortby";
    public static final String SORT_TYPE = "sorttype";
    public static final String SEARCH_FILTER = "searchfilter";
    public static final String SEARCH_FILTER_TYPE = "searchfiltertype";
    public static final String GET_NOTIFICATION = "getnotification";
    public static final String PHONE = "phone";

    public static final String TERM = "term";

    public static final String FILTER_MOBILE_ID = "filterMobileId";

    /**
     * A value rather than a key, fixed to name this client's platform.
     */
    public static final String PLATFORM_DEVICE = "ANDROID";
    public static final String GRANT_TYPE = "grant_type";

    //////////////subUrl
    public static final String SUB_URL_POST_SIGN_IN = "signin";
    public static final String SUB_URL_POST_SIGN_UP = "signup";
    public static final String SUB_URL_POST_START = "start";
    public static final String SUB_URL_POST_SET_FAVORITE = "setfavorite";

    public static final String SUB_URL_POST_CONTACT_US = "contact";
    public static final String SUB_URL_POST_FORGET_PASSWORD = "forgotpassword";
    public static final String SUB_URL_POST_CHANGE_PASSWORD = "changepassword";//CHANGE_USER_PASSWORD

    public static final String SUB_URL_POST_SET_PROFILE = "setprofile";

    public static final String SUB_URL_GET_PROFILE = "getprofile";


    public static final String SUB_URL_GET_TENDRES = "gettenders";
    public static final String SUB_URL_GET_FAVORITE_TENDRES = "getfavoritetenders";
    public static final String SUB_URL_GET_DETAIL_TENDRES = "gettender";


    public static final String SUB_URL_GET_FILTERS = "getfilters";
    public static final String SUB_URL_POST_ADD_FILTER = "setfilter";
    public static final String SUB_URL_GET_FILTER_DETAIL = "getfilter";
    public static final String SUB_URL_DELETE_FILTER = "deletefilter";


    public static final String SUB_URL_GET_MESSAGE_COUNT = "getmessagescount";
    public static final String SUB_URL_GET_MESSAGE_INBOXS = "getinbox";
    public static final String SUB_URL_GET_DETAIL_MESSAGE_INBOX = "getinboxitem";
    public static final String SUB_URL_DELETE_MESSAGE = "deletemessage";

    public static final String SUB_URL_GET_CONTINENTS = "getcontinents";
    public static final String SUB_URL_GET_COUNTRIES = "getcountries";
    public static final String SUB_URL_GET_CATEGORIES = "getcategories";


    /**
     * These two segments use mixed case, unlike the lowercase ones around them, so copy them
     * exactly as written.
     */
    public static final String SUB_URL_GET_REMOVE_NOTIFICATION_TOKEN = "RemoveNotificationToken";
    public static final String SUB_URL_GET_SET_NOTIFICATION_TOKEN = "SetNotificationToken";


    public static final String SUB_URL_GET_SUBSCRIPTION = "getsubscription";
    public static final String SUB_URL_GET_GOOGLE_PLAY_SUBSCRIPTIONS = "gplaySubscriptions ";
    public static final String SUB_URL_POST_GOOGLE_PLAY_CALL_BACK = "gplayCallback ";




    public static final String SUB_URL_GET_CHECK_UPDATE = "checkupdate";
    public static final String SUB_URL_GET_APP_URL = "getappurl";



    /**
     * Login result codes: 0 marks a new user, 1 a correct code, and 2 to 5 the outcomes for an
     * existing user.
     */
    public interface loginConstants {

        public static final int CODE_IS_TRUE = 1;

        //NEW USER
        public static final int ZERO_NEW_USER = 0;

        //OLD USER
        public static final int CODE_IS_WRONG = 2;
        public static final int HAS_USER_IN_SERVER = 3;
        public static final int BLOCK_USER_THIS_NUMBER_FROM_SERVER = 4;
        public static final int CODE_IS_EXPIRED = 5;
    }



    /**
     * Visibility codes numbered from 1.
     */
    public interface publishTypeIdConstants {
        public static final int PUBLIC_TYPE = 1;//Public
        public static final int PRIVATE_TYPE = 2;//Private
        public static final int FOLLOWERS_TYPE = 3;//Followers
    }

    public interface typeSearchUserOrHashtags {
        public static final int USER_TYPE = 1;
        public static final int CATEGORY_TYPE = 2;
        public static final int HASHTAG_TYPE = 3;
    }

    /**
     * FOLLOWERS_TYPE is 2 here but 3 in publishTypeIdConstants, so a mixed-up qualifier silently
     * yields the wrong code.
     */
    public interface typeForSendMessage {
        public static final int PUBLIC_TYPE = 1;
        public static final int FOLLOWERS_TYPE = 2;
        public static final int NOBODY_TYPE = 3;
    }

    /**
     * Numbering starts at 0 here, unlike the sibling interfaces that start at 1; ALL, at 3,
     * follows the three single values.
     */
    public interface genderTypeForPost {
        public static final int WOMAN = 0;
        public static final int MAN = 1;
        public static final int OTHER = 2;
        public static final int ALL = 3;

    }
}
