/*
 * Builds two shareable strings: a web link whose scheme parameter carries an encoded player
 * target, and a market URI for this app's package.
 */
package com.cyvenor.newbee.utils.scheme;

import android.net.Uri;

import com.cyvenor.newbee.NBApplication;

public class SchemeProducer {

    public static String generateFeed(String albumId, String vid, boolean isStartLandscape) {
        // albumId and vid are joined without escaping and the whole target is encoded afterwards,
        // so the values must not contain & or =. A null value becomes the text "null".
        String target = Uri.encode("player?albumId=" + albumId + "&vid=" + vid + "&landscape=" + isStartLandscape);
        return "https://share.example/noah-h5/#/download/" + "?scheme=" + target;
    }


    public static String generateAppMarket() {
        // Uses the running application's own package name, so each build variant points to its own
        // market entry.
        return "market://details?id=" + NBApplication.getApp().getPackageName();
    }
}
