/*
 * Declares the forum operations the app calls, each returning an RxJava Observable that emits
 * either a decoded ApiResult or a raw ResponseBody. SclubApiImpl implements every method by
 * forwarding it to SclubRetrofitApi, which turns it into an HTTP request. Callers subscribe to run
 * a request and choose threads and error handling themselves.
 */
package com.zenlalio.sclub.model.service;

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

public interface SclubApi {

    Observable<ApiResult<ApiMessage>> getMessages(String module, int page);

    Observable<ApiResult<ApiUserDetail>> getUserProfile(String uid);

    Observable<ApiResult<ApiUserThread>> getUserThreads(String module, int page);

    Observable<ApiResult<Variables>> registerAccount(Map<String, String> params);

    /**
     * Returns the undecoded body, so the caller must read and parse it and should close it once
     * done.
     */
    Observable<ResponseBody> getSecureCode(String type);

    Observable<ResponseBody> getLoginPage();

    Observable<ApiResult<ApiTopicList>> getForumTopics(int fid, int tpp, int page);


    /**
     * Unlike registerAccount, the login result comes back as raw ResponseBody rather than
     * ApiResult, so any session data must be extracted by the caller.
     */
    Observable<ResponseBody> login(Map<String, String> params);

    Observable<ApiResult<Variables>> sendReply(String tid, Map<String, String> fields);


    Observable<ApiResult<Variables>> favoriteThread(String id, String formhash);

    Observable<ResponseBody> getThreadView(int tid, int ppp, int page);


    Observable<ApiResult<Variables>> getRecommendedThreads(String tid, String hash);

    Observable<ApiResult<Variables>> postThread(String fid, Map<String, String> data);

    /**
     * The file travels as its own part, separate from the text parts in data, and both are sent in
     * one multipart request.
     */
    Observable<ResponseBody> uploadImage(String fid, Map<String, RequestBody> data, MultipartBody.Part mFilePart);

    Observable<ResponseBody> reportPost(Map<String, String> data);


    Observable<ApiResult<ApiTopicList>> getTopicList();

    /**
     * The whole query, including which forum to list, comes from params, unlike getForumTopics,
     * which takes fid, tpp and page as fixed arguments.
     */
    Observable<ApiResult<ApiTopicList>> getTopicsByQuery(Map<String, String> params);

    Observable<ApiResult<ApiMyFavthread>> getFavThreads(int page);

    Observable<ApiResult<ApiForumIndex>> getForumIndex();

    Observable<ResponseBody> deleteFavorite(Map<String, String> data);

    Observable<ApiResult<ApiSearch>> searchThreads(String subject, int page);

    Observable<ResponseBody> resetPassword(Map<String, String> map);
}
