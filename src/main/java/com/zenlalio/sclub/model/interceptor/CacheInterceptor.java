/*
 * An OkHttp interceptor that lets cached responses answer requests while offline. It also copies a
 * request's cache rules onto responses that carry none. Connectivity is checked before and after
 * the call, so the state at each point decides which branch runs.
 */
package com.zenlalio.sclub.model.interceptor;

import android.text.TextUtils;

import com.zenlalio.sclub.util.DeviceUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Offline: serve cached responses up to one day old
        if (!DeviceUtils.isNetworkConnected()) {
            CacheControl cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(86400, TimeUnit.SECONDS)
                    .build();

            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }

        Response response = chain.proceed(request);

        if (DeviceUtils.isNetworkConnected()) {
            String requestCacheControl = request.cacheControl().toString();
            String responseCacheControl = response.cacheControl().toString();

            if (!TextUtils.isEmpty(requestCacheControl) && TextUtils.isEmpty(responseCacheControl)) {
                response = response.newBuilder()
                        .header("Cache-Control", requestCacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }

        return response;
    }
}
