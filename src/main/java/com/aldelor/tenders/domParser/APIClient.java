/*
 * Wraps a Retrofit APIService in one lazily built client that callers reach through getInstance().
 * Most request methods pass the same four device values first: platform, app version, device id
 * and Android release, all captured when the client is built. Methods that need a session first
 * fill the shared token field from GetSharedPreferences if it is still empty, then reuse that
 * cached value, so a later change in preferences is not seen while token holds a value. Results
 * come back as RxJava Observables, except downloadFile, which returns a raw Retrofit Call.
 */
package com.aldelor.tenders.domParser;

import android.os.Build;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.model.api_object.APIGetCheckUpdateResponse;
import com.aldelor.tenders.model.api_object.APIGetDetailFilterResponse;
import com.aldelor.tenders.model.api_object.APIGetGPlaySubscriptionsResponse;
import com.aldelor.tenders.model.api_object.APIGetSubscriptionResponse;
import com.aldelor.tenders.model.api_object.APIPostAddFilterRequest;
import com.aldelor.tenders.model.api_object.APIPostChangePasswordRequest;
import com.aldelor.tenders.model.api_object.APIPostContactUsRequest;
import com.aldelor.tenders.model.api_object.APIPostForgetPasswordRequest;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackRequest;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackResponse;
import com.aldelor.tenders.model.api_object.APIPostSetFavoriteTenderRequest;
import com.aldelor.tenders.model.api_object.APIPostSetProfileRequest;
import com.aldelor.tenders.model.api_object.APIPostSignInUserResponse;
import com.aldelor.tenders.model.api_object.APIPostSignUpUserRequest;
import com.aldelor.tenders.model.api_object.APIPostSignUpUserResponse;
import com.aldelor.tenders.model.base_object.Category_object;
import com.aldelor.tenders.model.base_object.Country;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.model.base_object.MessageDetail_Object;
import com.aldelor.tenders.model.base_object.Message_Object;
import com.aldelor.tenders.model.base_object.Profile;
import com.aldelor.tenders.model.base_object.TenderDetail_Object;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.connectivity.ConnectivityInterceptor;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Session token shared by every call that sends one. Empty means not yet loaded, and the first
     * such call copies it from preferences. Because the field is public, other code can assign it,
     * or clear it to force a reload on the next call.
     */
    public String token = "";
    /**
     * Version name and device id are read once, when the singleton is constructed, and are then
     * sent unchanged with every request that takes them.
     */
    public String vesion_app = GetSharedPreferences.getInstance().getVersionName();
    public String device_id = GetSharedPreferences.getInstance().getDevideId();
    /**
     * The OS release string, for example "9", is sent as a header value so the server can tell
     * which Android release made the request.
     */
    public String bs_os_android = Build.VERSION.RELEASE;
    public String bs_platform = "ANDROID";
    /**
     * Holds the single client; null until the first getInstance() call builds it.
     */
    private static APIClient instance = null;
    public int memberId = 0;
    /**
     * Built once in the constructor and shared by every method below; each method is a thin
     * pass-through to one of its endpoints.
     */
    public APIService apiService;
    int pageSize = 10;
    private String userName = "";

    /**
     * Private so that construction only happens through getInstance(). It reads preferences and
     * the application context, so both must be available before the first getInstance() call.
     */
    private APIClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Headers only: a logged body is read whole first, so a streamed download would show no
        // progress until it had all arrived.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // OkHttp runs the connectivity interceptor once per call, before any network work. The
        // logging interceptor is a network interceptor, so it sees each real request, including
        // redirects. The connect, read and write limits are each 20 seconds; a call that stalls
        // past one of them fails, and the error reaches the subscriber of the returned Observable.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ConnectivityInterceptor(MyApplication.getInstance()))
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        // Lenient parsing lets the converter accept JSON that strict Gson rejects, such as
        // unquoted names or values. The String and Boolean results below come from bodies parsed
        // by this same Gson instance.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The base URL can be overridden with the "tenders.api.url" system property, with a
        // built-in default otherwise. Retrofit requires it to end in "/" so that relative endpoint
        // paths resolve under it. The RxJava2 adapter is what allows APIService methods to return
        // Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tenders.api.url", "https://app.tenderservice.example/api/"))

                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();


        apiService = retrofit.create(APIService.class);
    }

    // Plain builder; certificate and hostname checks are left to the platform defaults
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        return new OkHttpClient.Builder();
    }
    /**
     * Lazy creation: the first call constructs the client, including the preference reads above,
     * and every later call returns that same object.
     */
    public static APIClient getInstance() {
        if (instance == null)
            instance = new APIClient();
        return instance;
    }

    /**
     * Sign-up sends no token, since the user has no session yet; only the device values and the
     * request body go out.
     */
    public Observable<APIPostSignUpUserResponse> postSignUpUser(APIPostSignUpUserRequest apiPostSignUpUserRequest) {
        return apiService.postSignUpUser(bs_platform, vesion_app, device_id, bs_os_android,apiPostSignUpUserRequest);
    }

    public Observable<APIPostSignInUserResponse> postSignInUser(String userName, String password) {
        // The fixed "password" argument is sent alongside the credentials. The response is handed
        // back to the caller unchanged, and this method does not write anything into the token
        // field.
        return apiService.postSignInUser(bs_platform, vesion_app, device_id, bs_os_android,userName, password, "password");
    }

    /**
     * All token-using methods follow the same pattern: load the token only when empty, then send
     * it after the four device values. Here the search key, filter, sort, type and page number go
     * unchanged to the server; for example, page 2 asks the server for its second page of results.
     */
    public Observable<List<Tender_Object>> getTendres(String key, String filter, String sort, String type, int page) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getTendres(bs_platform, vesion_app, device_id, bs_os_android,token, key, filter, sort, type, page);
    }

    public Observable<ArrayList<Tender_Object>> getFavoritesTendres(int page) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getFavoritesTendres(bs_platform, vesion_app, device_id, bs_os_android,token, page);
    }

    public Observable<List<Message_Object>> getMessageInbox(int page) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getMessageInbox(bs_platform, vesion_app, device_id, bs_os_android,token, page);
    }

    /**
     * The id is passed through as a String, while getDetailTender below takes a Long id.
     */
    public Observable<MessageDetail_Object> getDetailMessageInbox(String id) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getDetailMessageInbox(bs_platform, vesion_app, device_id, bs_os_android,token, id);
    }

    /**
     * The unread count arrives as a String, not a number, so callers must parse it themselves.
     */
    public Observable<String> getMessageCount() {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getMessageCount(bs_platform, vesion_app, device_id, bs_os_android,

                token);
    }

    public Observable<List<Filter_Object>> getFilters() {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getFilters(bs_platform, vesion_app, device_id, bs_os_android, token);
    }

    public Observable<Boolean> postSetFavorite(APIPostSetFavoriteTenderRequest apiPostSetFavoriteTenderRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postSetFavorite(bs_platform, vesion_app, device_id, bs_os_android, token, apiPostSetFavoriteTenderRequest);
    }

    public Observable<TenderDetail_Object> getDetailTender(Long id) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getDetailTender(bs_platform, vesion_app, device_id, bs_os_android, token, id);
    }

    public Observable<APIGetSubscriptionResponse> getSubscription() {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getSubscription(bs_platform, vesion_app, device_id, bs_os_android, token);
    }

    public Observable<APIGetGPlaySubscriptionsResponse> getGPlaySubscriptions() {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getGPlaySubscriptions(bs_platform, vesion_app, device_id, bs_os_android, token);
    }

    public Observable<APIPostGooglePlayCallbackResponse> postGooglePlayCallbacks(APIPostGooglePlayCallbackRequest apiPostGooglePlayCallbackRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postGooglePlayCallbacks(bs_platform, vesion_app, device_id, bs_os_android, token, apiPostGooglePlayCallbackRequest);
    }

    public Observable<Boolean> postContactUs(APIPostContactUsRequest apiPostContactUsRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postContactUs(bs_platform, vesion_app, device_id, bs_os_android, token, apiPostContactUsRequest);
    }

    public Observable<Profile> getProfile() {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getProfile(bs_platform, vesion_app, device_id, bs_os_android, token);
    }

    /**
     * Only the key is sent besides the device values. The token lookup still fills the shared
     * cache, which later calls then reuse.
     */
    public Observable<ArrayList<Category_object>> getCategories(String key) {

        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getCategories(bs_platform, vesion_app, device_id, bs_os_android,key);
    }


    /**
     * Takes a boolean key rather than a search string. As with getCategories, the token is loaded
     * into the cache but is not part of this request.
     */
    public Observable<ArrayList<Country>> getCountries(boolean key) {

        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getCountries(bs_platform, vesion_app, device_id, bs_os_android, key);
    }

    public Observable<ArrayList<Country>> getContinents(boolean key) {

        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getContinents(bs_platform, vesion_app, device_id, bs_os_android, key);
    }


    public Observable<Boolean> postChangePassword(APIPostChangePasswordRequest apiPostChangePasswordRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postChangePassword(bs_platform, vesion_app, device_id, bs_os_android, token, apiPostChangePasswordRequest);
    }

    /**
     * Sends no token, because a user who forgot their password is usually signed out. The token
     * field may still be filled from preferences as a side effect.
     */
    public Observable<Boolean> postForgotPassword(APIPostForgetPasswordRequest apiPostForgetPasswordRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postForgotPassword(bs_platform, vesion_app, device_id, bs_os_android, apiPostForgetPasswordRequest);
    }

    public Observable<Boolean> postSetProfile(APIPostSetProfileRequest apiPostSetProfileRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postSetProfile(bs_platform, vesion_app, device_id, bs_os_android, token, apiPostSetProfileRequest);
    }

    public Observable<Boolean> postAddFilter(APIPostAddFilterRequest apiPostAddFilterRequest) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.postAddFilter(bs_platform, vesion_app, device_id, bs_os_android, token, apiPostAddFilterRequest);
    }

    /**
     * Returns the full detail of one saved filter, in contrast to getFilters, which returns the
     * list of filters.
     */
    public Observable<APIGetDetailFilterResponse> getDetailFilter(String id) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getDetailFilter(bs_platform, vesion_app, device_id, bs_os_android, token, id);
    }

    public Observable<Boolean> deleteMessage(String id) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.deleteMessage(bs_platform, vesion_app, device_id, bs_os_android, token, id);
    }

    public Observable<Boolean> deleteFilter(String id) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.deleteFilter(bs_platform, vesion_app, device_id, bs_os_android, token, id);
    }

    /**
     * tokenID is the push-notification token to register, and it is separate from the session
     * token sent before it.
     */
    public Observable<Boolean> getSetNotificationToken(String tokenID) {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getSetNotificationToken(bs_platform, vesion_app, device_id, bs_os_android, token, tokenID);
    }

    /**
     * Unregisters push notifications for the current session. It sends only the session token,
     * with no push token argument.
     */
    public Observable<Boolean> getRemoveNotificationToken() {
        if (token.isEmpty())
            token = GetSharedPreferences.getInstance().getToken(MyApplication.getInstance().getAppContext());
        return apiService.getRemoveNotificationToken(bs_platform, vesion_app, device_id, bs_os_android, token);
    }

    /**
     * getAppUrl, getCheckAppUrl and getStart send only the device values and never touch the
     * token, so they can run before sign-in.
     */
    public Observable<String> getAppUrl() {
        return apiService.getAppUrl(bs_platform, vesion_app, device_id, bs_os_android);
    }
    public Observable<APIGetCheckUpdateResponse> getCheckAppUrl() {
        return apiService.getCheckAppUrl(bs_platform, vesion_app, device_id, bs_os_android);
    }


    public Observable<Boolean> getStart() {
        return apiService.start(bs_platform, vesion_app, device_id, bs_os_android);
    }

    /**
     * Takes a full URL and returns an unexecuted Call. The caller must execute or enqueue it and
     * close the ResponseBody when done. Unlike the methods above, it sends none of the device
     * values.
     */
    public Call<ResponseBody> downloadFile(String url){

        return apiService.downloadFile(url);
    }
}
