/*
 * Adds a Cookie header to outgoing requests, choosing a value from the app model by URL. Login and
 * registration URLs get the saltkey and seccode cookies joined by a semicolon. Lost-password URLs
 * get the second saltkey cookie, and every other URL gets the general cookie. When the chosen
 * value is empty, the request goes out unchanged.
 */
package com.zenlalio.sclub.model.interceptor;

import android.text.TextUtils;

import com.zenlalio.sclub.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String location = request.url().toString();

        // The URL is matched by substring, so the checks run in order and the first match wins.
        if (location.contains("module=login") || location.contains("module=appregister")) {
            final String saltkeyCookie = App.getAppComponent().getModel().getCookiepreSaltkey();
            final String seccodeCookie = App.getAppComponent().getModel().getCookiepreSeccode();
            // Both parts are required. If either one is empty, no header is added, rather than
            // sending half of the pair.
            if (!TextUtils.isEmpty(saltkeyCookie) && !TextUtils.isEmpty(seccodeCookie)) {
                request = request.newBuilder()
                        .addHeader("Cookie", saltkeyCookie + ";" + seccodeCookie)
                        .build();

            }
        } else if (location.contains("mod=lostpasswd")) {
            final String saltkeyV2Cookie = App.getAppComponent().getModel().getCookieSaltkeyV2();
            if (!TextUtils.isEmpty(saltkeyV2Cookie)) {
                request = request.newBuilder()
                        .addHeader("Cookie", saltkeyV2Cookie)
                        .build();
            }
        } else {
            String cookie = App.getAppComponent().getModel().getCookie();

            if (!TextUtils.isEmpty(cookie)) {
                request = request.newBuilder()
                        .addHeader("Cookie", cookie)
                        .build();
            }
        }

        // The request is forwarded whether or not a header was added.
        return chain.proceed(request);
    }
}
