/*
 * Wraps a string as an OkHttp request body with media type text/plain.
 */
package com.zenlalio.sclub.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyFactory {

    public static RequestBody toPlainTextRequestBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }
}
