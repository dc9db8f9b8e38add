/*
 * Shows a video's title, subtitle and episode count or number over the player, and reports taps. A
 * View.OnClickListener fires for taps on the whole inflated root. An OnTitleClickListener puts
 * separate handlers on the title and subtitle, which then take those taps as clickable children.
 * Data comes in through overloads for an album, an artist or an episode; each ignores null and
 * leaves the earlier text in place.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerBrandBinding;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public class NBVideoBrandView extends RelativeLayout {

    public NewbeeViewPlayerBrandBinding mDataBinding;
    /**
     * Read at click time by the root handler set in initView.
     */
    public View.OnClickListener mTitleClickListener;

    public void setOnTitleClickListener(View.OnClickListener listener) {
        mTitleClickListener = listener;
    }

    public NBVideoBrandView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NBVideoBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.newbee_view_player_brand, this, true);
        // The root view itself is passed on as the clicked view.
        mDataBinding.getRoot().setOnClickListener(view ->{
            if (mTitleClickListener != null) {
                mTitleClickListener.onClick(mDataBinding.getRoot());
            }
        });
    }

    public AppCompatTextView serialNoView() {
        return mDataBinding.serialNo;
    }

    public NewBeeBoldTextView titleView() {
        return mDataBinding.title;
    }

    public TextView subTitleView() {
        return mDataBinding.tvSubTitle;
    }

    /**
     * A bare null argument will not compile here without a cast, because the VideoAlbumInfo
     * overload also matches. The same holds for setVideoInfo and setOnTitleClickListener.
     */
    public void setMasterAlbumInfo(AlbumBean info) {
        if (info == null) return;
        titleView().setText(info.getAlbumTitle());
        subTitleView().setText(info.getAlbumSubTitle() + "...");
        serialNoView().setText(String.format(getContext().getString(R.string.newbee_total_serial_no), String.valueOf(info.getTotalNumber())));
    }

    public void setVideoInfo(VideoBean videoBean) {

    }

    /**
     * The feed's listener: the title opens the album, the subtitle (the artist's nickname) the
     * brand.
     */
    public interface OnTitleClickListener {
        void onTitleClick();

        void onNickNameClick();
    }

    public OnTitleClickListener mOnTitleClickListener;

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
        // Handlers are set on each call but read mOnTitleClickListener when tapped, so a later
        // call with null silences both.
        titleView().setOnClickListener(view -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onTitleClick();
            }
        });
        subTitleView().setOnClickListener(view -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onNickNameClick();
            }
        });
    }

    public void setMasterAlbumInfo(VideoAlbumInfo info) {
        if (info == null) return;
        titleView().setText(info.getTitle());
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo info) {
        if (info == null) return;
        // Here the subtitle holds the artist's nickname, which is what onNickNameClick reports a
        // tap on.
        subTitleView().setText(info.getNickname());
    }

    public void setVideoInfo(VideoAnthologyInfo info) {
        if (info == null) return;
        // getSerialno() fills the current-episode pattern, the same resource that brandText in
        // NBControlLayer uses.
        serialNoView().setText(String.format(getContext().getString(R.string.newbee_current_serial_no_format), info.getSerialno()));
    }
}
