/*
 * Landscape brand strip: the constructor inflates the brand layout into this view and finds the
 * title and episode-number views. setAlbumInfo and setVideoInfo then fill those views. Both
 * setters ignore null and keep the text they showed before.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoBean;

/**
 * Landscape brand: album title and the playing episode's number. The whole view is clickable.
 */
public class NBVideoBrandLView extends RelativeLayout {
    public TextView mTitleTv;
    public TextView mSerialNoTv;

    public NBVideoBrandLView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBVideoBrandLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.newbee_view_player_brand_landscape, this);
        mTitleTv = findViewById(R.id.title);
        mSerialNoTv = findViewById(R.id.serial_no);
    }

    public void setAlbumInfo(AlbumBean albumBean) {
        if (albumBean == null) return;
        mTitleTv.setText(albumBean.getAlbumTitle());
    }

    public void setVideoInfo(VideoBean videoBean) {
        if (videoBean == null) return;
        // String.format fills the format resource's placeholder with getSerialno(); a placeholder
        // whose type doesn't match that value throws IllegalFormatConversionException.
        mSerialNoTv.setText(String.format(getContext().getString(R.string.newbee_current_serial_no_format), videoBean.getSerialno()));
    }
}
