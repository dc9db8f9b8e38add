package com.rallerel.open.xweb.bean;

import java.util.List;

/**
 * The reply of app/getAppList: the offline web apps the server offers.
 */
public class GetAppListBean {

    public int code;
    public String msg;
    public List<XAppInfo> data;

    /**
     * One offline web app. originUrl is its online page; packageUrl the zip of its files, laid out
     * as the paths of originUrl's host. minNative/maxNative bound the host app versions it runs on.
     * Priority 1 apps are downloaded as soon as the list arrives, the others on demand.
     * xAppIndexPath, xAppBasePath and usePackage describe the local copy and are filled on this side.
     */
    public static class XAppInfo {
        public String appId;
        public String version;
        public String originUrl;
        public String packageUrl;
        public String xAppIndexPath;
        public String xAppBasePath;
        public String maxNative;
        public String minNative;
        public boolean usePackage;
        public int priority;
    }
}
