/*
 * Contract that each vendor push channel implements, so callers can start, resume and tag it and
 * read its registration id and type.
 */
package com.cyvenor.newbeeimpls.push.channel;

import android.content.Context;

import java.util.Set;

public interface IPushFirm {

    void init(Context context);

    void resume(Context context);

    void setTag(Context context, Set<String> tags, int cmd);

    String getRegId(Context context);

    int getRegType();
}
