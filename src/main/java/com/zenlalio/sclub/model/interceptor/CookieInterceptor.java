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

        // Routing matches substrings anywhere in the full URL, query string included.
        String location = request.url().toString();

        // Login and register calls send both login cookies joined by ";", but only when both are
        // non-empty. Otherwise no Cookie header is added.
        if (location.contains("module=login") || location.contains("module=appregister")) {
            final String pair1 = App.getAppComponent().getModel().getCookiepreSaltkey();
            final String pair2 = App.getAppComponent().getModel().getCookiepreSeccode();
            if (!TextUtils.isEmpty(pair1) && !TextUtils.isEmpty(pair2)) {
                request = request.newBuilder()
                        .addHeader("Cookie", pair1 + ";" + pair2)
                        .build();

            }
        } else if (location.contains("mod=lostpasswd")) {
            // Lost-password requests send only this cookie.
            final String pair3 = App.getAppComponent().getModel().getCookieSaltkeyV2();
            if (!TextUtils.isEmpty(pair3)) {
                request = request.newBuilder()
                        .addHeader("Cookie", pair3)
                        .build();
            }
        } else {
            // Every other request gets the general stored cookie. addHeader appends rather than
            // replaces.
            String cookie = App.getAppComponent().getModel().getCookie();

            if (!TextUtils.isEmpty(cookie)) {
                request = request.newBuilder()
                        .addHeader("Cookie", cookie)
                        .build();
            }
        }

        return chain.proceed(request);
    }
}
