/*
 * Base class for the player's control overlay. A subclass inflates its layout in
 * onCreateDataBinding and returns the play/pause animation, control bar, operation view and
 * previous/next buttons; the shared methods here route listeners, progress and mark state to those
 * views. Play/pause is a round trip: a tap only reports the wanted state to the listener. The icon
 * changes when the player answers through onPlaybackStatusChange, which stores the state in isPlay
 * and redraws through playAnim. mClickPlay records whether that answer followed a tap, and only
 * then does the icon animate.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.ui.view.player.i.ChangeSeriesClickListener;
import com.cyvenor.newbee.ui.view.player.i.INBPlayerControlLayer;
import com.cyvenor.newbee.ui.view.player.i.NBTagClickListener;
import com.cyvenor.newbee.ui.view.player.i.OnOptListener;
import com.cyvenor.newbee.ui.view.player.i.OnSwitchAndSeekListener;
import com.cyvenor.newbee.ui.view.player.i.PlayOrPauseChangeListener;
import com.cyvenor.newbee.utils.NBViewCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class NBControlLayer extends FrameLayout implements INBPlayerControlLayer {
    /**
     * Last state reported by onPlaybackStatusChange; the tap handler requests its opposite, and
     * playAnim picks the icon file from it.
     */
    public boolean isPlay = false;
    /**
     * Only a tap with a listener set assigns it, as 1 (was playing) or 0 (was paused). playAnim
     * animates while it is above -1 and then resets it, so only the first redraw after a tap
     * animates.
     */
    public int mClickPlay = -1;//设置这个值的原因是页面初始化的时候播放/暂停的图标不需要播放动画，因此设置这个初始值

    public NBControlLayer(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so a subclass's views exist before any method here reaches
        // them through the abstract getters. Subclass fields that have initializers are set only
        // after this returns.
        onCreateDataBinding();
    }

    public NBControlLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnSeekListener(OnSwitchAndSeekListener onSeekListener) {
        controlBar().setSwitchAndSeekListener(onSeekListener);
    }

    @Override
    public void setChangeSeriesViewVisibility(boolean playFrontVisible, boolean playNextVisible) {
        // GONE rather than INVISIBLE, so a hidden button gives up its layout space.
        NBViewCompat.changeVisibility(playFrontView(), playFrontVisible ? View.VISIBLE : View.GONE);
        NBViewCompat.changeVisibility(playNextView(), playNextVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public abstract void setChooseEpisodesClickListener(View.OnClickListener onClickListener);

    @Override
    public void setOnChangeSeriesClickListener(ChangeSeriesClickListener listener) {
        // Each button is wired only if the subclass provides it. The listener is captured, so with
        // a null listener the clicks do nothing.
        if (playFrontView() != null) {
            playFrontView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFrontClick();
                    }
                }
            });
        }

        if (playNextView() != null) {
            playNextView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNextClick();
                    }
                }
            });
        }
    }

    @Override
    public void switchUIVisible(boolean visible) {
        controlBar().switchUIVisible(visible);
    }

    @Override
    public void setOnPlayOrPauseChangeListener(final PlayOrPauseChangeListener onPlayOrPauseChangeListener) {
        playOrPauseCheckBox().setOnClickListener(v -> {
            if (onPlayOrPauseChangeListener != null) {
                // Record the state before the tap so the next playAnim animates; the listener gets
                // the requested state, and isPlay stays unchanged until the player reports back.
                // Example: paused, a tap sets mClickPlay to 0 and calls onPlayOrPauseChange(true).
                mClickPlay = isPlay ? 1 : 0;
                onPlayOrPauseChangeListener.onPlayOrPauseChange(!isPlay);
            }
        });

    }

    @Override
    public void setOptionViewListener(OnOptListener onOptListener) {
        operationView().setOnOptListener(onOptListener);
    }

    @Override
    public void setMarkStatus(boolean status) {
        operationView().setMarkStatus(status);
    }

    @Override
    public void onPlaybackStatusChange(boolean isPlaying) {
        isPlay = isPlaying;
        playAnim(false);
    }

    @Override
    public void setProgress(int currentTime, int durationTime) {
        controlBar().setProgress(currentTime);
        controlBar().setDuration(durationTime);
    }

    public final void playAnim(boolean isPortrait) {
        if (playOrPauseCheckBox().isAnimating()) {
            playOrPauseCheckBox().cancelAnimation();
        }
        // The file follows the new state: not playing loads the pause animation, playing loads the
        // play animation.
        if (!isPlay) {
            playOrPauseCheckBox().setAnimation("lottie_player_pause.json");
        } else {
            playOrPauseCheckBox().setAnimation("lottie_player_play.json");
        }
        // After a tap the animation plays. With no tap before it, the icon jumps straight to its
        // last frame, so a status change from the player itself redraws without motion.
        if (mClickPlay > -1) {
            playOrPauseCheckBox().playAnimation();
        } else {
            playOrPauseCheckBox().setProgress(1f);
        }
        mClickPlay = -1;
    }

    public void setAlbumDetailVisible(boolean visible) {

    }

    /**
     * Shows the playing album's title, episode and brand (the artist's nickname); any of them may
     * still be null.
     */
    public void setBrandInfo(VideoAlbumInfo album, VideoAnthologyInfo video, VideoArtistLabelInfo artist) {
    }

    /**
     * The known parts joined with " · ": the title, "第N集" and the brand's nickname.
     */
    public final String brandText(String title, VideoAnthologyInfo video, VideoArtistLabelInfo artist) {
        // An empty or null title or nickname is skipped, and a null video drops the episode part;
        // with nothing left the result is an empty string. Example: title A, serial 3 and nickname
        // B give A, the formatted episode and B, joined by the separator.
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            parts.add(title);
        }
        if (video != null) {
            parts.add(getContext().getString(R.string.newbee_current_serial_no_format, video.getSerialno()));
        }
        if (artist != null && !TextUtils.isEmpty(artist.getNickname())) {
            parts.add(artist.getNickname());
        }
        return TextUtils.join(" · ", parts);
    }

    /**********************************************************************************************/

    public abstract void onCreateDataBinding();

    public abstract NBControlBar controlBar();

    public abstract NBOperationView operationView();

    public abstract LottieAnimationView playOrPauseCheckBox();

    public abstract View playFrontView();

    public abstract View playNextView();


    @Override
    public abstract void setVideoInfo(VideoBean videoBean);

    @Override
    public abstract void setAlbumInfo(AlbumBean albumBean);

    @Override
    public abstract void setTagClickListener(NBTagClickListener mTagClickListener);

    @Override
    public abstract void setAlbumDetailClickListener(View.OnClickListener albumDetailClickListener);

}
