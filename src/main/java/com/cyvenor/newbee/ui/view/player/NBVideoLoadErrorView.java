/*
 * Shows an error screen for a failed video load, using a layout that subclasses choose. It fills
 * in a fixed error image and message and routes retry, back, title and nickname clicks to one
 * VideoLoadErrorViewListener. Retry fires on a tap anywhere on the view. An embedded NBIdleLayer
 * supplies the brand area and back control, and video, album and artist info are forwarded to it.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.player.i.OnBrandClickListener;
import com.cyvenor.newbee.ui.view.player.i.VideoLoadErrorViewListener;

public abstract class NBVideoLoadErrorView extends LinearLayout {

    /**
     * Called through init from the constructor, before subclass fields are initialized.
     * Implementations must return a constant and not depend on instance state.
     */
    public abstract int layout();

    public NBIdleLayer mIdleLayer;
    public ImageView mErrorImage;
    public TextView mErrorText;
    public View mBackView;
    /**
     * Read at click time by every handler, so it can be set after construction. While it is null,
     * clicks do nothing.
     */
    public VideoLoadErrorViewListener mListener;

    public void setVideoLoadErrorViewListener(VideoLoadErrorViewListener listener) {
        mListener = listener;
    }

    public NBVideoLoadErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBVideoLoadErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout must contain error_text and idle_layer, which must be an NBIdleLayer, because
     * both are dereferenced below right after lookup.
     */
    public final void init() {
        // The inflated children attach to this view because it is passed as the root.
        LinearLayout.inflate(getContext(), layout(), this);
        mErrorImage = findViewById(R.id.error_image);
        mErrorText = findViewById(R.id.error_text);
        mIdleLayer = findViewById(R.id.idle_layer);
        mBackView = findViewById(R.id.menu_touch_area);
        NBImageLoadService.loadImage(mErrorImage, Integer.valueOf(R.drawable.newbee_loading_error));
        // Sets the default message. setLoadErrorText can replace it later.
        mErrorText.setText(R.string.newbee_video_load_error);

        // Makes the whole view the retry target. Taps on clickable children, such as the back
        // control and brand view, go to their own listeners instead.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onRetryClick();
                }
            }
        });

        mIdleLayer.setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onBackClick();
                }
            }
        });

        mIdleLayer.setOnBrandTitleClickListener(new OnBrandClickListener() {
            @Override
            public void onTitleClick() {
                if (null != mListener) {
                    mListener.onTitleClick();
                }
            }

            @Override
            public void onNicknameClick() {
                if (null != mListener) {
                    mListener.onNicknameClick();
                }
            }
        });
    }

    public void setVideoInfo(VideoAnthologyInfo info) {
        mIdleLayer.setVideoInfo(info);
    }

    public void setMasterAlbumInfo(VideoAlbumInfo albumInfo) {
        mIdleLayer.setMasterAlbumInfo(albumInfo);
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        mIdleLayer.setArtistLabelInfo(artistLabelInfo);
    }

    public void setLoadErrorText(String text) {
        mErrorText.setText(text);
    }

    /**
     * Overload that takes a string resource id instead of literal text.
     */
    public void setLoadErrorText(@StringRes int text) {
        mErrorText.setText(text);
    }
}
