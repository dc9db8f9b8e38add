/*
 * Holds the XWeb startup settings, which are filled through the nested Builder and copied once by
 * the private constructor. BaseXWebService writes each field into intent extras and reads each one
 * back in onStartCommand, so any new field has to be handled in both places to survive the trip to
 * the service.
 */
package com.rallerel.open.xweb.config;

/**
 * XWeb配置属性类
 */
public class XWebConfig {

    public boolean mDebug;
    /**
     * Defaults to 2 through the Builder; onStartCommand uses the same default when the "mode"
     * extra is absent.
     */
    public int mStartMode;
    public String customUA;
    public String src;
    public int maxCache;
    /**
     * Decides whether start() targets XWebService (true) or XMainService (false).
     */
    public boolean openInXWebProcess;
    public boolean useWebViewPool;
    /**
     * The pool is initialized only when useWebViewPool is true and this value is greater than 0.
     */
    public int maxWebViewPoolSize;
    public String childSrc;
    /**
     * When non-empty, requestAppList uses this value in place of the built-in base URL.
     */
    public String customHost;
    /**
     * Used only when customHost is non-empty; it then replaces the default "app/getAppList" path.
     */
    public String customPath;

    private XWebConfig(Builder builder) {
        this.mDebug = builder.debug;
        this.mStartMode = builder.mode;
        this.customUA = builder.customUA;
        this.src = builder.src;
        this.maxCache = builder.maxCache;
        this.openInXWebProcess = builder.openInXWebProcess;
        this.useWebViewPool = builder.useWebViewPool;
        this.maxWebViewPoolSize = builder.maxWebViewPoolSize;
        this.childSrc = builder.childSrc;
        this.customHost = builder.customHost;
        this.customPath = builder.customPath;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public int getMode() {
        return mStartMode;
    }

    public String getCustomUA() {
        return customUA;
    }

    public String getSrc() {
        return src;
    }

    public int getMaxCache() {
        return maxCache;
    }

    public boolean isOpenInXWebProcess() {
        return openInXWebProcess;
    }

    public boolean isUseWebViewPool() {
        return useWebViewPool;
    }

    public int getMaxWebViewPoolSize() {
        return maxWebViewPoolSize;
    }

    public String getChildSrc() {
        return childSrc;
    }

    public String getCustomHost() {
        return customHost;
    }

    public String getCustomPath() {
        return customPath;
    }

    /**
     * Every field keeps its Java default except mode, which is 2; an unconfigured Builder yields
     * the same config that BaseXWebService.config() falls back to.
     */
    public static class Builder {
        public boolean debug;
        public int mode = 2;
        public String customUA;
        public String src;
        public int maxCache;
        public boolean openInXWebProcess;
        public boolean useWebViewPool;
        public int maxWebViewPoolSize;
        public String childSrc;
        public String customHost;
        public String customPath;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStartMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCustomUA(String customUA) {
            this.customUA = customUA;
            return this;
        }

        public Builder setSrc(String src) {
            this.src = src;
            return this;
        }

        public Builder setMaxCache(int maxCache) {
            this.maxCache = maxCache;
            return this;
        }

        public Builder setOpenInXWebProcess(boolean openInXWebProcess) {
            this.openInXWebProcess = openInXWebProcess;
            return this;
        }

        public Builder setUseWebViewPool(boolean useWebViewPool) {
            this.useWebViewPool = useWebViewPool;
            return this;
        }

        public Builder setMaxWebViewPoolSize(int maxWebViewPoolSize) {
            this.maxWebViewPoolSize = maxWebViewPoolSize;
            return this;
        }

        public Builder setChildSrc(String childSrc) {
            this.childSrc = childSrc;
            return this;
        }

        public Builder setCustomHost(String customHost) {
            this.customHost = customHost;
            return this;
        }

        public Builder setCustomPath(String customPath) {
            this.customPath = customPath;
            return this;
        }

        /**
         * The constructor copies the current values, so setters called on this Builder afterwards
         * do not change configs already built.
         */
        public XWebConfig build() {
            return new XWebConfig(this);
        }
    }
}
