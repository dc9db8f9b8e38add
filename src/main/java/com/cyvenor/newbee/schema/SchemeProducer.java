package com.cyvenor.newbee.schema;

import android.net.Uri;

/**
 * Builds the app's links: the in-app player scheme (imgomini://player, the form SchemeConsumer accepts) and
 * the shared download page that carries it. Supersedes utils.scheme.SchemeProducer, which lacks the player
 * link and the invitation code.
 */
public class SchemeProducer {

    public static String generateVideoPlayer(String clipId, String videoId, boolean landscape) {
        return "imgomini://" + player(clipId, videoId, landscape);
    }

    public static String generateFeed(String albumId, String vid, boolean isStartLandscape, String invitationCode) {
        // The whole inner query is encoded so its ?, & and = stay inside the single scheme
        // parameter; the invitation code belongs to the download page itself.
        String target = Uri.encode(player(albumId, vid, isStartLandscape));
        return "https://share.example/noah-h5/#/download/" + "?scheme=" + target
                + "&invitationCode=" + Uri.encode(invitationCode == null ? "" : invitationCode);
    }

    private static String player(String albumId, String vid, boolean landscape) {
        return "player?albumId=" + albumId + "&vid=" + vid + "&landscape=" + landscape;
    }
}
