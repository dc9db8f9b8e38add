/*
 * Portrait feed player built on NBFeedSimpleFragment: onCreateView inflates its own binding and
 * creates NBFeedPlayerVM, and the overrides then hand the base class its adapter, player UI
 * helper, list, view model and views. The vault, film-intro and brand-description handlers open
 * XPopup popups only in portrait; each disables switching on NBPlayerActivity, pauses playback
 * when shown, and on dismiss resumes and re-enables switching. The settings popup has no such
 * callback. hasPopShow and toggleUi read the four popup fields, which always hold the most
 * recently opened popup of each kind.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentFeedPlayerBinding;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.model.video.NBFeedVideoInfoLocal;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.activity.NBPlayerActivity;
import com.cyvenor.newbee.ui.activity.NBShareLandscapeActivity;
import com.cyvenor.newbee.ui.activity.NBSharePortraitActivity;
import com.cyvenor.newbee.ui.adapter.NBFeedPlayerAdapter;
import com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView;
import com.cyvenor.newbee.ui.view.player.NBPlayerUIHelper;
import com.cyvenor.newbee.ui.view.player.i.INBPlayerUI;
import com.cyvenor.newbee.ui.view.player.i.OnChooseEpisodesListener;
import com.cyvenor.newbee.ui.view.pop.BrandDescPop;
import com.cyvenor.newbee.ui.view.pop.FilmIntroPop;
import com.cyvenor.newbee.ui.view.pop.SettingPop;
import com.cyvenor.newbee.ui.view.pop.VaultPop;
import com.cyvenor.newbee.vm.NBFeedPlayerVM;

import java.util.List;

public class NBPortraitPlayerFragment extends NBFeedSimpleFragment {
    public NBFeedPlayerVM mViewModel;

    public NewbeeFragmentFeedPlayerBinding mDataBinding;
    /**
     * Each of these four is replaced on every open, so hasPopShow and toggleUi see only the latest
     * popup of that kind.
     */
    public BasePopupView mSettingPop;
    public BasePopupView mVaultPop;
    public BasePopupView mFilmPop;
    public BasePopupView mBrandDescPop;
    public static final String MENU_TAG = NBLandscapeMenuContainerFragment.class.getSimpleName();
    public static final String DESC_TAG = NBBrandDescLandscapeFragment.class.getSimpleName();
    public static final String FILM_INTRO_TAG = NBFilmIntroLandscapeFragment.class.getSimpleName();

    /**
     * An empty Bundle is still set, so getArguments is non-null for this fragment.
     */
    public static NBPortraitPlayerFragment newInstance() {

        Bundle args = new Bundle();
        NBPortraitPlayerFragment fragment = new NBPortraitPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields are assigned only here, so feedViewpager, viewModel and the view accessors
        // return null if used before onCreateView.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_feed_player, container, false);
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBFeedPlayerVM.class);
        return mDataBinding.getRoot();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public NBFeedPlayerAdapter initAdapter(List<NBFeedItemVideoEntityLocal> tempData) {
        return new NBFeedPlayerAdapter(tempData, mContext);
    }

    @Override
    public INBPlayerUI initPlayerUIHelper(
        NBFeedSimpleFragment fragment,
        VideoAlbumInfo albumInfo,
        VideoAnthologyInfo anthologyInfo,
        NBPlayer playerProxy,
        ViewDataBinding dataBinding) {
        // dataBinding must be a NewbeeItemFeedPlayerBinding or the cast throws; the helper
        // receives only its controlPanel.
        return new NBPlayerUIHelper(fragment, albumInfo, anthologyInfo, playerProxy, ((NewbeeItemFeedPlayerBinding)dataBinding).controlPanel);
    }

    @Override
    public RecyclerView feedViewpager() {
        return mDataBinding.feedViewpager;
    }

    @Override
    public NBFeedPlayerVM viewModel() {
        return mViewModel;
    }

    @Override
    public void onShowFilmLib() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((NBPlayerActivity)getActivity()).enableSwitch(false);
        // Switching is disabled before this orientation check; in landscape the method returns
        // without showing a popup.
        if (getActivity() instanceof NBPlayerActivity && ((NBPlayerActivity)getActivity()).isLandscape()) {
            return;
        }
        final VaultPop vaultPop = new VaultPop(getActivity());
        // An outside tap reports pos 52 with the playing video's vid, or an empty string when
        // nothing is playing.
        vaultPop.setOnOutsideClickListener(() -> {
            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(52);
            event.addLob("vid", mCurrentPlayVideo == null ? "" : mCurrentPlayVideo.getVid());
            event.report();
        });
        // Unlike the film-intro and brand popups, this one is kept after dismissal, so mVaultPop
        // still refers to it once closed.
        mVaultPop = new XPopup.Builder(getActivity())
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof NBPlayerActivity) {
                        ((NBPlayerActivity)activity).sendPvEvent();
                    }
                    resume();
                    if (activity instanceof NBPlayerActivity) {
                        ((NBPlayerActivity)activity).enableSwitch(true);
                    }
                }

                @Override
                public boolean onBackPressed(BasePopupView popupView) {
                    // The vault view handles the back press first; the default popup behaviour
                    // applies only when it declines.
                    if (vaultPop.onBackPressed()) {
                        return true;
                    }
                    return super.onBackPressed(popupView);
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    pause();
                }
            })
            .asCustom(vaultPop);
        mVaultPop.show();
    }

    @Override
    public void onShowFilmIntro() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((NBPlayerActivity)getActivity()).enableSwitch(false);
        if (getActivity() instanceof NBPlayerActivity && ((NBPlayerActivity)getActivity()).isLandscape()) {
            return;
        }
        // mCurrentItemData is read without a null check here, so it must be set before this
        // handler runs.
        VideoAlbumInfo data = mCurrentItemData.getMasterAlbumInfo();
        NBFeedVideoInfoLocal videoInfo = mCurrentItemData.getVideoInfo();
        // The current video info is wrapped as an episode and passed to FilmIntroPop together with
        // the album id.
        VideoAnthologyInfo playingEpisode = new VideoAnthologyInfo(videoInfo);
        mFilmPop = new XPopup.Builder(getActivity())
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof NBPlayerActivity) {
                        ((NBPlayerActivity)activity).sendPvEvent();
                    }
                    resume();
                    ((NBPlayerActivity)getActivity()).enableSwitch(true);
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    pause();
                }
            }).asCustom(new FilmIntroPop(getActivity(), data.getAlbumId(), playingEpisode, new OnChooseEpisodesListener() {
                @Override
                public void onChooseEpisodes(VideoAnthologyInfo entity) {
                    //基于选集的方式切换
                    onNextEpisode(entity);
                    //延迟dismiss
                    mFilmPop.delayDismiss(50);
                }
            }));
        // Choosing an episode in this popup switches playback via onNextEpisode, then closes the
        // popup 50 ms later.
        mFilmPop.show();
    }

    /**
     * Switching is disabled here and not re-enabled in this method; landscape opens the landscape
     * share screen with provideShare(0), portrait the portrait one with provideShare(1).
     */
    @Override
    public void share() {
        ((NBPlayerActivity)getActivity()).enableSwitch(false);
        if (getActivity() instanceof NBPlayerActivity && ((NBPlayerActivity)getActivity()).isLandscape()) {
            NBShareLandscapeActivity.Companion.start(mContext, provideShare(0));
            return;
        }
        NBSharePortraitActivity.Companion.start(mContext, provideShare(1));
    }

    @Override
    public NBCommonLoadErrorView errorView() {
        return mDataBinding.loadErrorView;
    }

    @Override
    public View menu() {
        return mDataBinding.menu;
    }

    @Override
    public LottieAnimationView lottieView() {
        return mDataBinding.lvMenu;
    }

    @Override
    public void onShowBrandDesc() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Returns before switching is disabled, since the brand entity below is built from the
        // current item's artist uuid and album cross image.
        if (mCurrentItemData == null) {
            return;
        }
        ((NBPlayerActivity)getActivity()).enableSwitch(false);
        if (getActivity() instanceof NBPlayerActivity && ((NBPlayerActivity)getActivity()).isLandscape()) {
            return;
        }
        mBrandDescPop = new XPopup.Builder(getActivity())
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    pause();
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    resume();
                    ((NBPlayerActivity)getActivity()).enableSwitch(true);
                }
            }).asCustom(new BrandDescPop(getActivity(), NBSubscribeEntity.createBrandEntity(mCurrentItemData.getArtistLabelInfo().getUuid(), mCurrentItemData.getMasterAlbumInfo().getCrossImg())));
        mBrandDescPop.show();
    }

    /**
     * No popup callback is set, so opening or closing settings neither pauses nor resumes playback
     * and leaves switching unchanged.
     */
    @Override
    public void onShowSetting() {
        if (getActivity() instanceof NBPlayerActivity && ((NBPlayerActivity)getActivity()).isLandscape()) {
            return;
        }
        NBSettingPortraitFragment fragment = new NBSettingPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("_show_close_", true);
        fragment.setArguments(bundle);
        // The close listener dismisses mSettingPop only if it is currently showing.
        fragment.setOnCloseListener(() -> {
            if (mSettingPop != null && mSettingPop.isShow()) {
                mSettingPop.dismiss();
            }
        });
        mSettingPop = new XPopup.Builder(getContext())
            .hasShadowBg(true)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .asCustom(new SettingPop(getActivity()));
        mSettingPop.show();
    }

    /**
     * Checks brand, film, vault and settings popups in turn; false when none is held or none is
     * showing.
     */
    @Override
    public boolean hasPopShow() {
        if (mBrandDescPop != null && mBrandDescPop.isShow()) {
            return true;
        }
        if (mFilmPop != null && mFilmPop.isShow()) {
            return true;
        }
        if (mVaultPop != null && mVaultPop.isShow()) {
            return true;
        }
        if (mSettingPop != null && mSettingPop.isShow()) {
            return true;
        }

        return false;
    }

    @Override
    public void toggleUi(boolean isFull) {
        super.toggleUi(isFull);
        // Leaving full mode dismisses the vault popup now and checks again 200 ms later, closing
        // it if it is still showing then.
        if (!isFull) {
            if (mVaultPop != null && mVaultPop.isShow()) {
                mVaultPop.dismiss();
            }
            postDelay(() -> {
                if (mVaultPop != null && mVaultPop.isShow()) {
                    mVaultPop.dismiss();
                }
            }, 200);
        }
    }

    @Override
    public int screenType() {
        return 1;
    }

}
