/*
 * Landscape control panel: it inflates the landscape layout into mDB, answers the parent's
 * abstract view getters from that binding, and loads the album's cross image as the cover. It also
 * adds a definition (quality) picker. The control bar opens the picker, and a confirmed choice
 * closes it, tells the panel listener the chosen position and relabels the bar. Every getter below
 * returns a view from this one binding.
 */
package com.cyvenor.newbee.ui.view.player;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlPanelLandscapeBinding;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.ui.view.anim.SimpleAnimatorListener;
import com.cyvenor.newbee.ui.view.player.i.OnControlPanelListener;
import com.cyvenor.newbee.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class NBControlPanelLandscape extends NBControlPanel {
    /**
     * Set in onCreateDataBinding; every getter below reads from it, so none of them may be called
     * before the layout is inflated.
     */
    public NewbeeViewPlayerControlPanelLandscapeBinding mDB;

    public NBControlPanelLandscape(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBControlPanelLandscape(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateDataBinding() {
        // attachToRoot is true, so the landscape layout becomes this panel's child.
        mDB = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.newbee_view_player_control_panel_landscape, this, true);
    }

    @Override
    public void init() {
        super.init();
        // Labels for the picker's items, handed to it in this order by addItems below.
        List<String> list = new ArrayList<>();
        list.add("流畅");
        list.add("标清");
        list.add("高清");
        list.add("超清");
        list.add("蓝光");

        ((NBControlBarLandscape) mDB.controlLayer.controlBar()).setDefinitionListener(view -> defViewToggle(true));
        // The cast just above throws ClassCastException unless the bound control bar is an
        // NBControlBarLandscape; its definition listener opens the picker. This listener handles
        // what the picker reports back.
        mDB.dsDef.setOnDefinitionListener(new NBDefinitionPanel.OnDefinitionListener() {
            @Override
            public void onDefinition(@NonNull View view, int position, boolean confirmed, String label) {
                // The picker is closed and the panel listener is notified only when confirmed is
                // true. The control bar label is updated with label in both cases.
                if (confirmed) {
                    defViewToggle(false);
                    // Read the listener once into a local, so the null check and the call see the
                    // same value.
                    OnControlPanelListener listener = mControlPanelListener;
                    if (listener != null) {
                        listener.onDefinitionChange(position);
                    }
                }
                ((NBControlBarLandscape) mDB.controlLayer.controlBar()).setDefinition(label);
            }

            @Override
            public void onPanelHide() {
                // Dismissing the picker without a choice hides it the same way, so auto-hide is
                // scheduled again.
                defViewToggle(false);
            }
        });
        mDB.dsDef.addItems(list, 3);
    }

    public final void defViewToggle(boolean isShow) {
        if (isShow) {
            //进到这个ds的时候，移除自动隐藏的message
            removeMessage(MSG_AUTO_HIDE);
            mDB.dsDef.setVisibility(VISIBLE);
            // A 300 ms fade-in with no end listener; only defViewToggle(false) hides the picker
            // again.
            AnimationUtils.playFadeInTogether(300L, null, mDB.dsDef);
        } else {
            // Showing and hiding are paired. MSG_AUTO_HIDE is removed on show and posted again, 7000
            // ms later, only after the 300 ms fade-out ends. The panel therefore cannot auto-hide
            // while the picker is open.
            AnimationUtils.playFadeOutTogether(300L, new SimpleAnimatorListener() {
                @Override
                public void onAnimationStop(Animator animation) {
                    // GONE is applied only after the fade ends, so the fade-out stays visible.
                    mDB.dsDef.setVisibility(GONE);
                    // re-schedule the auto-hide message once the panel is gone
                    sendMessage(MSG_AUTO_HIDE, 7000);
                }
            }, mDB.dsDef);

        }
    }

    /**********************************************************************************************/

    @Override
    public View rootView() {
        // The view bound under the id root in the landscape layout.
        return mDB.root;
    }

    @Override
    public NBControlLayer controlLayer() {
        return mDB.controlLayer;
    }

    @Override
    public ProgressBar progressBar() {
        return mDB.defaultProgress;
    }

    @Override
    public View loadingView() {
        return mDB.loadingMask;
    }

    @Override
    public ImageView coverView() {
        return mDB.videoCover;
    }

    @Override
    public View seekContainer() {
        return mDB.seekContainer;
    }

    @Override
    public View shadowView() {
        return mDB.shadow;
    }

    @Override
    public SeekBar seekBar() {
        return mDB.seekBar;
    }

    @Override
    public TextView seekProgressTv() {
        return mDB.seekProgress;
    }

    @Override
    public TextView seekDurationTv() {
        return mDB.seekDuration;
    }

    @Override
    public View noticeSpeedUpView() {
        return mDB.noticeSpeedUp;
    }

    @Override
    public LottieAnimationView collectLottie() {
        return mDB.lottieMark;
    }

    @Override
    public int seekPrecision() {
        return 1_000_00;

    }

    @Override
    public void setAlbumInfo(AlbumBean albumBean) {
        super.setAlbumInfo(albumBean);
        // The parent runs for a null album too; only the cover load is skipped, so the previous
        // image stays in place.
        if (albumBean != null) {
            NBImageLoadService.load(getContext(), ImageConfigImpl.builder()
                    .imageView(coverView())
                    .url(albumBean.getCrossImg())
                    .build());
        }
    }
}
