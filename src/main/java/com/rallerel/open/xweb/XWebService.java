package com.rallerel.open.xweb;

/**
 * XWeb服务, run in its own process (":xweb", see the manifest) when the config asks for it.
 */
public class XWebService extends BaseXWebService {

    @Override
    public String tag() {
        return XWebService.class.getSimpleName();
    }
}
