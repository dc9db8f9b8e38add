/*
 * Stand-in for Huawei HMS Push's message type (com.huawei.hms.push.RemoteMessage), which is not served.
 * The app only passes it on, so it has no members.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
