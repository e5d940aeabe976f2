/*
 * Turns any throwable into an ApiException. An HTTP failure keeps its status code, and a
 * ServerException keeps its code and message. A connection failure maps to 1001 and a timeout to
 * 1002. Everything else, including null, maps to 1000.
 */
package com.zenlalio.sclub.util;

import com.zenlalio.sclub.model.error.ApiException;
import com.zenlalio.sclub.model.error.ServerException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ErrorMapper {
    public static ApiException toApiException(Throwable e) {
        ApiException exception;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            exception = new ApiException(httpException.code());
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            exception = new ApiException(serverException.getCode(), serverException.getErrorMsg());
        } else if (e instanceof ConnectException) {
            exception = new ApiException(1001);
        } else if (e instanceof SocketTimeoutException) {
            exception = new ApiException(1002);
        } else {
            exception = new ApiException(1000);
        }
        return exception;
    }
}
