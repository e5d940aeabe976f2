/*
 * Describes each forum request for Retrofit: HTTP method, relative path with fixed query values,
 * form or multipart encoding, and an optional fixed url_name header. Paths resolve against the
 * base URL of the Retrofit instance that creates this interface. Most calls go to api/mobile with
 * a module and version query, while getLoginPage and resetPassword use member.php. ApiResult
 * responses are decoded by the configured converter; ResponseBody responses arrive raw.
 */
package com.zenlalio.sclub.model.service.network;

import io.reactivex.Observable;

import com.zenlalio.sclub.model.api.ApiForumIndex;
import com.zenlalio.sclub.model.api.ApiMessage;
import com.zenlalio.sclub.model.api.ApiMyFavthread;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiSearch;
import com.zenlalio.sclub.model.api.ApiTopicList;
import com.zenlalio.sclub.model.api.ApiUserDetail;
import com.zenlalio.sclub.model.api.ApiUserThread;
import com.zenlalio.sclub.model.api.Variables;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SclubRetrofitApi {

    @GET("api/mobile/index.php?version=4")
    Observable<ApiResult<ApiMessage>> getMessages(@Query("module") String module, @Query("page") int page);

    /**
     * The leading slash resolves this path from the host root, dropping any path segment the base
     * URL has, unlike the other paths here, which are relative.
     */
    @GET("/api/mobile/index.php?version=4&module=profile")
    Observable<ApiResult<ApiUserDetail>> getUserProfile(@Query("uid") String uid);

    @GET("api/mobile/index.php?version=5")
    Observable<ApiResult<ApiUserThread>> getUserThreads(@Query("module") String module, @Query("page") int page);

    /**
     * Posts to api/mobile/ without index.php; each map entry is url-encoded into the form body.
     */
    @POST("api/mobile/?version=5&regsubmit=yes&module=appregister")
    @FormUrlEncoded
    Observable<ApiResult<Variables>> registerAccount(@FieldMap Map<String, String> params);

    @GET("api/mobile/index.php?module=secure&version=4&mobiletype=Android")
    @Headers("url_name:sclub")
    Observable<ResponseBody> getSecureCode(@Query("type") String type);

    /**
     * Fetches a member.php AJAX page and returns it undecoded, so the caller parses it.
     */
    @GET("member.php?mod=logging&action=login&viewlostpw=1&infloat=yes&handlekey=login&inajax=1&ajaxtarget=fwin_content_login")
    Observable<ResponseBody> getLoginPage();

    @GET("api/mobile/index.php?version=5&module=forumdisplay&submodule=checkpos")
    @Headers("url_name:sclub")
    Observable<ApiResult<ApiTopicList>> getForumTopics(@Query("fid") int fid, @Query("tpp") int tpp, @Query("page") int page);

    /**
     * Retrofit rejects a null map, or a null key or value within it, with an exception when it
     * builds the request.
     */
    @POST("api/mobile/index.php?module=login&version=4&loginsubmit=yes&loginfield=auto&mobiletype=Android")
    @FormUrlEncoded
    @Headers("url_name:sclub")
    Observable<ResponseBody> login(@FieldMap Map<String, String> params);

    @POST("api/mobile/index.php?version=4&module=sendreply&replysubmit=yes")
    @FormUrlEncoded
    Observable<ApiResult<Variables>> sendReply(@Query("tid") String tid,
                                        @FieldMap Map<String, String> params);

    @POST("api/mobile/index.php?module=favthread&favoritesubmit=true&version=5")
    @FormUrlEncoded
    Observable<ApiResult<Variables>> favoriteThread(@Field("id") String id,
                                             @Field("formhash") String formhash);

    @GET("api/mobile/index.php?version=5&module=viewthread&submodule=checkpos")
    @Headers("url_name:sclub")
    Observable<ResponseBody> getThreadView(@Query("tid") int tid,
                                    @Query("ppp") int ppp,
                                    @Query("page") int page);

    @GET("api/mobile/index.php?module=recommend&version=4")
    Observable<ApiResult<Variables>> getRecommendedThreads(@Query("tid") String tid, @Query("hash") String hash);

    @POST("api/mobile/index.php?version=4&module=newthread&topicsubmit=yes")
    @FormUrlEncoded
    Observable<ApiResult<Variables>> postThread(@Query("fid") String fid, @FieldMap Map<String, String> data);

    @Multipart
    @POST("api/mobile/index.php?version=4&module=forumupload&type=image&simple=2")
    Observable<ResponseBody> uploadImage(@Query("fid") String fid, @PartMap Map<String, RequestBody> data, @Part MultipartBody.Part mFilePart);

    @POST("api/mobile/index.php?version=5&module=report")
    @FormUrlEncoded
    Observable<ResponseBody> reportPost(@FieldMap Map<String, String> data);


    /**
     * fid is fixed at 49 in the path, so this call always lists that one forum; getTopicsByQuery
     * takes the forum from its map instead.
     */
    @GET("api/mobile/index.php?version=5&module=forumdisplay&fid=49")
    @Headers("url_name:sclub")
    Observable<ApiResult<ApiTopicList>> getTopicList();

    @GET("api/mobile/index.php?version=5&module=forumdisplay&submodule=checkpos")
    @Headers("url_name:sclub")
    Observable<ApiResult<ApiTopicList>> getTopicsByQuery(@QueryMap Map<String, String> params);

    @GET("api/mobile/index.php?module=myfavthread&version=4")
    @Headers("url_name:sclub")
    Observable<ApiResult<ApiMyFavthread>> getFavThreads(@Query("page") int page);

    @GET("api/mobile/index.php?module=forumindex&version=5")
    @Headers("url_name:sclub")
    Observable<ApiResult<ApiForumIndex>> getForumIndex();

    /**
     * Combines the url_name header with a form body and returns the raw response.
     */
    @POST("api/mobile/?module=favorite&version=5&op=delete&type=thread")
    @Headers("url_name:sclub")
    @FormUrlEncoded
    Observable<ResponseBody> deleteFavorite(@FieldMap Map<String, String> data);

    /**
     * Retrofit url-encodes subject, so spaces and non-ASCII search text are sent safely in the
     * query.
     */
    @GET("api/mobile/index.php?version=5&module=threadsearch")
    Observable<ApiResult<ApiSearch>> searchThreads(@Query("subject") String subject, @Query("page") int page);

    @POST("member.php?mod=lostpasswd&lostpwsubmit=yes&infloat=yes&inajax=1")
    @FormUrlEncoded
    Observable<ResponseBody> resetPassword(@FieldMap Map<String, String> map);
}
