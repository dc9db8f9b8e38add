/*
 * A single callback that hands over the VideoAnthologyInfo an episode choice produced.
 */
package com.cyvenor.newbee.ui.view.player.i;

import com.cyvenor.newbee.model.video.VideoAnthologyInfo;

public interface OnChooseEpisodesListener {
    void onChooseEpisodes(VideoAnthologyInfo info);
}
