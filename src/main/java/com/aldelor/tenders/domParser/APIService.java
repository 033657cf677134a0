/*
 * Declares the backend HTTP endpoints as a Retrofit interface: a Retrofit instance built elsewhere
 * generates the implementation and resolves each relative path against its base URL. Every method
 * except the file download sends the same four device headers. Methods tied to an account also
 * take an Authorization value, which the caller passes in and which is sent unchanged. Calls
 * return RxJava Observables that emit one decoded response. The download instead returns a Call,
 * which the caller runs itself and reads as a stream.
 */
package com.aldelor.tenders.domParser;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Header values are method parameters, so each caller must supply platform, version, device id and
 * OS on every call. Retrofit leaves out any header, query parameter or form field whose value is
 * null, so passing null drops it from the request rather than sending an empty value.
 */
public interface APIService
{

    /**
     * Carries no Authorization header. The same holds for continents, countries, categories,
     * sign-up, sign-in, forgot password, checkupdate, start and the download, so the caller needs
     * no token for any of them.
     */
    @GET("getappurl")
    @Headers({"Content-Type: application/json"})
    Observable<String> getAppUrl(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion);

    /**
     * flg is a Boolean object, so it can be null and then omitted; otherwise Retrofit writes it as
     * text, giving for example getcontinents?flg=true.
     */
    @GET("getcontinents")
    @Headers({"Content-Type: application/json"})
    Observable<ArrayList<Country>> getContinents(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Query("flg") Boolean flg);

    /**
     * Same header and query shape as getContinents, and both decode into a list of Country.
     */
    @GET("getcountries")
    @Headers({"Content-Type: application/json"})
    Observable<ArrayList<Country>> getCountries(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Query("flg") Boolean flg);

    /**
     * Retrofit URL-encodes the term, so "road works" goes out as term=road%20works. A null term
     * sends the request with no term parameter.
     */
    @GET("getcategories")
    @Headers({"Content-Type: application/json"})
    Observable<ArrayList<Category_object>> getCategories(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Query("term") String term);

    /**
     * The count arrives as a String, so any arithmetic on it needs the caller to parse it first.
     */
    @GET("getmessagescount")
    @Headers({"Content-Type: application/json"})
    Observable<String> getMessageCount(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth);

    @POST("signup")
    @Headers({"Content-Type: application/json"})
    Observable<APIPostSignUpUserResponse> postSignUpUser(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Body APIPostSignUpUserRequest request);

    @FormUrlEncoded
    @POST("signin")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Observable<APIPostSignInUserResponse> postSignInUser(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion,
                                                         @Field("username") String username, @Field("password") String password, @Field("grant_type") String grant_type);

    /**
     * The converter decodes the Boolean from the response body. The Observable emits that single
     * value and then completes; the other Boolean-returning calls behave the same way.
     */
    @POST("forgotpassword")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> postForgotPassword(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Body APIPostForgetPasswordRequest request);

    /**
     * The auth string is sent verbatim as the Authorization header, so any scheme prefix the
     * server expects must already be part of the string.
     */
    @POST("changepassword")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> postChangePassword(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Body APIPostChangePasswordRequest request);

    @GET("getprofile")
    @Headers({"Content-Type: application/json"})
    Observable<Profile> getProfile(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth);

    @POST("setprofile")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> postSetProfile(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Body APIPostSetProfileRequest request);

    @GET("getsubscription")
    @Headers({"Content-Type: application/json"})
    Observable<APIGetSubscriptionResponse> getSubscription(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth);

    /**
     * Deletion uses GET with the id as a query parameter, for example deletemessage?id=42. Because
     * id is a String, a null id sends the request without it.
     */
    @GET("deletemessage")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> deleteMessage(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("id") String id);

    /**
     * Same shape as deleteMessage; the String id selects the filter to delete.
     */
    @GET("deletefilter")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> deleteFilter(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("id") String id);

    /**
     * Decodes into a List here, while continents, countries and favorites decode into an
     * ArrayList.
     */
    @GET("getfilters")
    @Headers({"Content-Type: application/json"})
    Observable<List<Filter_Object>> getFilters(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth);

    @POST("setfilter")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> postAddFilter(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Body APIPostAddFilterRequest request);

    /**
     * page is a primitive int, so it is always present, for example getinbox?page=2. The favorites
     * and tender list calls follow the same rule.
     */
    @GET("getinbox")
    @Headers({"Content-Type: application/json"})
    Observable<List<Message_Object>> getMessageInbox(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("page") int page);

    @GET("getinboxitem")
    @Headers({"Content-Type: application/json"})
    Observable<MessageDetail_Object> getDetailMessageInbox(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("id") String id);

    @GET("getfavoritetenders")
    @Headers({"Content-Type: application/json"})
    Observable<ArrayList<Tender_Object>> getFavoritesTendres(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("page") int page);

    /**
     * Query parameters appear in parameter order: keyword, filter, sortby, sorttype, then page.
     * Any of the four String values left null is dropped, so page is the only parameter that
     * always appears.
     */
    @GET("gettenders")
    @Headers({"Content-Type: application/json"})
    Observable<List<Tender_Object>> getTendres(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("keyword") String keyText, @Query("filter") String filter, @Query("sortby") String sort, @Query("sorttype") String orderType, @Query("page") int page);

    /**
     * id is a Long here, unlike the String ids elsewhere. A null id is left out of the query.
     */
    @GET("gettender")
    @Headers({"Content-Type: application/json"})
    Observable<TenderDetail_Object> getDetailTender(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("id") Long id);

    /**
     * Takes a String id and decodes into a dedicated response type rather than Filter_Object.
     */
    @GET("getfilter")
    @Headers({"Content-Type: application/json"})
    Observable<APIGetDetailFilterResponse> getDetailFilter(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("id") String id);

    @POST("contact")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> postContactUs(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Body APIPostContactUsRequest request);

    /**
     * Marks a tender through a JSON body rather than a query id, unlike the delete calls.
     */
    @POST("setfavorite")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> postSetFavorite(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Body APIPostSetFavoriteTenderRequest request);

    @GET("checkupdate")
    @Headers({"Content-Type: application/json"})
    Observable<APIGetCheckUpdateResponse> getCheckAppUrl(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion);

    /**
     * The token travels as a query parameter of a GET, for example SetNotificationToken?token=abc.
     * The path keeps its exact case, since URL paths are case-sensitive.
     */
    @GET("SetNotificationToken")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> getSetNotificationToken(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Query("token") String token);

    /**
     * Sends no token argument; only the Authorization header accompanies the request.
     */
    @GET("RemoveNotificationToken")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> getRemoveNotificationToken(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth);

    /**
     * Sends only the four device headers, with no query parameter, body or Authorization.
     */
    @GET("start")
    @Headers({"Content-Type: application/json"})
    Observable<Boolean> start(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion);

    @GET("gplaySubscriptions ")
    @Headers({"Content-Type: application/json"})
    Observable<APIGetGPlaySubscriptionsResponse> getGPlaySubscriptions(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth);

    /**
     * Posts a JSON request with the Authorization header and decodes a dedicated callback
     * response.
     */
    @POST("gplayCallback ")
    @Headers({"Content-Type: application/json"})
    Observable<APIPostGooglePlayCallbackResponse> postGooglePlayCallbacks(@Header("BS_PLATFORM") String platform, @Header("BS_VERSION") String version, @Header("BS_DEVICEID") String deviceId, @Header("BS_OS") String osVersion, @Header("Authorization") String auth, @Body APIPostGooglePlayCallbackRequest request);
    
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
