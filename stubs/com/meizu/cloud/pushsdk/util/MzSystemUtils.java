/*
 * Stand-in for the Meizu push SDK's device check (com.meizu.cloud.pushsdk.util.MzSystemUtils), which is not
 * served. It answers as the device is, from its brand and maker.
 */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {
    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
