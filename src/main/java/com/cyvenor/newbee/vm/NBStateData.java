/*
 * Mutable state wrapper posted through LiveData. It carries a status, a result code, a message, a
 * payload, a source tag and a separate fail status. Each state method changes the object in place
 * and returns it, so calls chain after construction, as in new NBStateData<T>().fail().
 */
package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NBStateData<T> {

    @NonNull
    public DataStatus status = DataStatus.CREATED;
    public int code;
    @Nullable
    public String message;
    public T data;

    @NonNull
    public DataFrom from = DataFrom.CREATED;
    public int failStatus;

    public NBStateData<T> loading() {
        this.status = DataStatus.LOADING;
        this.data = null;
        return this;
    }

    /**
     * Sets code 200 but keeps any message and failStatus left from earlier use of the same object.
     */
    public NBStateData<T> success(@NonNull T data) {
        this.data = data;
        this.code = 200;
        this.status = DataStatus.SUCCESS;
        return this;
    }

    /**
     * Same as fail(-1, null), so it also clears the payload.
     */
    public NBStateData<T> fail() {
        return this.fail(-1, null);
    }

    /**
     * Sets only failStatus and the status. Code, message and data keep their earlier values.
     */
    public NBStateData<T> fail(int status) {
        this.failStatus = status;
        this.status = DataStatus.FAIL;
        return this;
    }

    public NBStateData<T> fail(int code, String message) {
        this.data = null;
        this.code = code;
        this.message = message;
        this.status = DataStatus.FAIL;
        return this;
    }

    /**
     * Unlike fail(code, message), this keeps a payload alongside the failure.
     */
    public NBStateData<T> fail(int code, String message, T data) {
        this.data = data;
        this.code = code;
        this.message = message;
        this.status = DataStatus.FAIL;
        return this;
    }

    @NonNull
    public DataStatus getStatus() {
        return this.status;
    }

    @Nullable
    public T getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public int getFailStatus() {
        return this.failStatus;
    }

    public boolean isSuccess() {
        return this.status.equals(DataStatus.SUCCESS);
    }

    @Override
    public String toString() {
        return "NBStateData{status=" + this.status + ", code=" + this.code + ", message='" + this.message + '\'' + ", data=" + this.data + '}';
    }

    public enum DataFrom {
        CREATED,
        SWIPE,
    }

    public enum DataStatus {
        CREATED,
        LOADING,
        SUCCESS,
        FAIL
    }
}
