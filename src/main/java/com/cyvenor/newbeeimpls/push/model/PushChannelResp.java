/*
 * Plain data holder for a push-channel reply: a numeric code plus a list of beans, each carrying
 * one int channel type. The no-argument constructors and setters let it be filled field by field,
 * and nothing here validates code or data.
 */
package com.cyvenor.newbeeimpls.push.model;

import java.util.List;

/**
 * The push channels the server enables: code 200 with a list of channel types in data.
 */
public class PushChannelResp {
    private int code;
    /**
     * Null until set, so readers of getData() must handle null as well as an empty list.
     */
    private List<PushChannelBean> data;

    public PushChannelResp() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<PushChannelBean> getData() {
        return data;
    }

    public void setData(List<PushChannelBean> data) {
        this.data = data;
    }

    public static class PushChannelBean {
        /**
         * Stays 0 when never set.
         */
        private int channel;

        public PushChannelBean() {
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }
}
