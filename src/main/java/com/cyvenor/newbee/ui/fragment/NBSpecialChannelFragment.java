/*
 * Shows a paged vertical list of film topic entries loaded through NBSpecialChannelVM. initView
 * wires a LiveData observer, a load-more helper and the adapter. initData shows the loading mask
 * and requests the first page with true, and each onLoadMore from the helper requests a later page
 * with false. Every state the LiveData emits updates the mask, the helper's loading flag and the
 * footer or empty view. Banner page changes and accumulated scroll distance are forwarded to the
 * parent only when it is a NBVaultContainerPortraitFragment.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.ui.adapter.NBSpecialChannelAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnSpecialChannelItemClickListener;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.fragment.vault.NBVaultContainerPortraitFragment;
import com.cyvenor.newbee.ui.view.i.BannerPageChangeListener;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.VerticalListItemDecoration;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.vm.NBSpecialChannelVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @describe:专题频道
 */
public class NBSpecialChannelFragment extends NBCommonFragment {

    public RecyclerView mContentRv;
    public NBSpecialChannelVM mViewModel;
    public List<NBFilmChoicenessEntity.ListDTO> mDataset;
    public ILoadMoreHelper mLoadMoreHelper;
    public NBSpecialChannelAdapter mChannelAdapter;
    public View mLoadingMask;

    public static NBSpecialChannelFragment newInstance() {
        return new NBSpecialChannelFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params of the XML root are not resolved against a
        // container.
        return inflater.inflate(R.layout.newbee_fragment_special_channel,null);
    }

    @Override
    public void initView(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        mContentRv = view.findViewById(R.id.rv_film);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(true);
        mContentRv.setLayoutManager(layoutManager);
        mContentRv.addItemDecoration(new VerticalListItemDecoration(getContext(), 35.0F, 0));
        mLoadingMask = view.findViewById(R.id.loading_mask);

        // Passing this as the owner scopes the view model to this fragment's ViewModelStore, so it
        // is kept across configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        mViewModel = viewModelProvider.get(NBSpecialChannelVM.class);
        // The observer uses mChannelAdapter and mLoadMoreHelper, which are assigned further down
        // in this method, so they must be set before the first value is delivered. Tying it to the
        // view lifecycle stops updates once the view is destroyed.
        mViewModel.getFilmLiveData().observe(getViewLifecycleOwner(), new Observer<NBStateData<List<NBFilmChoicenessEntity.ListDTO>>>() {
            @Override
            public void onChanged(NBStateData<List<NBFilmChoicenessEntity.ListDTO>> listStateData) {
                if (listStateData.getStatus() == NBStateData.DataStatus.SUCCESS) {
                    mLoadingMask.setVisibility(View.GONE);
                    List<NBFilmChoicenessEntity.ListDTO> data = listStateData.getData();
                    mChannelAdapter.addData(data);
                    // The footer appears only when there are no more pages and more than 10 items
                    // are shown; with 8 items and no more pages, no footer is drawn.
                    if (!mViewModel.isHasMore() && mChannelAdapter.getData().size() > 10) {
                        FunctionViewExt.INSTANCE.renderFooter(mChannelAdapter, mContentRv, mContext, true);
                    }

                    // Ending the loading state lets the helper fire onLoadMore again.
                    mLoadMoreHelper.endLoading();
                } else if (listStateData.getStatus() == NBStateData.DataStatus.FAIL) {
                    mLoadingMask.setVisibility(View.GONE);
                    mLoadMoreHelper.endLoading();
                    // The fail status picks the empty view. Its retry action reloads from the
                    // first page with true, and returning null satisfies the Kotlin
                    // Function0<Unit> signature.
                    FunctionViewExt.INSTANCE.renderEmpty(listStateData.getFailStatus(), mChannelAdapter, true, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            mViewModel.filmChoiceness(true, screenType());
                            return null;
                        }
                    });
                    // On failure the footer depends only on the item count, not on whether more
                    // pages exist.
                    if (mChannelAdapter.getData().size() > 10) {
                        FunctionViewExt.INSTANCE.renderFooter(mChannelAdapter, mContentRv, mContext, true);
                    }
                } else if (listStateData.getStatus() == NBStateData.DataStatus.LOADING) {
                    // LOADING only marks the helper busy; the mask is left as it is.
                    mLoadMoreHelper.beganLoading();
                }
            }
        });

        mLoadMoreHelper = new LoadMoreHelper();
        mDataset = new ArrayList<>();
        // The cast holds because mDataset was created as an ArrayList just above.
        mLoadMoreHelper.attachRecyclerView(mContentRv, (ArrayList<NBFilmChoicenessEntity.ListDTO>) mDataset, new ILoadMoreHelper.OnLoadMoreListenerEnhance() {
            // Running total of vertical scroll passed to the parent as the shadow alpha input. For
            // example, scrolling down 120 and then up 40 passes 80. It only grows while the parent
            // is the vault container.
            int mDy;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                Fragment parentFragment = NBSpecialChannelFragment.this.getParentFragment();
                if (parentFragment instanceof NBVaultContainerPortraitFragment) {
                    mDy += dy;
                    ((NBVaultContainerPortraitFragment) parentFragment).changeGradientShadowAlpha(mDy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onLoadMore() {
                // Later pages are requested with false, unlike the first-page and retry calls.
                mViewModel.filmChoiceness(false, screenType());
            }
        });

        mChannelAdapter = new NBSpecialChannelAdapter(requireContext());
        mChannelAdapter.setBannerPageChangeListener(new BannerPageChangeListener() {
            @Override
            public void onPageChange(int position, String imageUrl) {
                // The banner's current image URL becomes the parent's blurred background.
                notifyParentBackgroundChange(imageUrl);
            }
        });
        mChannelAdapter.setOnItemClickListener(new OnSpecialChannelItemClickListener() {
            @Override
            public void onItemClick(VideoAlbumInfo cell, int outerIndex, int innerIndex) {

                // The vertical album id is preferred; if it is null or empty, the horizontal id is
                // used and isVertical becomes false.
                String albumId = cell.getVerticalAlbumId();
                boolean isVertical = true;
                if (TextUtils.isEmpty(albumId)) {
                    albumId = cell.getHorizontalAlbumId();
                    isVertical = false;
                }

                // After navigation, the callback closes the portrait popup after a delay;
                // returning null satisfies the Kotlin Unit return.
                SupPageRouter.INSTANCE.navigation(
                        mContext,
                        albumId,
                        isVertical,
                        () -> {
                            // 跳转到剧集后 收起浮窗
                            NBPortraitContainerPop.Companion.closePopupDelay();
                            return null;
                        });
            }
        });
        mContentRv.setAdapter(mChannelAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The mask stays visible until the observer receives SUCCESS or FAIL.
        mLoadingMask.setVisibility(View.VISIBLE);
        mViewModel.filmChoiceness(true, screenType());
    }

    /**
     * Does nothing unless the parent is a NBVaultContainerPortraitFragment.
     */
    public final void notifyParentBackgroundChange(String imageUrl) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NBVaultContainerPortraitFragment) {
            ((NBVaultContainerPortraitFragment) parentFragment).loadBlurBackground(imageUrl);
        }
    }
}
