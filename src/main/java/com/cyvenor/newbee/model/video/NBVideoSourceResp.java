/*
 * Wraps a getSource() reply as a code, a message and the NBGetSourceEntity payload, with no checks
 * of its own.
 */
package com.cyvenor.newbee.model.video;

/**
 * Reply of getSource(): code 200 with the sources in data.
 */
public class NBVideoSourceResp {
    private int code;
    private String msg;
    /**
     * data stays null when the reply does not set it.
     */
    private NBGetSourceEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NBGetSourceEntity getData() {
        return data;
    }

    public void setData(NBGetSourceEntity data) {
        this.data = data;
    }
}
