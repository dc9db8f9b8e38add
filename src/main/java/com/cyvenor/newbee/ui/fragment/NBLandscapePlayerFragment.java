/*
 * Landscape version of the feed player that adds a slide-in side menu. onCreateView inflates the
 * landscape layout and a NBFeedPlayerVM, and the overridden hooks give the base class the
 * landscape adapter, a player UI helper bound to the item's control panel, the feed RecyclerView
 * and the error view. Library, film intro and brand description requests each place one child
 * fragment in fl_menu through openMenu, while the feed list is animated aside. Tapping
 * touchCloseView calls closeMenu, which animates back, and when that animation finishes,
 * closeEvent removes the menu fragment. mMenuHelper is created in initData, so openMenu and
 * closeMenu depend on initData having run.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.databinding.NewbeeFragmentFeedPlayerLandscapeBinding;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBinding;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.activity.NBPlayerActivity;
import com.cyvenor.newbee.ui.activity.NBShareLandscapeActivity;
import com.cyvenor.newbee.ui.adapter.NBFeedPlayerAdapter;
import com.cyvenor.newbee.ui.adapter.NBFeedPlayerLandscapeAdapter;
import com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView;
import com.cyvenor.newbee.ui.view.player.NBPlayerUIHelper;
import com.cyvenor.newbee.ui.view.player.i.INBPlayerUI;
import com.cyvenor.newbee.utils.MenuHelper;
import com.cyvenor.newbee.vm.NBFeedPlayerVM;

import java.util.List;

import kotlin.Unit;

public class NBLandscapePlayerFragment extends NBFeedSimpleFragment {

    /**
     * Fragment tags used to find the current menu child again in tryRemoveFragments.
     */
    public static final String MENU_TAG = NBLandscapeMenuContainerFragment.class.getSimpleName();

    public static final String DESC_TAG = NBBrandDescLandscapeFragment.class.getSimpleName();

    public static final String FILM_INTRO_TAG = NBFilmIntroLandscapeFragment.class.getSimpleName();

    public MenuHelper mMenuHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, and the fragment returns the root view as its
        // view.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_feed_player_landscape, container, false);
        // NewInstanceFactory creates NBFeedPlayerVM through its no-argument constructor, scoped to
        // this fragment.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBFeedPlayerVM.class);
        return mDataBinding.getRoot();
    }

    public NewbeeFragmentFeedPlayerLandscapeBinding mDataBinding;

    public NBFeedPlayerVM mViewModel;

    @Override
    public LottieAnimationView lottieView() {
        return null;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The overlay is shown only while a menu is open, so any tap outside the menu closes it.
        mDataBinding.touchCloseView.setOnClickListener((v) -> closeMenu());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mMenuHelper = new MenuHelper();
        mMenuHelper.config(mContext);
    }

    @Override
    public NBFeedPlayerAdapter initAdapter(List<NBFeedItemVideoEntityLocal> useBehindAdapter) {
        return new NBFeedPlayerLandscapeAdapter(useBehindAdapter, mContext);
    }

    @Override
    public int screenType() {
        // Screen type 0 is the value this landscape variant reports to the shared feed code.
        return 0;
    }

    @Override
    public INBPlayerUI initPlayerUIHelper(NBFeedSimpleFragment needBindFragment, VideoAlbumInfo albumInfo,
                                          VideoAnthologyInfo anthologyInfo, NBPlayer playController, ViewDataBinding bindInflateView) {
        // The bound item view is cast to the landscape item binding so the helper drives that
        // item's control panel.
        return new NBPlayerUIHelper(needBindFragment, albumInfo, anthologyInfo, playController, ((NewbeeItemFeedPlayerLandscapeBinding) bindInflateView).controlPanel);
    }

    @Override
    public RecyclerView feedViewpager() {
        return mDataBinding.feedViewpager;
    }

    @Override
    public View menu() {
        return null;
    }

    @Override
    public NBFeedPlayerVM viewModel() {
        return mViewModel;
    }

    @Override
    public void onShowFilmLib() {
        // Menus open only when hosted by NBPlayerActivity; in any other host the request is
        // ignored.
        if (getActivity() != null && getActivity() instanceof NBPlayerActivity) {
            openMenu(NBLandscapeMenuContainerFragment.Companion.newInstance(), MENU_TAG);
        }
    }

    @Override
    public void onShowFilmIntro() {
        if (getActivity() != null && getActivity() instanceof NBPlayerActivity) {
            // Passes the current item's master album id so the intro page knows which album to
            // show.
            openMenu(NBFilmIntroLandscapeFragment.newInstance(mCurrentItemData.getMasterAlbumInfo().getAlbumId()), FILM_INTRO_TAG);
        }
    }

    @Override
    public void share() {
        // Uses the landscape share screen with share data from provideShare(0).
        NBShareLandscapeActivity.Companion.start(mContext, provideShare(0));
    }

    @Override
    public void onShowBrandDesc() {
        if (getActivity() != null && getActivity() instanceof NBPlayerActivity) {
            // The brand entity is built from the artist label's uuid and the album's cross image,
            // and true is passed as the second argument of newInstanceLock.
            openMenu(
                    NBBrandDescLandscapeFragment.Companion.newInstanceLock(
                            NBSubscribeEntity.createBrandEntity(
                                    mCurrentItemData.getArtistLabelInfo().getUuid(),
                                    mCurrentItemData.getMasterAlbumInfo().getCrossImg()
                            ),
                            true
                    ),
                    DESC_TAG
            );
        }
    }

    @Override
    public void onShowSetting() {

    }

    /**
     * Does nothing while openAnimBlock() is true; otherwise it starts the open animation, shows
     * the close overlay, signals the video scale change and swaps f into fl_menu.
     */
    public final void openMenu(Fragment f, String tag) {
        if (mMenuHelper.openAnimBlock()) {
            return;
        }
        // A pivot at x = 0 keeps the list's left edge fixed under any scale the animator applies.
        feedViewpager().setPivotX(0);
        mMenuHelper.startOpenAnimator(feedViewpager(), mDataBinding.flMenu, animation -> openEvent());

        mDataBinding.touchCloseView.setVisibility(View.VISIBLE);
        notifyLandscapeVideoScale(true);
        // replace removes any fragment already in fl_menu, so only one menu child exists at a
        // time; commitNowAllowingStateLoss runs the change at once, even after state has been
        // saved.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_menu, f, tag)
                .commitNowAllowingStateLoss();
    }

    /**
     * The overlay is hidden and the video scale is reset right away, while the child fragment is
     * removed only when the close animation ends.
     */
    public void closeMenu() {
        if (mMenuHelper.closeAnimBlock()) {
            return;
        }
        mMenuHelper.startCloseAnimator(feedViewpager(), mDataBinding.flMenu, animation -> closeEvent());
        mDataBinding.touchCloseView.setVisibility(View.GONE);
        notifyLandscapeVideoScale(false);
    }

    @Override
    public NBCommonLoadErrorView errorView() {
        return mDataBinding.loadErrorView;
    }

    /**
     * Returns Unit so it can serve as the result of the animation-end lambda passed to MenuHelper;
     * opening needs no extra work.
     */
    public final Unit openEvent() {

        return null;
    }

    public final Unit closeEvent() {
        tryRemoveFragments();
        return null;
    }

    /**
     * Checks the menu, brand description and film intro tags in that order and removes only the
     * first one it finds. The library menu first has recyclerData() called on it before it is
     * removed.
     */
    public final void tryRemoveFragments() {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment menu = fm.findFragmentByTag(MENU_TAG);
        if (menu != null) {
            ((NBLandscapeMenuContainerFragment) menu).recyclerData();
            fm.beginTransaction().remove(menu).commitNowAllowingStateLoss();
            return;
        }
        Fragment desc = fm.findFragmentByTag(DESC_TAG);
        if (desc != null) {
            fm.beginTransaction().remove(desc).commitNowAllowingStateLoss();
            return;
        }
        Fragment filmIntro = fm.findFragmentByTag(FILM_INTRO_TAG);
        if (filmIntro != null) {
            fm.beginTransaction().remove(filmIntro).commitNowAllowingStateLoss();
        }

    }

}
