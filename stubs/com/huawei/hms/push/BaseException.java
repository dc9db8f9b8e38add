/*
 * Stand-in for Huawei HMS's error type (com.huawei.hms.push.BaseException), which is not served.
 */
package com.huawei.hms.push;

public class BaseException extends Exception {
    private final int mErrorCode;

    public BaseException(int errorCode) {
        super("HMS error " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
