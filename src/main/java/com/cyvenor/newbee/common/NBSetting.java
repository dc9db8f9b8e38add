/*
 * Reads and writes the user's switches as booleans in NBKV, each under its own key, with a default
 * returned while the key has never been written. Dark mode is the exception: it is read from the
 * system configuration and never stored. Each getter reads the key its matching setter writes, so
 * a set value is what later reads return, across restarts too. Push has no setter here and
 * defaults to on, so it reads true until something writes KEY_PUSH.
 */
package com.cyvenor.newbee.common;

import android.content.res.Configuration;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.kv.NBKV;

/**
 * The user's own settings. Each one is kept in the key-value service, so it survives a restart;
 * NBGlobalSetting holds the remote flags instead.
 */
public class NBSetting {
    /**
     * These strings are the stored keys, so renaming one strands values saved under the old name
     * and the getters fall back to their defaults.
     */
    public static final String KEY_AGREE_PRIVACY = "setting_agree_privacy";
    public static final String KEY_PUSH = "setting_push";
    public static final String KEY_AUTO_PLAY_IN_MOBILE_NET = "setting_auto_play_in_mobile_net";
    public static final String KEY_AUTO_SEEK_HEADER_FOOTER = "setting_auto_seek_header_footer";
    public static final String KEY_FITTER_LANDSCAPE_PLAY = "setting_fitter_landscape_play";
    public static final String KEY_PLAY_WITHOUT_HISTORY = "setting_play_without_history";

    //是否同意隐私协议
    public static boolean isAgreePrivacy() {
        // Defaults to false, so a fresh install counts as not agreed until setAgreePrivacy(true)
        // is saved.
        return NBKV.getBool(KEY_AGREE_PRIVACY, false);
    }

    public static void setAgreePrivacy(boolean agree) {
        NBKV.putBool(KEY_AGREE_PRIVACY, agree);
    }

    //应用内推送开关，未设置时打开
    public static boolean isPush() {
        return NBKV.getBool(KEY_PUSH, true);
    }

    //移动网络下自动播放
    public static boolean isAutoPlayInMobileNet() {
        return NBKV.getBool(KEY_AUTO_PLAY_IN_MOBILE_NET, false);
    }

    public static void setAutoPlayInMobileNet(boolean open) {
        NBKV.putBool(KEY_AUTO_PLAY_IN_MOBILE_NET, open);
    }

    //自动跳过片头片尾
    public static boolean isAutoSeekHeaderFooter() {
        return NBKV.getBool(KEY_AUTO_SEEK_HEADER_FOOTER, false);
    }

    public static void setAutoSeekHeaderFooter(boolean open) {
        NBKV.putBool(KEY_AUTO_SEEK_HEADER_FOOTER, open);
    }

    //横屏视频适配播放
    public static boolean isFitterLandscapePlay() {
        return NBKV.getBool(KEY_FITTER_LANDSCAPE_PLAY, false);
    }

    public static void setFitterLandscapePlay(boolean open) {
        NBKV.putBool(KEY_FITTER_LANDSCAPE_PLAY, open);
    }

    //无痕播放：不记录播放历史
    public static boolean isPlayWithoutHistory() {
        return NBKV.getBool(KEY_PLAY_WITHOUT_HISTORY, false);
    }

    public static void setPlayWithoutHistory(boolean open) {
        NBKV.putBool(KEY_PLAY_WITHOUT_HISTORY, open);
    }

    /**
     * Nothing in the app switches the skin itself, so this follows the system's night mode.
     */
    public static boolean isDarkMode() {
        // uiMode packs several fields into one int, so masking with UI_MODE_NIGHT_MASK keeps only
        // the night bits and a value carrying other type bits still compares equal to
        // UI_MODE_NIGHT_YES; the configuration is read from the application's resources at each
        // call.
        int mode = NBApplication.getApp().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
