package com.cyvenor.newbee.utils.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's classic refresh header. Its pull and release texts come from the two statics below
 * (set once by RefreshUtils.config) when they are set; headers built before that keep the
 * library's texts.
 */
public class SupClassicsHeader extends ClassicsHeader {
    public static String REFRESH_HEADER_PULLING;
    public static String REFRESH_HEADER_RELEASE;

    public SupClassicsHeader(Context context) {
        this(context, null);
    }

    public SupClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (REFRESH_HEADER_PULLING != null) {
            mTextPulling = REFRESH_HEADER_PULLING;
            if (mTitleText != null) {
                mTitleText.setText(mTextPulling);
            }
        }
        if (REFRESH_HEADER_RELEASE != null) {
            mTextRelease = REFRESH_HEADER_RELEASE;
        }
    }
}
