/*
 * Carries one push event from a vendor receiver to PushMessageHandler as a plain value object.
 * Receivers fill all seven fields through the single constructor and pass empty strings for
 * whatever the event lacks. Registration events set only regId and firmType. Click events set
 * firmMessageId and notificationExtras, plus payloadJson on the Flyme channel. The fields stay
 * public and mutable after construction.
 */
package com.cyvenor.newbeeimpls.push.bean;

public class PushMessage {
    public String pushId;
    public String firmMessageId; // 厂商消息id
    public String payloadJson; // 消息体
    public String appId;
    public String regId;
    /**
     * Holds one of the PushOpenEntity REGISTER_TYPE_ constants, which tells the handler which
     * channel produced the event.
     */
    public int firmType;
    public String notificationExtras;

    /**
     * @param pushId             推送id
     * @param firmMessageId      厂商推送消息标识id
     * @param payloadJson        消息内容
     * @param appId              APPID
     * @param regId              厂商推送注册标识
     * @param firmType           厂商类型
     * @param notificationExtras 通知附加内容
     */
    public PushMessage(String pushId, String firmMessageId, String payloadJson, String appId, String regId, int firmType, String notificationExtras) {
        this.pushId = pushId;
        this.firmMessageId = firmMessageId;
        this.payloadJson = payloadJson;
        this.appId = appId;
        this.regId = regId;
        this.firmType = firmType;
        this.notificationExtras = notificationExtras;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }

    /**
     * Prints every field, including the registration id, so anything that logs this object logs
     * that id too.
     */
    @Override
    public String toString() {
        return "PushMessage{" +
                "pushId='" + pushId + '\'' +
                ", firmMessageId='" + firmMessageId + '\'' +
                ", payloadJson='" + payloadJson + '\'' +
                ", appId='" + appId + '\'' +
                ", regId='" + regId + '\'' +
                ", firmType=" + firmType +
                ", notificationExtras='" + notificationExtras + '\'' +
                '}';
    }
}
