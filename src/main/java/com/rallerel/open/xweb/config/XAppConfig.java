package com.rallerel.open.xweb.config;

/**
 * What identifies a running offline web app.
 */
public class XAppConfig {

    public final String appId;

    public XAppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
