/*
 * Callback for loading a feed item: one method receives the loaded entity, the other an integer
 * failure code.
 */
package com.cyvenor.newbee.common.route;

import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;

public interface FeedItemLoadListener {

    void onSuccess(NBFeedItemVideoEntityLocal data);

    void onFail(int code);
}
