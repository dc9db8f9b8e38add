package com.rallerel.open.xweb.am;

import com.rallerel.open.xweb.config.XAppConfig;

/**
 * A running offline web app, known by its config.
 */
public class XApp {

    public final XAppConfig mAppConfig;

    public XApp(XAppConfig appConfig) {
        mAppConfig = appConfig;
    }

    public XAppConfig getAppConfig() {
        return mAppConfig;
    }
}
