package com.zenlalio.sclub.util;

import okhttp3.ac;
import okhttp3.w;

public class RequestBodyFactory {

    /**
     * Builds the body from str with the media type string "text/plain".
     */
    public static ac toPlainTextRequestBody(String str) {
        return ac.create(w.a("text/plain"), str);
    }
}
