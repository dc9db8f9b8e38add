/*
 * Stand-in for the Meizu push SDK's push switch result (com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus), which is not
 * served. The app only receives it, so it has no members.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
