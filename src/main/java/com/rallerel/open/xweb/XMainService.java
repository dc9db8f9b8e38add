package com.rallerel.open.xweb;

/**
 * XWeb服务, run in the app's main process.
 */
public class XMainService extends BaseXWebService {

    @Override
    public String tag() {
        return XMainService.class.getSimpleName();
    }
}
