package com.cyvenor.newbeeimpls.push.bean;

/**
 * Plain holder of three snake_case string fields, with no logic.
 */
public class NotificationMessage {
    public String push_id;
    public String notification_type;
    public String push_json;
    public String msg_id; // the vendor's message id, not part of the extras JSON
}
