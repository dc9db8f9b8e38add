package com.cyvenor.newbee.bcal.eventbus;

/**
 * An event on {@link NBEventBus}: a code, and optional data.
 */
public class NBEvent<T> {

    private final int code;
    private final T data;

    public NBEvent(int code) {
        this(code, null);
    }

    public NBEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
