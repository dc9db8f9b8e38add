/*
 * Stand-in for the Meizu push SDK's unregistration result (com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus), which is not
 * served. The app only receives it, so it has no members.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
