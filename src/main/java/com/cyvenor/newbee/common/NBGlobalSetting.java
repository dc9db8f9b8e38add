/*
 * Holds process-wide settings. The public static fields are switches and values held only in
 * memory, so they reset to these defaults when the process restarts. The accessors read and write
 * values persisted in NBKV.
 */
package com.cyvenor.newbee.common;

import com.cyvenor.newbee.bcal.kv.NBKV;
import com.cyvenor.newbee.model.video.ConfigBean;

public class NBGlobalSetting {
    /**
     * Read and assigned directly by other code; nothing here synchronizes access to these statics.
     */
    public static boolean sGpActSpeedBallSwitch = false; // 是否开启活动
    public static ConfigBean.ActIconConfigDTO sActIconConfig; // 活动配置
    public static int sGpActReportWatchSecond = 60; //活动观看上报时间
    public static String sGpActHomePageLink = "https://activity.example/genesis/#/?isFull=1&hideClose=1";
    public static String sGpActDetailPageLink = "http://activity.example/genesis/#/detail?isFull=1&hideClose=1";


    public static boolean sPlayerDegrade = false; //是否禁用播放器特效
    public static boolean sAllowSkipMobileNetwork = false; //是否跳过移动网络提示
    public static boolean sAllowLandscapeFeed = true; //是否再feed流中支持横屏操作
    public static boolean sAllowShowSwipe = true; //视频切换时是否显示滑动提示
    public static boolean sAllowNicknameChange = true; //昵称修改开关
    public static boolean sAllowVaultClassify = true; //保险箱合集分类开关

    public static boolean isVideoSplash() {
        // Defaults to true when the key has never been stored.
        return NBKV.getBool("video_splash", true);
    }

    public static void setVideoSplash(boolean show) {
        NBKV.putBool("video_splash", show);
    }

    public static void setNavTitle(String navTitle) { //存储标题
        NBKV.putString("nav_title", navTitle);
    }

    public static String getNavTitle() {
        // Returns the fixed default title until setNavTitle has stored one.
        return NBKV.getString("nav_title", "期待下一个七分钟");
    }

    /**
     * 分享链接类型
     */
    public static String sShareLinkType = "1";
}
