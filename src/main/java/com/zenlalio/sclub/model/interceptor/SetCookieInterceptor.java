/*
 * Reads every Set-Cookie header of each response and stores the name=value part of the auth and
 * saltkey cookies in the app model. The response itself is returned unchanged.
 */
package com.zenlalio.sclub.model.interceptor;

import com.zenlalio.sclub.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SetCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (!response.headers("Set-Cookie").isEmpty()) {
            for (String param : response.headers("Set-Cookie")) {
                // Keeps only the text before the first semicolon and drops the cookie attributes.
                // For example, a header of 'x=1; path=/' yields 'x=1'.
                String pair = param.split(";")[0];
                if (pair.contains("_2132_auth")) {
                    App.getAppComponent().getModel().setCookiepreAuth(pair);
                }
                if (pair.contains("_2132_saltkey")) {
                    App.getAppComponent().getModel().setCookieSaltkeyV2(pair);
                }
            }
        }

        return response;
    }
}
