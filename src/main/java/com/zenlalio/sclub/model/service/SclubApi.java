package com.zenlalio.sclub.model.service;

import b.a.f_2;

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

/**
 * Each method has a matching method in SclubRetrofitApi with the same arguments. Adding one here
 * means adding it to SclubApiImpl and SclubRetrofitApi too.
 */
public interface SclubApi {

    f_2<ApiResult<ApiMessage>> getMessages(String module, int page);

    f_2<ApiResult<ApiUserDetail>> getUserProfile(String uid);

    f_2<ApiResult<ApiUserThread>> getUserThreads(String module, int page);

    f_2<ApiResult<Variables>> registerAccount(Map<String, String> params);

    /**
     * Methods returning ResponseBody hand back the unparsed body. The caller reads it and must
     * close it, as OkHttp requires.
     */
    f_2<ResponseBody> getSecureCode(String type);

    f_2<ResponseBody> getLoginPage();

    f_2<ApiResult<ApiTopicList>> getForumTopics(int fid, int tpp, int page);


    f_2<ResponseBody> login(Map<String, String> params);

    f_2<ApiResult<Variables>> sendReply(String tid, Map<String, String> fields);


    /**
     * Both values go out as form fields, and a null one is left out of the body rather than sent
     * empty.
     */
    f_2<ApiResult<Variables>> favoriteThread(String id, String formhash);

    f_2<ResponseBody> getThreadView(int tid, int ppp, int page);


    f_2<ApiResult<Variables>> getRecommendedThreads(String tid, String hash);

    f_2<ApiResult<Variables>> postThread(String fid, Map<String, String> data);

    f_2<ResponseBody> uploadImage(String fid, Map<String, RequestBody> data, MultipartBody.Part mFilePart);

    f_2<ResponseBody> reportPost(Map<String, String> data);


    f_2<ApiResult<ApiTopicList>> getTopicList();

    f_2<ApiResult<ApiTopicList>> getTopicsByQuery(Map<String, String> params);

    f_2<ApiResult<ApiMyFavthread>> getFavThreads(int page);

    f_2<ApiResult<ApiForumIndex>> getForumIndex();

    f_2<ResponseBody> deleteFavorite(Map<String, String> data);

    f_2<ApiResult<ApiSearch>> searchThreads(String subject, int page);

    f_2<ResponseBody> resetPassword(Map<String, String> map);
}
