/*
 * Shows vault cards in a stacked card layout loaded through NBVaultVM. Tapping a card preloads its
 * vertical image with rounded corners and then opens a NBVaultLabelFragment built from the card's
 * on-screen bounds. initData sends the list request, sets up the adapter and layout manager, and
 * observes the vault source. The loading mask covers both the initial request and each preload.
 * The close button posts event 20002 on the event bus.
 */
package com.cyvenor.newbee.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadListener;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeFragmentVaultBinding;
import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.ui.adapter.NBVaultAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.layoutManager.Align;
import com.cyvenor.newbee.ui.view.layoutManager.CardLayoutManager;
import com.cyvenor.newbee.ui.view.layoutManager.Config;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.newbee.vm.NBVaultVM;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: vault fragment
 *
 */
public class NBVaultFragment extends NBMvvmBaseFragment<NBVaultVM, NewbeeFragmentVaultBinding> {

    public NBVaultAdapter mAdapter;
    public CardLayoutManager mCardManager;

    @Override
    public Class<? extends NBVaultVM> viewModel() {
        return NBVaultVM.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int[] mImageViewSize = ScreenUtil.getScreenSize(mContext);
        int mImageViewWidth = mImageViewSize[0];
        // The preload height is 4:3 of the screen width, with the multiply done first so integer
        // division truncates once; a width of 1080 gives 1440.
        int mImageViewHeight = mImageViewWidth * 4 / 3;
        // The 25 dp corner radius is converted to pixels for the preload.
        int mRadius = ScreenUtil.dp2px(mContext, 25);
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
        // The request starts before the observer below is registered; LiveData hands its latest
        // value to a new observer, so a response that arrives early is not lost.
        mViewModel.vaultList();
        mAdapter = new NBVaultAdapter(mContext, new ArrayList<>());
        mDataBinding.rvCard.setAdapter(mAdapter);
        mDataBinding.rvCard.setHasFixedSize(true);
        mDataBinding.rvCard.setLayoutManager(provideLayoutManager());
        // Unlike the settings page, this event carries only the code 20002 and no payload.
        mDataBinding.ivClose.setOnClickListener(v -> NBEventBus.getDefault().send(new NBEvent<>(20002)));
        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                mDataBinding.loadingMask.setVisibility(View.VISIBLE);
                // Window coordinates of the tapped card become the rect given to the label
                // fragment; for example, loc (40, 300) on a 500 by 700 view gives Rect(40, 300,
                // 540, 1000).
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                Rect rect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
                NBVaultEntity itemData = mAdapter.getItemData(position);
                final NBVaultLabelFragment labelFragment = NBVaultLabelFragment.newInstance(rect, itemData);
                // The label fragment opens whether the preload succeeds or fails. A broken image
                // therefore still navigates, and the mask is cleared in both paths. A screen left
                // before the preload ends opens nothing.
                NBImageLoadService.preloadRadius(mContext, itemData.getVerticalImg(), mImageViewWidth, mImageViewHeight, mRadius, new NBImageLoadListener() {

                    @Override
                    public boolean onResourceReady() {
                        // The mask is cleared before the isAdded check, so it is hidden even when
                        // nothing opens. commitAllowingStateLoss avoids the exception a plain
                        // commit throws after state is saved.
                        mDataBinding.loadingMask.setVisibility(View.INVISIBLE);
                        if (!isAdded()) return false;
                        getChildFragmentManager().beginTransaction().replace(R.id.frame_container, labelFragment).addToBackStack(null).commitAllowingStateLoss();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed() {
                        mDataBinding.loadingMask.setVisibility(View.INVISIBLE);
                        if (!isAdded()) return false;
                        getChildFragmentManager().beginTransaction().replace(R.id.frame_container, labelFragment).addToBackStack(null).commitAllowingStateLoss();
                        return false;
                    }
                });
            }
        });
        // Observed with the fragment itself as owner. The mask is hidden for any status, but only
        // SUCCESS replaces the adapter's list, so a failure keeps whatever was shown.
        mViewModel.getVaultsSource().observe(this, data -> {
            mDataBinding.loadingMask.setVisibility(View.INVISIBLE);
            if (!(NBStateData.DataStatus.SUCCESS.equals(data.getStatus()))) {
                return;
            }
            List<NBVaultEntity> vaultEntities = data.getData();
            mAdapter.setNewInstance(vaultEntities);

        });

    }

    /**
     * Offsets and spacing are converted from dp, so the card stack scales with screen density. The
     * manager is also kept in mCardManager.
     */
    public final CardLayoutManager provideLayoutManager() {
        final Config config = new Config();
        config.secondaryScale = 1.0f;
        config.childScaleRatio = 0.34f;
        config.scaleRatio = 0.0f;
        config.maxStackCount = 1;
        config.childTranslationX = ScreenUtil.dp2px(mContext, 5);
        config.childTranslationY = ScreenUtil.dp2px(mContext, 28);
        config.initialStackCount = 0;
        config.space = ScreenUtil.dp2px(mContext, 42);
        config.align = Align.TOP;
        mCardManager = new CardLayoutManager(config, mContext);
        return mCardManager;
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_vault;
    }

    /**
     * Left empty because initData sets up every view through mDataBinding.
     */
    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

}
