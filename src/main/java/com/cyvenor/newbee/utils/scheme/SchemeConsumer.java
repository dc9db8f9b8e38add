/*
 * Checks whether a Uri carries the custom scheme "imgomini" and the host "player"; parse accepts
 * the Uri only when both checks pass.
 */
package com.cyvenor.newbee.utils.scheme;

import android.net.Uri;
import android.text.TextUtils;

public class SchemeConsumer {

    public static boolean parse(Uri uri) {
        return checkScheme(uri) && checkHost(uri);
    }

    public static boolean checkScheme(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        // The isEmpty test catches a null scheme before equals is called on it.
        return !TextUtils.isEmpty(scheme) && scheme.equals("imgomini");
    }


    public static boolean checkHost(Uri uri) {
        if (uri == null) {
            return false;
        }
        // TextUtils.equals tolerates a null host and returns false for it.
        return TextUtils.equals("player", uri.getHost());
    }

}
