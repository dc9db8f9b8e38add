/*
 * Carries the remote configuration as private fields with getters. Most switches stay raw strings
 * for callers to interpret, while GpActivityConfigDTO turns its own strings into a boolean and an
 * int. The two nested DTOs are reached through getActIconConfig and getGpActivityConfig, which
 * return null when that section was never set.
 */
package com.cyvenor.newbee.model.video;

import android.text.TextUtils;

public class ConfigBean {

    private ActIconConfigDTO actIconConfig;
    private GpActivityConfigDTO gpActivityConfig;
    private String supportUpdateNickname;
    private String isShowLibrary;
    private String isShowLibraryTags;
    private String shareLinkType;
    private String supportHorizontalFeedSlide;
    private String supportShowFloatingLayer;
    private String supportShowBootAnimation;

    public String getShareLinkType() {
        return shareLinkType;
    }

    public ActIconConfigDTO getActIconConfig() {
        return actIconConfig;
    }

    public String getSupportUpdateNickname() {
        return supportUpdateNickname;
    }

    public String getIsShowLibrary() {
        return isShowLibrary;
    }

    public String getIsShowLibraryTags() {
        return isShowLibraryTags;
    }

    public String getSupportHorizontalFeedSlide() {
        return supportHorizontalFeedSlide;
    }

    public String getSupportShowFloatingLayer() {
        return supportShowFloatingLayer;
    }

    public String getSupportShowBootAnimation() {
        return supportShowBootAnimation;
    }

    public GpActivityConfigDTO getGpActivityConfig(){
        return gpActivityConfig;
    }

    public static class GpActivityConfigDTO{
        private String gpActSpeedBallSwitch;
        private String gpActReportWatchSecond;
        private String gpActHomePageLink;
        private String gpActDetailPageLink;

        /**
         * True only for the exact string "1"; null, empty or any other text such as "true" gives
         * false, since TextUtils.equals compares null-safely.
         */
        public boolean getGpActSpeedBallSwitch() {
            return TextUtils.equals(gpActSpeedBallSwitch, "1");
        }

        /**
         * Three outcomes: null or empty yields the default 60, a numeric string is parsed as is
         * ("30" gives 30, "-5" gives -5), and unparsable text such as "abc" or "30s" yields 0
         * after the stack trace is printed.
         */
        public int getGpActReportWatchSecond() {
            if (!TextUtils.isEmpty(gpActReportWatchSecond)) {
                try {
                    return Integer.parseInt(gpActReportWatchSecond);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            return 60;
        }

        public String getGpActHomePageLink() {
            return gpActHomePageLink;
        }

        public String getGpActDetailPageLink() {
            return gpActDetailPageLink;
        }

    }

    /**
     * Activity icon settings, each returned exactly as stored, with no parsing or defaults.
     */
    public static class ActIconConfigDTO {

        private String bannerImage;
        private String actUrl;
        private String actScreenType;
        private String actFrequency;
        private String actIcon;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getActUrl() {
            return actUrl;
        }

        public String getActScreenType() {
            return actScreenType;
        }

        public String getActFrequency() {
            return actFrequency;
        }

        public String getActIcon() {
            return actIcon;
        }
    }
}
