/*
 * A checked exception whose message is a localized text chosen by error code. toString reports the
 * raw code and the extra message instead.
 */
package com.zenlalio.sclub.model.error;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.app.App;

public class ApiException extends Exception {

    private int mCode;
    private String mErrorMsg;

    public ApiException(int code) {
        this(code,"");
    }

    public ApiException(int code, String errorMsg) {
        super(getErrorText(code));
        this.mCode = code;
        this.mErrorMsg = errorMsg;
    }

    /**
     * Maps 1001 to the connect error and 1002 to the timeout error. Any other code, such as 500,
     * falls back to unknown_error. App.getInstance() must be available before the exception is
     * built.
     */
    private static String getErrorText(int code) {
        int stringId = R.string.unknown_error;

        switch (code) {
        case 1001:
            stringId = R.string.connect_error;
            break;
        case 1002:
            stringId =  R.string.timeout_error;
            break;
        }

        return App.getInstance().getString(stringId);
    }

    @Override
    public String toString() {
        return mCode + ": " + mErrorMsg;
    }
}
