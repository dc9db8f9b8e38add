/*
 * Maps a platform code to its share helper: 1 goes to Weibo, 2 and 3 go to WeChat, and any other
 * code gets null.
 */
package com.cyvenor.newbeeimpls.socialize;

public class ShareProvider {

    public static IShare get(int platform) {
        if (platform == 1) {
            return SinaWeiBoShare.getIns();
        } else if (platform == 2 || platform == 3) {
            return WeChatShare.getIns();
        }
        return null;
    }
}
