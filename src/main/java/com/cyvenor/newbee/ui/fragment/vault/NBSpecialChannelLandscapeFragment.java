/*
 * Shows a paged list of choiceness film entries loaded through NBSpecialChannelLandscapeVM. The
 * view model and adapter are made in onCreate, the binding in onCreateView, and initView attaches
 * the adapter and a load-more helper to the list. initData registers the observer, shows the
 * loading mask and asks for the first page 200 ms later. Later pages come from onLoadMore, and
 * each result is appended to the adapter.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeFragmentSpecialChannelLandscapeBinding;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.ui.adapter.NBChoicenessLandscapeAdapter;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.vm.NBSpecialChannelLandscapeVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.List;

public class NBSpecialChannelLandscapeFragment extends NBCommonFragment implements ILoadMoreHelper.OnLoadMoreListener {
    public NBSpecialChannelLandscapeVM mViewModel;
    public NBChoicenessLandscapeAdapter mAdapter;
    public NewbeeFragmentSpecialChannelLandscapeBinding mDataBinding;
    public ILoadMoreHelper mLoadMoreHelper;
    public boolean isFirst = true;
    public int mTagId = 0;

    @Override
    public int screenType() {
        // Fixed at 0, and passed to every filmChoiceness call.
        return 0;
    }

    public NBSpecialChannelLandscapeFragment() {
    }



    public static NBSpecialChannelLandscapeFragment newInstance() {
        return new NBSpecialChannelLandscapeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBSpecialChannelLandscapeVM.class);
        // Built before the view exists so that initView can hand the same data list to the list
        // and the load-more helper.
        mAdapter = new NBChoicenessLandscapeAdapter(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_special_channel_landscape, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mDataBinding.rvFilm.setAdapter(mAdapter);
        mLoadMoreHelper = new LoadMoreHelper();
        mLoadMoreHelper.attachRecyclerView(mDataBinding.rvFilm, mAdapter.getData(), this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first request waits 200 ms and is dropped if the fragment is detached by then; item
        // change animations are removed from the list at the same moment.
        postDelay(() -> {
            if (!isDetached() && mViewModel != null) {
                mViewModel.filmChoiceness(true, screenType());
                RecyclerViewUtil.removeSimpleAnimator(mDataBinding.rvFilm);
            }
        }, 200);
        // SUCCESS appends the entries, hides the mask and ends loading. FAIL does the same
        // clean-up and shows an empty view whose retry asks for the first page again.
        mViewModel.getFilmLiveData().observe(this, new Observer<NBStateData<List<NBFilmChoicenessEntity.ListDTO>>>() {
            @Override

            public void onChanged(NBStateData<List<NBFilmChoicenessEntity.ListDTO>> listNBStateData) {
                if (listNBStateData.getStatus() == NBStateData.DataStatus.SUCCESS) {

                    mAdapter.addData(listNBStateData.getData());
                    hideLoadingView();
                    mLoadMoreHelper.endLoading();
                    // The footer needs both no more pages from the view model and at least 10
                    // items loaded.
                    if (!mViewModel.isHasMore() && mAdapter.getData().size() >= 10) {
                        FunctionViewExt.INSTANCE.renderFooter(mAdapter, mDataBinding.rvFilm, mContext,false);
                    }

                    if (isFirst) {
                        isFirst = false;
                    }
                } else if (listNBStateData.getStatus() == NBStateData.DataStatus.LOADING) {
                    mLoadMoreHelper.beganLoading();
                } else if (listNBStateData.getStatus() == NBStateData.DataStatus.FAIL) {
                    hideLoadingView();
                    mLoadMoreHelper.endLoading();
                    FunctionViewExt.INSTANCE.renderEmpty(listNBStateData.getFailStatus(), mAdapter, false,() -> {
                        mViewModel.filmChoiceness(true, screenType());
                        return null;
                    });
                }
            }
        });
        // Shown at once and hidden only by the first SUCCESS or FAIL, which comes after the
        // delayed request.
        showLoadingView();
        mDataBinding.rvFilm.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll exposures use stype 2, as in the portrait grid.
                    assignShowEvent(2);
                }
            }
        });

    }

    public final void assignShowEvent(int stype) {
    }

    @Override
    public void onLoadMore() {
        // false asks for the next page rather than restarting from the first.
        mViewModel.filmChoiceness(false, screenType());

    }

    public final void showLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }
}
