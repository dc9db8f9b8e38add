/*
 * Builds its whole content in code with no layout file: a vertical, centered column holding the
 * error image and, 12dp below it, a 14sp message. The view itself takes the click, so a tap on the
 * image, the text or the empty space around them all go to the one retry listener. The message
 * starts as the default load-error string until setLoadErrorText replaces it.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.player.i.OnRetryListener;

/**
 * Full-page load failure of the feed: an image and a message; a tap anywhere asks to retry.
 */
public class NBCommonLoadErrorView extends LinearLayout {
    public ImageView mErrorImage;
    public TextView mErrorText;
    /**
     * May stay null; a tap is then ignored rather than failing.
     */
    public OnRetryListener mRetryListener;

    public NBCommonLoadErrorView(Context context) {
        this(context, null);
    }

    public NBCommonLoadErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors funnel here, so the children exist however the view is created.
     */
    public NBCommonLoadErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mErrorImage = new ImageView(context);
        mErrorImage.setImageResource(R.drawable.newbee_loading_error);
        addView(mErrorImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mErrorText = new TextView(context);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mErrorText.setTextColor(ContextCompat.getColor(context, R.color.newbee_player_error_text));
        mErrorText.setText(R.string.newbee_video_load_error);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 12dp to pixels for the current screen density, since layout margins take
        // pixels.
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        addView(mErrorText, lp);
        // Registered on the whole layout rather than on a child, which makes the full area one tap
        // target.
        setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onRetryClick();
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mRetryListener = listener;
    }

    /**
     * Replaces the text set from the string resource in the constructor; a later call replaces it
     * again.
     */
    public void setLoadErrorText(String text) {
        mErrorText.setText(text);
    }
}
