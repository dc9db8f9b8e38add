package com.cyvenor.newbee.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of replies from the support host (feedback), which names the message "message"
 * where the newbee API says "msg"; either name is read.
 */
public class NewBeeResponseCompat<T> {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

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
