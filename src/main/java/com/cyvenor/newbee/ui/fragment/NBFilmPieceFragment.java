/*
 * Lists film pieces in a vertical paged list, with a search entry and an avatar entry that opens
 * the user page. The view model is created and observed in onCreate. onViewCreated wires the views
 * and, after 200 ms, requests the first page with mRefresh set to true. onLoadMore clears mRefresh
 * and asks for the next page. onData replaces or appends items according to that flag, adds a
 * no-more-data footer once, and on failure renders an empty view with a retry. A page view is
 * reported whenever the fragment becomes visible, either by resuming while not hidden or by being
 * unhidden.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceListEntity;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.adapter.NBFilmPieceAdapter;
import com.cyvenor.newbee.ui.base.NBRootFragment;
import com.cyvenor.newbee.ui.fragment.search.NBSearchFragment;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.VerticalListItemDecoration;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.vm.NBFilmPieceVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.UUID;

public class NBFilmPieceFragment extends NBRootFragment implements ILoadMoreHelper.OnLoadMoreListener {

    public RecyclerView mFilmPieceRecycler;
    /**
     * Null until onCreateView runs, which is why showLoadingMask and hideLoadingMask check it.
     */
    public View mLoadingMask;
    public ImageView mMeEntrance;
    public ImageView mSearchEntrance;

    /**
     * Created and observed in onCreate with the fragment itself as lifecycle owner, so the
     * observer outlasts view recreation.
     */
    public NBFilmPieceVM mViewModel;

    public NBFilmPieceAdapter mFilmPieceAdapter;

    public ILoadMoreHelper mLoadMoreHelper;

    /**
     * True for the first load, false after onLoadMore. onData uses it to choose between replacing
     * and appending, and to decide whether LOADING shows the mask.
     */
    public boolean mRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new NBFilmPieceVM();
        mViewModel.filmPieceLiveData().observe(this, this::onData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newbee_fragment_film_piece, container, false);
        mFilmPieceRecycler = rootView.findViewById(R.id.film_lib_listview);
        mLoadingMask = rootView.findViewById(R.id.loading_mask);
        mMeEntrance = rootView.findViewById(R.id.me_entrance);
        mSearchEntrance = rootView.findViewById(R.id.search);
        compatMeEntranceMargin(mMeEntrance);
        return rootView;
    }

    /**
     * 对marginRight进行处理
     */
    public final void compatMeEntranceMargin(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = (int) (ScreenUtil.getScreenSize(getContext())[0] / 12.5f);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onUserInfoChange(@Nullable NBUserInfo nbUserInfo) {
        super.onUserInfoChange(nbUserInfo);
        if (nbUserInfo != null) {
            //用户头像显示在圆形框里
            mMeEntrance.setImageResource(0);
            NBImageLoadService.loadCircleImage(mMeEntrance, nbUserInfo.getAvatar(), R.drawable.newbee_mango_avatar);
        } else {
            // No user means the logged-out image.
            mMeEntrance.setImageResource(R.drawable.newbee_avatar_unlogin);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.me_entrance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment parentFragment = getParentFragment();
                // The user page opens only when the parent is the portrait menu container. Under
                // any other parent the tap does nothing.
                if (parentFragment instanceof NBPortraitMenuContainerFragment) {
                    ((NBPortraitMenuContainerFragment) parentFragment).showMeFragment();
                }
            }
        });

        mFilmPieceRecycler.addItemDecoration(new VerticalListItemDecoration(mContext, 42, 0));
        mFilmPieceRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mFilmPieceAdapter = new NBFilmPieceAdapter(mContext);
        mFilmPieceAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Rows that are null or have no first album ignore the tap.
            if (mFilmPieceAdapter.getData().get(position) != null && mFilmPieceAdapter.getData().get(position).getFirstAlbum() != null) {
                String albumId = mFilmPieceAdapter.getData().get(position).getFirstAlbum().getVerticalAlbumId();
                boolean isVerticalAlbum = true;
                // The vertical album id is preferred. When it is empty, the horizontal id is used
                // and the router is told the album is not vertical.
                if (TextUtils.isEmpty(albumId)) {
                    albumId = mFilmPieceAdapter.getData().get(position).getFirstAlbum().getHorizontalAlbumId();
                    isVerticalAlbum = false;
                }
                //上报点击
                NBClickEvent event = NBClickEvent.create();
                event.setLabel("img");
                event.setPos(45);
                event.addLob("plid", albumId);
                event.report();
                // The trailing callback closes the portrait popup through closePopupDelay. It
                // returns null because the Kotlin function type expects a return value.
                SupPageRouter.INSTANCE.navigation(mContext, albumId, isVerticalAlbum, () -> {
                    // 收起
                    NBPortraitContainerPop.Companion.closePopupDelay();
                    return null;
                });
            }
        });

        mFilmPieceRecycler.setAdapter(mFilmPieceAdapter);
        mLoadMoreHelper = new LoadMoreHelper();
        // The helper gets the adapter's own data list and calls back onLoadMore. beganLoading and
        // endLoading in onData tell it when a request is in flight.
        mLoadMoreHelper.attachRecyclerView(mFilmPieceRecycler, mFilmPieceAdapter.getData(), this);

        mRefresh = true;
        // 延迟加载数据
        postDelay(new Runnable() {
            @Override
            public void run() {
                // Skipped when the fragment was detached during the 200 ms wait.
                if (!isDetached() && mViewModel != null) {
                    mViewModel.getFilmPieceData(mRefresh);
                    RecyclerViewUtil.removeSimpleAnimator(mFilmPieceRecycler);
                }
            }
        }, 200);

        // Only a logged-in user changes the entrance image here. Later changes arrive through
        // onUserInfoChange.
        NBUserInfo nbUserInfo = NBSessionManager.getSession().getUserInfo();
        if (nbUserInfo != null) {
            NBImageLoadService.loadCircleImage(mMeEntrance, nbUserInfo.getAvatar(), R.drawable.newbee_mango_avatar);
        }

        // 设置点击区域
        NBViewCompat.expandTouchArea(mSearchEntrance, 100);

        mSearchEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(NBSearchFragment.newInstance(), R.id.search_container, true);
            }
        });
    }

    public final void onData(NBStateData<NBFilmPieceListEntity> stateData) {
        switch (stateData.getStatus()) {
            case SUCCESS:
                // 成功
                if (mRefresh) {
                    // A refresh replaces the whole list, while a load-more appends the new page
                    // after the existing items.
                    mFilmPieceAdapter.setNewInstance(stateData.getData().getList());
                } else {
                    mFilmPieceAdapter.addData(stateData.getData().getList());
                }
                // The footer is added once. The list's parent is passed only so the inflated
                // footer gets matching layout params, and it is not attached to that parent.
                if (!mFilmPieceAdapter.hasFooterLayout()) {
                    if (mFilmPieceRecycler != null && mFilmPieceRecycler.getParent() != null) {
                        mFilmPieceAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.newbee_footer_no_more_data, (ViewGroup) mFilmPieceRecycler.getParent(), false));
                    }
                }
                hideLoadingMask();
                // Reports the finished request so the helper can trigger the next page.
                mLoadMoreHelper.endLoading();
                break;
            case LOADING:
                // Only a refresh covers the screen with the mask. A load-more shows just the
                // helper's loading state.
                if (mRefresh) {
                    showLoadingMask();
                }
                mLoadMoreHelper.beganLoading();
                break;
            case FAIL:
                mLoadMoreHelper.endLoading();
                hideLoadingMask();
                // Renders the failure state into the adapter. Its retry asks the view model for
                // data with refresh set to true.
                FunctionViewExt.INSTANCE.renderEmpty(stateData.getFailStatus(), mFilmPieceAdapter, true, () -> {
                    mViewModel.getFilmPieceData(true);
                    return null;
                });
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏loading mask
     */
    public final void hideLoadingMask() {
        if (mLoadingMask == null) {
            return;
        }
        mLoadingMask.setVisibility(View.GONE);
    }

    /**
     * 显示loading mask
     */
    public final void showLoadingMask() {
        if (mLoadingMask == null) {
            return;
        }
        mLoadingMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        if (mViewModel != null) {
            // Cleared before the request so that the resulting SUCCESS and LOADING states are
            // treated as an append.
            mRefresh = false;
            mViewModel.getFilmPieceData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again after being hidden counts as a new page view.
        if (!hidden) {
            sendPvEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden is not counted, so this page reports nothing while another page
        // covers it.
        if (!isHidden()) {
            sendPvEvent();
        }
    }

    /**
     * 上报页面浏览事件
     */
    public final void sendPvEvent() {
        // Each call gets a fresh random page id. The tag id sent with it is always 0 on this list.
        NBPvEvent event = NBPvEvent.create();
        event.setPaid(UUID.randomUUID().toString());
        event.setCntp("dm_lib");
        event.addLob("tagid", 0);
        event.addLob("screen", screenType());
        event.report();
    }

    @Override
    public int screenType() {
        return 1;
    }
}
