/*
 * Hosts a portrait vault screen in which a horizontal ViewPager2 of tag pages is paired with a tab
 * RecyclerView, and both read the same tag list held in mTabAdapter. The tag list is requested
 * from the view model after a short delay, and a successful result fills the tabs and refreshes
 * the pager. Pager swipes and tab clicks both update the selected flags and mCurrentIndex, so
 * either path keeps the strip, the pager and currentTagId in step. Page-view, click and exposure
 * events are reported alongside, and the exposure event marks each tab as exposed so it is
 * reported once.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultContainerPortraitBinding;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceTagItemEntity;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.adapter.NBFilmTabAdapter;
import com.cyvenor.newbee.ui.base.NBSimpleBaseFragment;
import com.cyvenor.newbee.ui.fragment.NBPortraitMenuContainerFragment;
import com.cyvenor.newbee.ui.fragment.NBSpecialChannelFragment;
import com.cyvenor.newbee.ui.fragment.search.NBSearchFragment;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.vm.NBFilmPieceVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.UUID;

public class NBVaultContainerPortraitFragment extends NBSimpleBaseFragment {

    public NewbeeFragmentVaultContainerPortraitBinding mDataBinding;
    public FragmentStateAdapter mAdapter;
    public NBFilmTabAdapter mTabAdapter;
    public NBFilmPieceVM mViewModel;
    /**
     * Screen height in pixels (index 1 of ScreenUtil's size array), used as the divisor when
     * scaling the shadow alpha.
     */
    public int mScreenHeight;

    /**
     * Index of the selected tab, starting at 0 to match the first page and the tag pre-selected on
     * load.
     */
    public int mCurrentIndex = 0;
    /**
     * Created in initData and reported again on every tab click with the extra stype and tabid
     * values.
     */
    public NBShowEvent mShowEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory with this fragment as owner scopes the view model to this fragment,
        // not to its activity.
        mViewModel = (new ViewModelProvider(this, (new ViewModelProvider.NewInstanceFactory()))).get(NBFilmPieceVM.class);
        mScreenHeight = ScreenUtil.getScreenSize(requireContext())[1];
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_vault_container_portrait, container, false);
        return mDataBinding.getRoot();
    }


    public void loadBlurBackground(String imageId) {
        NBImageLoadService.loadBlurImage(mDataBinding.blurBackground, imageId, 25);
    }


    public void showBlurBackgroundImageView() {
        mDataBinding.blurBackgroundContainer.setVisibility(View.VISIBLE);
        mDataBinding.gradientShadow.setVisibility(View.VISIBLE);
    }

    public void hideBlurBackgroundImageView() {
        mDataBinding.blurBackgroundContainer.setVisibility(View.GONE);
        mDataBinding.gradientShadow.setVisibility(View.GONE);
    }

    public void changeGradientShadowAlpha(float position) {
        NBLogService.d("NBVaultContainerPortraitFragment", "changeGradientShadowAlpha : " + position);
        // Alpha grows linearly with the offset and reaches 1 at one fortieth of the screen height;
        // with a 2000 px screen, position -25 gives 25/2000*40 = 0.5 and any offset of 50 or more
        // is clamped to 1.
        float alpha = Math.abs(position) / ((float) mScreenHeight) * 40;
        alpha = (alpha >= 1) ? 1 : (alpha <= 0) ? 0 : alpha;
        mDataBinding.gradientShadow.setAlpha(alpha);
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initAdapter();
        // Runs on swipes and on programmatic page changes; the blurred header shows only on the
        // first page.
        mDataBinding.vpContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mDataBinding.rvTab.scrollToPosition(position);
                notifySelect(position);
                mCurrentIndex = position;
                if (position == 0) {
                    showBlurBackgroundImageView();
                } else {
                    hideBlurBackgroundImageView();
                }
            }
        });
        // Tab clicks move the pager, select the tab, record the index and report a click before
        // the show event.
        mTabAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            mDataBinding.vpContainer.setCurrentItem(position);
            notifySelect(position);
            mCurrentIndex = position;
            reportClick(position);

            if (mShowEvent != null) {
                mShowEvent.addLob("stype",1);
                mShowEvent.addLob("tabid", mTabAdapter.getData().get(position).getTagId());
                mShowEvent.report();
            }
            mDataBinding.vpContainer.setCurrentItem(position, true);
        });
        mDataBinding.vpContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mDataBinding.vpContainer.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive.
        mDataBinding.vpContainer.setOffscreenPageLimit(1);
        RecyclerViewUtil.disableOverScrollMode(mDataBinding.vpContainer);

        mDataBinding.rvTab.setAdapter(mTabAdapter);
        // Each time the tab strip stops scrolling, tabs that have newly come into view are
        // reported with stype 2.
        mDataBinding.rvTab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignShowEvent(2);
                }
            }
        });

        NBViewCompat.expandTouchArea(mDataBinding.ivSearch, 100);
        mDataBinding.ivSearch.setOnClickListener(v ->
                startFragment(NBSearchFragment.newInstance(), R.id.search_container, true)
        );

        // 为头像设置间距
        compatMeEntranceMargin(mDataBinding.meEntrance);
        mDataBinding.meEntrance.setOnClickListener(v -> {
            Fragment parentFragment = getParentFragment();
            // The avatar click only acts when this fragment is hosted by
            // NBPortraitMenuContainerFragment; under any other parent it does nothing.
            if (parentFragment instanceof NBPortraitMenuContainerFragment) {
                ((NBPortraitMenuContainerFragment) parentFragment).showMeFragment();
            }
        });

        // With no user in the session, the entrance keeps its image from the layout until
        // onUserInfoChange runs.
        NBUserInfo userInfo = NBSessionManager.getSession().getUserInfo();
        if(userInfo != null) {
            NBImageLoadService.loadCircleImage(mDataBinding.meEntrance, userInfo.getAvatar(), R.drawable.newbee_mango_avatar);
        }
    }

    public final void compatMeEntranceMargin(View meEntrance) {
        ViewGroup.LayoutParams params = meEntrance.getLayoutParams();
        if (!(params instanceof ConstraintLayout.LayoutParams)) return;
        ConstraintLayout.LayoutParams tmpParams = ((ConstraintLayout.LayoutParams) params);
        // Right margin is the screen width divided by 12.5; on a 1080 px wide screen that is 86.4,
        // truncated to 86 px.
        tmpParams.rightMargin = (int) (ScreenUtil.getScreenSize(getContext())[0] / 12.5f);
        meEntrance.setLayoutParams(tmpParams);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        assignShowEvent();
        postDelay(() -> {
            // The delayed task re-checks the view model before requesting the tag data.
            if (mViewModel == null) return;
            mViewModel.getFilmPieceTabData();
        }, 200);
        mViewModel.filmPieceTagLiveData().observe(this, result -> {
            if (result.getStatus() == NBStateData.DataStatus.SUCCESS) {
                mDataBinding.clFail.setVisibility(View.GONE);
                mDataBinding.llContent.setVisibility(View.VISIBLE);
                // Pre-selecting the first tag matches pager page 0 and mCurrentIndex 0.
                result.getData().get(0).setSelected(true);
                // The page adapter reads its count and items from this same list, so notifying it
                // after addData lets the pager create the new pages.
                mTabAdapter.addData(result.getData());
                mAdapter.notifyDataSetChanged();
                mDataBinding.loadingMask.setVisibility(View.GONE);

                // Visible tab positions are only known once the strip has been laid out; before
                // that the layout manager returns -1 and assignShowEvent returns without
                // reporting.
                mH.postDelayed(() -> assignShowEvent(1), 300);
            } else if (result.getStatus() == NBStateData.DataStatus.FAIL) {
                mDataBinding.clFail.setVisibility(View.VISIBLE);
                mDataBinding.llContent.setVisibility(View.GONE);
                mDataBinding.loadingMask.setVisibility(View.GONE);
            }
        });
    }

    public final void initAdapter() {
        mTabAdapter = new NBFilmTabAdapter();
        mTabAdapter.setScreenType(1);
        mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // An empty tag list yields a blank placeholder page.
                if (mTabAdapter.getData().isEmpty()) return new Fragment();
                NBFilmPieceTagItemEntity dataBean = mTabAdapter.getData().get(position);
                // Mapping type 1 opens the special channel page; every other tag opens a content
                // page built from its id and name.
                if (dataBean.getMappingType() == 1) {
                    return NBSpecialChannelFragment.newInstance();
                }
                return NBFilmPieceContentPortraitFragment.newInstance(dataBean.getTagId(), dataBean.getTagName());
            }

            @Override
            public int getItemCount() {
                return mTabAdapter.getData().size();
            }
        };
    }

    public final void reportClick(int pos) {
        NBClickEvent clickEvent = NBClickEvent.create();
        clickEvent.setLabel("btn");
        // The click position is the fixed value 44; only the tab id changes per click.
        clickEvent.setPos(44);
        clickEvent.addLob("tabid",  mTabAdapter.getData().get(pos).getTagId());
        clickEvent.report();
    }

    /**
     * Sets the flag on exactly the chosen tab and clears it on all others, then redraws the whole
     * strip.
     */
    public final void notifySelect(int position) {
        for (int i = 0; i < mTabAdapter.getData().size(); i++) {
            mTabAdapter.getData().get(i).setSelected(i == position);
        }

        mTabAdapter.notifyDataSetChanged();
    }

    public final void assignShowEvent() {
        // 曝光上报
        mShowEvent = NBShowEvent.create();
        mShowEvent.setCntp("dm_lib");
        mShowEvent.addLob("smod", 2);
    }

    /**
     * Reports the visible tabs not yet exposed and marks them exposed, so a tab that scrolls out
     * and back is not counted twice; for example, if tabs at positions 2 to 4 are visible with ids
     * a, b, c and b was already exposed, tabid becomes "a#c".
     */
    public final void assignShowEvent(int stype) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDataBinding.rvTab.getLayoutManager();
            if (layoutManager == null || mTabAdapter.getData().isEmpty()) return;
            int firstIndex = layoutManager.findFirstVisibleItemPosition();
            int lastIndex = layoutManager.findLastVisibleItemPosition();
            // The layout manager returns -1 when nothing is laid out, so no exposure is sent.
            if (firstIndex < 0 || lastIndex < 0) return;
            StringBuilder tabid = new StringBuilder();
            StringBuilder sob = new StringBuilder();
            for (int i = firstIndex; i <= lastIndex; i++) {
                // Visible positions past the end of the data are skipped.
                if (i >= mTabAdapter.getData().size()) continue;
                NBFilmPieceTagItemEntity tab = mTabAdapter.getData().get(i);
                if (tab == null || tab.isExposed()) {
                    continue;
                }
                tab.setExposed(true);
                tabid.append(tab.getTagId());
                tabid.append("#");
                // Tabs with an empty sob still count in tabid but add nothing to sobs, so the two
                // lists need not line up.
                if (!TextUtils.isEmpty(tab.getSob())) {
                    sob.append(tab.getSob());
                    sob.append("#");
                }
            }
            // Returns when every visible tab had already been exposed.
            if (TextUtils.isEmpty(tabid)) return;
            // Removes the trailing '#' left by the loop.
            tabid.deleteCharAt(tabid.length() - 1);
            NBShowEvent showEvent = NBShowEvent.create();
            showEvent.setCntp("dm_record");
            showEvent.addLob("smod", 5);
            showEvent.addLob("stype", stype);
            showEvent.addLob("tabid", tabid);
            if (!TextUtils.isEmpty(sob)) {
                sob.deleteCharAt(sob.length() - 1);
                // The sobs value is only added when at least one tab had one.
                showEvent.addLob("sobs", sob);
            }
            showEvent.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendPvEvent() {
        NBPvEvent pvEvent = NBPvEvent.create();
        // Each page view gets a fresh random id.
        pvEvent.setPaid(UUID.randomUUID().toString());
        pvEvent.setCntp("dm_lib");
        pvEvent.report();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers the fragment being shown again by a hide/show transaction, when onResume does not
        // run.
        if (!hidden) {
            sendPvEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the page view while hidden, since onHiddenChanged reports it when the fragment is
        // shown.
        if (!isHidden()) {
            sendPvEvent();
        }
    }

    @Override
    public void onUserInfoChange(@Nullable NBUserInfo user) {
        super.onUserInfoChange(user);
        if(user != null) {
            // Clears the current image before loading the new user's avatar.
            mDataBinding.meEntrance.setImageResource(0);
            NBImageLoadService.loadCircleImage(mDataBinding.meEntrance, user.getAvatar(), R.drawable.newbee_mango_avatar);
        }else {
            mDataBinding.meEntrance.setImageResource(R.drawable.newbee_avatar_unlogin);
        }
    }

    /**
     * Requires the tag list to be loaded and mCurrentIndex to be within it; with no tags loaded,
     * get throws.
     */
    public String currentTagId() {
        // mCurrentIndex follows both tab clicks and swipes between pages.
        return mTabAdapter.getData().get(mCurrentIndex).getTagId();
    }
}
