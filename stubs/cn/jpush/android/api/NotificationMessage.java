/*
 * Stand-in for the JPush SDK's notification description (cn.jpush.android.api.NotificationMessage), which is not
 * served. Only the fields the app reads.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationExtras;
}
