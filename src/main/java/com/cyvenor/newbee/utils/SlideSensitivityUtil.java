/*
 * Maps a video's length to the fraction of it that one full finger slide should cover, using a
 * tiered time window.
 */
package com.cyvenor.newbee.utils;

public class SlideSensitivityUtil {

    /**
     * 手指滑动的灵敏度
     * 目的：当视频的总长度不同时，相比之下手指滑动1px对应的时间不同
     * @param videoLen  视频时长
     */

    public static float getSlideSensitivity(long videoLen) {
        if(videoLen<=0){
            return 0.1f;
        }
        long times = 0;
        // The window is 3, 5 or 9 minutes once the extra minute is added; a 30-minute video gives
        // 9/30 = 0.3, and a 2-minute video gives min(2,3)/2 = 1.
        if (videoLen < 10 * 60 * 1000) {         //10 minute  less
            times = 2 * 60 * 1000;
        } else if (videoLen < 20 * 60 * 1000) {   //20 minute less
            times = 4 * 60 * 1000;
        } else  {
            times = 8 * 60 * 1000;
        }

        times += 60 * 1000;
        return 1f * Math.min(videoLen,times)/videoLen;
    }

}
