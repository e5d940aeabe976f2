/*
 * Assembles the network stack in order. It creates fresh OkHttp and Retrofit builders, configures
 * the OkHttp builder into a client with interceptors, disk cache and timeouts, and builds Retrofit
 * from that client with RxJava2 and Gson. Finally it creates the SclubRetrofitApi service from
 * that Retrofit. The factory classes in this package call these methods in dependency order:
 * builders, then client, then Retrofit, then service.
 */
package com.zenlalio.sclub.di.module;

import com.zenlalio.sclub.model.interceptor.CacheInterceptor;
import com.zenlalio.sclub.model.interceptor.CookieInterceptor;
import com.zenlalio.sclub.model.interceptor.EncodingInterceptor;
import com.zenlalio.sclub.model.interceptor.SetCookieInterceptor;
import com.zenlalio.sclub.model.service.network.SclubRetrofitApi;
import com.zenlalio.sclub.util.DeviceUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络模块，对外提供Retrofit与OkHttpClient
 */
public class NetworkModule {

    OkHttpClient.Builder newOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * @param builder Builder
     * @return OkHttpClient
     */
    OkHttpClient createOkHttpClient(OkHttpClient.Builder builder) {
        // Configures the builder it is given, so each client needs a fresh builder such as one
        // from newOkHttpBuilder. Application interceptors run in the order they are added, so the
        // encoding interceptor runs first, then the cache, cookie and set-cookie ones.
        builder.addInterceptor(new EncodingInterceptor());

        String netCacheDirPath = DeviceUtils.getNetCachePath();

        // The cache path comes from DeviceUtils. The cache size is capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes.
        File httpCacheDirectory = new File(netCacheDirPath);
        //设置文件缓存大小
        Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);

        // 同一个缓存拦截器同时注册为普通拦截器和网络拦截器
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        // As an application interceptor it sees every call, including cache hits. As a network
        // interceptor it only sees requests that actually reach the network, since OkHttp skips
        // network interceptors when serving from cache.
        builder.addInterceptor(cacheInterceptor);
        builder.addNetworkInterceptor(cacheInterceptor);

        builder.cache(cache);

        // Connecting must finish within 8 s. Each read or write may then wait up to 30 s.
        builder.connectTimeout(8000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        builder.addInterceptor(new CookieInterceptor());
        builder.addInterceptor(new SetCookieInterceptor());

        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // The base URL can be overridden with the sclub.baseUrl system property. Retrofit rejects
        // a base URL whose path does not end in '/', so an override must keep the trailing slash.
        return buildRetrofit(builder, client, System.getProperty("sclub.baseUrl", "http://service.example/"));
    }

    /**
     * 创建ApiService
     *
     * @param retrofit Retrofit实例
     * @return ApiService
     */
    SclubRetrofitApi createApiService(Retrofit retrofit) {
        return retrofit.create(SclubRetrofitApi.class);
    }

    private Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        // This mutates the passed builder, so reusing one builder would stack a second call
        // adapter and converter. newRetrofitBuilder gives a fresh builder per call for this
        // reason.
        return builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


}
