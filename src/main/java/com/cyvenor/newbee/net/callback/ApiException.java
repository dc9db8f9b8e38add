package com.cyvenor.newbee.net.callback;

/**
 * A failed request as CallbackWrapper reports it: the kind of failure (type), the server's or
 * HTTP code (-1 when there is none) and a message.
 */
public class ApiException extends Exception {

    private final int type;
    private final int errorCode;
    private final String errorMsg;

    public ApiException(int type, int code, String msg) {
        super(msg);
        this.type = type;
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public ApiException(int type, String msg) {
        this(type, -1, msg);
    }

    public int getType() {
        return type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
