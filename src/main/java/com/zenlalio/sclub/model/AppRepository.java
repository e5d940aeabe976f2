/*
 * Combines three services behind one object: each network call goes to the SclubApi delegate, each
 * session value read or write goes to the SessionPrefs delegate, and each history operation goes
 * to the HistoryStore delegate. Every method passes its arguments through unchanged and returns
 * the delegate's result as is, with no caching, retries or threading added here. Network methods
 * return RxJava 2 Observables, written fully qualified, while history methods return the RxJava 1
 * type imported as Observable, so callers combining the two need a conversion.
 */
package com.zenlalio.sclub.model;

import com.zenlalio.sclub.model.db.HistoryStore;
import com.zenlalio.sclub.model.api.ApiForumIndex;
import com.zenlalio.sclub.model.api.ApiMessage;
import com.zenlalio.sclub.model.api.ApiMyFavthread;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiSearch;
import com.zenlalio.sclub.model.api.ApiTopicList;
import com.zenlalio.sclub.model.api.ApiUserDetail;
import com.zenlalio.sclub.model.api.ApiUserThread;
import com.zenlalio.sclub.model.api.Variables;
import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.model.db_bean.SearchHistory;
import com.zenlalio.sclub.model.prefs.SessionPrefs;
import com.zenlalio.sclub.model.service.SclubApi;

import rx.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Because it implements all three interfaces, one instance can be handed to any code that expects
 * the API, the preferences or the history store.
 */
public class AppRepository implements HistoryStore, SclubApi, SessionPrefs {

    /**
     * Target of every network method; set only by the constructor and never checked for null, so a
     * null here surfaces as a NullPointerException on the first network call.
     */
    private SclubApi api;

    /**
     * Backs every getter and setter of the session values; reads return whatever this delegate
     * currently holds.
     */
    private SessionPrefs settings;

    /**
     * Backs the load, save, delete and clear operations on read and search history.
     */
    private HistoryStore history;

    /**
     * No delegate is created or validated here; the caller supplies all three objects and decides
     * their lifetimes and whether they are shared.
     */
    public AppRepository(SclubApi api, SessionPrefs settings, HistoryStore history) {
        this.api = api;
        this.settings = settings;
        this.history = history;
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiMyFavthread>> getFavThreads(int page) {
        return api.getFavThreads(page);
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiTopicList>> getForumTopics(int fid, int tpp, int page) {
        // Arguments go through in the same order, fid then tpp then page; swapping tpp and page at
        // a call site still compiles because both are int.
        return api.getForumTopics(fid,tpp,page);
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiUserThread>> getUserThreads(String action, int page) {
        return api.getUserThreads(action, page);
    }

    @Override
    public io.reactivex.Observable<ApiResult<Variables>> getRecommendedThreads(String tid, String hash) {
        return api.getRecommendedThreads(tid, hash);
    }

    @Override
    public io.reactivex.Observable<ApiResult<Variables>> sendReply(String id, Map<String, String> map) {
        return api.sendReply(id, map);
    }

    /**
     * data supplies the text form fields and filePart the single file part; both go through
     * untouched.
     */
    @Override
    public io.reactivex.Observable<ResponseBody> uploadImage(String fid, Map<String, RequestBody> data, MultipartBody.Part filePart) {
        return api.uploadImage(fid, data, filePart);
    }

    @Override
    public io.reactivex.Observable<ResponseBody> login(Map<String, String> map) {
        return api.login(map);
    }

    /**
     * The Observable named here is rx.Observable from the import, not the io.reactivex type used
     * by the network methods.
     */
    @Override
    public Observable<List<ReadHistory>> loadReadHistory(int offset, int limit) {
        return history.loadReadHistory(offset, limit);
    }

    @Override
    public String getFormhash() {
        return settings.getFormhash();
    }

    @Override
    public void saveReadHistory(ReadHistory readHistory) {
        // Returns nothing, so the caller gets no completion signal from this layer; a failure
        // reaches it only as an exception thrown by the delegate.
        history.saveReadHistory(readHistory);
    }

    @Override
    public void saveSearchHistory(SearchHistory searchHistory) {
        this.history.saveSearchHistory(searchHistory);
    }

    /**
     * Written straight to the settings delegate; this class keeps no copy, so the next getFormhash
     * here returns whatever the delegate then reports.
     */
    @Override
    public void setFormhash(String val) {
        settings.setFormhash(val);
    }

    @Override
    public io.reactivex.Observable<ResponseBody> getThreadView(int tid, int ppp, int page) {
        return api.getThreadView(tid, ppp, page);
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiSearch>> searchThreads(String keyword, int page) {
        return api.searchThreads(keyword, page);
    }

    @Override
    public io.reactivex.Observable<ApiResult<Variables>> favoriteThread(String id, String formhash) {
        return api.favoriteThread(id, formhash);
    }

    @Override
    public io.reactivex.Observable<ApiResult<Variables>> postThread(String id, Map<String, String> map) {
        return api.postThread(id, map);
    }

    @Override
    public Observable<List<SearchHistory>> loadSearchHistory(int offset, int limit) {
        return history.loadSearchHistory(offset, limit);
    }

    @Override
    public io.reactivex.Observable<ApiResult<Variables>> registerAccount(Map<String, String> map) {
        return api.registerAccount(map);
    }

    /**
     * Deletion is handed back as an Observable; whether the row goes before or only after
     * subscription is decided by the history delegate.
     */
    @Override
    public Observable<Void> deleteReadHistory(ReadHistory readHistory) {
        return history.deleteReadHistory(readHistory);
    }

    @Override
    public String getCookiepreSeccode() {
        return settings.getCookiepreSeccode();
    }

    @Override
    public void setCookiepreSeccode(String val) {
        settings.setCookiepreSeccode(val);
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiMessage>> getMessages(String val, int pageIndex) {
        return api.getMessages(val, pageIndex);
    }

    /**
     * The whole query map is forwarded, so the parameters sent are defined entirely by the caller
     * and the api delegate.
     */
    @Override
    public io.reactivex.Observable<ApiResult<ApiTopicList>> getTopicsByQuery(Map<String, String> map) {
        return api.getTopicsByQuery(map);
    }

    @Override
    public String getCookiepreSaltkey() {
        return settings.getCookiepreSaltkey();
    }

    @Override
    public void setCookiepreSaltkey(String val) {
        settings.setCookiepreSaltkey(val);
    }

    @Override
    public io.reactivex.Observable<ResponseBody> reportPost(Map<String, String> map) {
        return api.reportPost(map);
    }

    @Override
    public String getCookiepreAuth() {
        return settings.getCookiepreAuth();
    }

    @Override
    public void setCookiepreAuth(String val) {
        settings.setCookiepreAuth(val);
    }

    @Override
    public io.reactivex.Observable<ResponseBody> deleteFavorite(Map<String, String> map) {
        return api.deleteFavorite(map);
    }

    @Override
    public String getCookie() {
        return settings.getCookie();
    }

    @Override
    public void setCookie(String val) {
        settings.setCookie(val);
    }

    @Override
    public io.reactivex.Observable<ResponseBody> resetPassword(Map<String, String> map) {
        return api.resetPassword(map);
    }

    @Override
    public String getUserUid() {
        return settings.getUserUid();
    }

    @Override
    public void setUserUid(String val) {
        settings.setUserUid(val);
    }

    @Override
    public String getUserName() {
        return settings.getUserName();
    }

    @Override
    public void setUserName(String val) {
        settings.setUserName(val);
    }

    @Override
    public String getUserAvatar() {
        return settings.getUserAvatar();
    }

    @Override
    public void setUserAvatar(String val) {
        settings.setUserAvatar(val);
    }

    @Override
    public String getUploadhash() {
        return settings.getUploadhash();
    }

    @Override
    public void setUploadhash(String val) {
        settings.setUploadhash(val);
    }

    @Override
    public String getCookieSaltkeyV2() {
        return settings.getCookieSaltkeyV2();
    }

    @Override
    public void setLastvisit(String val) {
        settings.setLastvisit(val);
    }

    /**
     * Takes no forum, page size or page number, unlike getForumTopics, so which topics come back
     * is fixed by the api delegate.
     */
    @Override
    public io.reactivex.Observable<ApiResult<ApiTopicList>> getTopicList() {
        return api.getTopicList();
    }

    @Override
    public void setCookieSaltkeyV2(String val) {
        settings.setCookieSaltkeyV2(val);
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiForumIndex>> getForumIndex() {
        return api.getForumIndex();
    }

    @Override
    public io.reactivex.Observable<ResponseBody> getSecureCode(String type) {
        return api.getSecureCode(type);
    }

    @Override
    public io.reactivex.Observable<ResponseBody> getLoginPage() {
        return api.getLoginPage();
    }

    @Override
    public io.reactivex.Observable<ApiResult<ApiUserDetail>> getUserProfile(String uid) {
        return api.getUserProfile(uid);
    }

    /**
     * Clears all read history at once; deleteReadHistory removes a single entry instead.
     */
    @Override
    public Observable<Void>clearReadHistory() {
        return history.clearReadHistory();
    }

    /**
     * Only the search history call is made here; read history needs a separate clearReadHistory
     * call.
     */
    @Override
    public Observable<Void> clearSearchHistory() {
        return history.clearSearchHistory();
    }

}
