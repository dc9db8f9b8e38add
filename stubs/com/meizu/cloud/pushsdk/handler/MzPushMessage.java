/*
 * Stand-in for the Meizu push SDK's notification message (com.meizu.cloud.pushsdk.handler.MzPushMessage), which
 * is not served: the task id, the content and the self-defined content string.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String mTaskId;
    private String mContent;
    private String mSelfDefineContentString;

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getSelfDefineContentString() {
        return mSelfDefineContentString;
    }

    public void setSelfDefineContentString(String selfDefineContentString) {
        mSelfDefineContentString = selfDefineContentString;
    }
}
