/*
 * An unchecked exception that carries an int code and an error message, both read through getters.
 */
package com.zenlalio.sclub.model.error;

public class ServerException extends RuntimeException {

    private int mCode;
    private String mErrorMsg;

    public int getCode() {
        return mCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
