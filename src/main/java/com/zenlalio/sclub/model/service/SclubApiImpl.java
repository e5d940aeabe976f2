/*
 * Implements SclubApi by handing each call straight to a SclubRetrofitApi given at construction,
 * adding no logic of its own. Arguments pass through unchanged and in the same order, and the
 * Observable that Retrofit builds is returned as is. Schedulers, retries, error mapping and
 * caching are therefore all left to the code that subscribes.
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
import com.zenlalio.sclub.model.service.network.SclubRetrofitApi;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SclubApiImpl implements SclubApi {
    /**
     * Assigned only in the constructor and used by every method; nothing checks it for null, so a
     * null api fails only when a method is first called.
     */
    private SclubRetrofitApi api;

    /**
     * Accepts any SclubRetrofitApi implementation, so a stub can stand in for the
     * Retrofit-generated one.
     */
    public SclubApiImpl(SclubRetrofitApi api) {
        this.api = api;
    }

    /**
     * No scheduler, error mapping or caching is added here, so subscribers see network and
     * decoding errors exactly as Retrofit emits them.
     */
    @Override
    public Observable<ApiResult<ApiMessage>> getMessages(String module, int page) {
        return api.getMessages(module, page);
    }

    @Override
    public Observable<ApiResult<ApiUserDetail>> getUserProfile(String uid) {
        return api.getUserProfile(uid);
    }

    @Override
    public Observable<ApiResult<ApiUserThread>> getUserThreads(String module, int page) {
        return api.getUserThreads(module, page);
    }

    @Override
    public Observable<ApiResult<Variables>> registerAccount(Map<String, String> params) {
        return api.registerAccount(params);
    }

    @Override
    public Observable<ResponseBody> getSecureCode(String type) {
        return api.getSecureCode(type);
    }

    @Override
    public Observable<ResponseBody> getLoginPage() {
        return api.getLoginPage();
    }

    /**
     * fid, tpp and page keep their order and become the query parameters of the same names in
     * SclubRetrofitApi.
     */
    @Override
    public Observable<ApiResult<ApiTopicList>> getForumTopics(int fid, int tpp, int page) {
        return api.getForumTopics(fid, tpp, page);
    }

    @Override
    public Observable<ResponseBody> login(Map<String, String> params) {
        return api.login(params);
    }

    /**
     * tid ends up in the URL query while fields is sent as the form body.
     */
    @Override
    public Observable<ApiResult<Variables>> sendReply(String tid, Map<String, String> fields) {
        return api.sendReply(tid, fields);
    }

    /**
     * Both id and formhash are sent as form fields, not query parameters.
     */
    @Override
    public Observable<ApiResult<Variables>> favoriteThread(String id, String formhash) {
        return api.favoriteThread(id, formhash);
    }


    @Override
    public Observable<ResponseBody> getThreadView(int tid, int ppp, int page) {
        return api.getThreadView(tid, ppp, page);
    }

    @Override
    public Observable<ApiResult<Variables>> getRecommendedThreads(String tid, String hash) {
        return api.getRecommendedThreads(tid, hash);
    }

    @Override
    public Observable<ApiResult<Variables>> postThread(String fid, Map<String, String> data) {
        return api.postThread(fid, data);
    }

    /**
     * data and mFilePart are passed on unchanged; each entry of data becomes a named text part,
     * and mFilePart must already carry its own part name.
     */
    @Override
    public Observable<ResponseBody> uploadImage(String fid, Map<String, RequestBody> data, MultipartBody.Part mFilePart) {
        return api.uploadImage(fid, data, mFilePart);
    }

    @Override
    public Observable<ResponseBody> reportPost(Map<String, String> data) {
        return api.reportPost(data);
    }


    @Override
    public Observable<ApiResult<ApiTopicList>> getTopicList() {
        return api.getTopicList();
    }

    /**
     * The map is forwarded as given, so its keys decide the forum and page being requested.
     */
    @Override
    public Observable<ApiResult<ApiTopicList>> getTopicsByQuery(Map<String, String> params) {
        return api.getTopicsByQuery(params);
    }


    @Override
    public Observable<ApiResult<ApiMyFavthread>> getFavThreads(int page) {
        return api.getFavThreads(page);
    }

    @Override
    public Observable<ApiResult<ApiForumIndex>> getForumIndex() {
        return api.getForumIndex();
    }


    /**
     * The result is a raw body, so deciding whether the delete succeeded is left to the
     * subscriber.
     */
    @Override
    public Observable<ResponseBody> deleteFavorite(Map<String, String> data) {
        return api.deleteFavorite(data);
    }

    @Override
    public Observable<ApiResult<ApiSearch>> searchThreads(String subject, int page) {
        return api.searchThreads(subject, page);
    }

    /**
     * The map becomes the form body of a member.php request rather than an api/mobile call.
     */
    @Override
    public Observable<ResponseBody> resetPassword(Map<String, String> map) {
        return api.resetPassword(map);
    }

}
