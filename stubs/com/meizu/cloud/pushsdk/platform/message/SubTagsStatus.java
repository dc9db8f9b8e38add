/*
 * Stand-in for the Meizu push SDK's tag subscription result (com.meizu.cloud.pushsdk.platform.message.SubTagsStatus), which is not
 * served. The app only receives it, so it has no members.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
