package com.cyvenor.newbee.model;

/**
 * The envelope of every newbee API reply: {"code": 200, "msg": "success", "data": ...}.
 */
public class NewBeeBaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public NewBeeBaseResponse() {
    }

    public NewBeeBaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
