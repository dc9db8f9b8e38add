/*
 * Stand-in for the Meizu push SDK's registration result (com.meizu.cloud.pushsdk.platform.message.RegisterStatus),
 * which is not served.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String mPushId;

    public String getPushId() {
        return mPushId;
    }

    public void setPushId(String pushId) {
        mPushId = pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId=" + mPushId + "}";
    }
}
