/*
 * Shows the films under one tag in a three-column grid for the portrait screen, loading pages
 * through NBSeriesVM and sending page-view, click and exposure analytics. The tag id and name go
 * in through newInstance arguments and are read back in onArguments. initView wires the grid,
 * adapter and load-more helper over one shared data list. initData observes the view model's label
 * LiveData and requests the first page. Successful pages are appended, onLoadMore fetches the next
 * ones, and items flagged as exposed are left out of later exposure reports.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentSeriesBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.NBSeriesAdapter;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.vm.NBSeriesVM;

import java.util.UUID;

public class NBSeriesPortraitFragment extends NBMvvmBaseFragment<NBSeriesVM, NewbeeFragmentSeriesBinding>
        implements ILoadMoreHelper.OnLoadMoreListenerEnhance {

    private static final String TAG_ID_KEY = "_tag_id_";
    private static final String TAG_NAME_KEY = "_tag_name_";

    public String mTagId;
    public String mTagName;

    public NBSeriesAdapter mSeriesAdapter;
    public ILoadMoreHelper mLoadMoreHelper;

    /**
     * Guards the delayed exposure report so it is scheduled only after the first successful page.
     */
    public boolean mFirstIn = true;

    public static NBSeriesPortraitFragment newInstance(String tagId, String tagName) {
        NBSeriesPortraitFragment fragment = new NBSeriesPortraitFragment();
        Bundle args = new Bundle();
        args.putString(TAG_NAME_KEY, tagName);
        args.putString(TAG_ID_KEY, tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onArguments(@androidx.annotation.NonNull Bundle arguments) {
        super.onArguments(arguments);
        mTagId = arguments.getString(TAG_ID_KEY);
        mTagName = arguments.getString(TAG_NAME_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a page view with a new random page id.
        reportPv(mTagId);
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_series;
    }

    @Override
    public int screenType() {
        // Sent as "screen" in all reports here; the landscape fragment returns 0.
        return 1;
    }

    @Override
    public Class<? extends NBSeriesVM> viewModel() {
        return NBSeriesVM.class;
    }

    @Override
    public void initView(@androidx.annotation.NonNull View rootView, @Nullable Bundle savedInstanceState) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mDataBinding.series.setLayoutManager(layoutManager);

        mSeriesAdapter = new NBSeriesAdapter();
        mDataBinding.series.setAdapter(mSeriesAdapter);

        mLoadMoreHelper = new LoadMoreHelper();
        // The helper works on the adapter's own list, so appended pages count toward its load-more
        // checks.
        mLoadMoreHelper.attachRecyclerView(mDataBinding.series, mSeriesAdapter.getData(), this);

        mSeriesAdapter.setOnItemClickListener((adapter, v, position) -> {
            VideoAlbumInfo videoAlbumInfo = mSeriesAdapter.getData().get(position);

            // Navigation prefers the vertical album id and falls back to the horizontal one with
            // isVertical false. Unlike the landscape fragment, the click report always sends the
            // item's getAlbumId rather than the chosen navigation id.
            String albumId = videoAlbumInfo.getVerticalAlbumId();
            boolean isVertical = true;
            if (TextUtils.isEmpty(albumId)) {
                albumId = videoAlbumInfo.getHorizontalAlbumId();
                isVertical = false;
            }

            reportItemClick(videoAlbumInfo.getAlbumId(), mTagId);

            SupPageRouter.INSTANCE.navigation(mContext, albumId, isVertical, () -> {
                // After navigation, the callback also asks the portrait popup to close after a
                // delay.
                NBPortraitContainerPop.Companion.closePopupDelay();
                return null;
            });
        });

        NBViewCompat.expandTouchArea(mDataBinding.back, 50);
        mDataBinding.back.setOnClickListener(v -> {
            Fragment fragment = getParentFragment();
            // Back hides this panel only inside an NBFilmIntroFragment; under any other parent it
            // does nothing.
            if (fragment instanceof NBFilmIntroFragment) {
                ((NBFilmIntroFragment) fragment).hideLabelFragment();
            }
        });
        NBViewCompat.animatorScale(mDataBinding.back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getLabelOfFilmLiveData().observe(this, listNBStateData -> {
            switch (listNBStateData.getStatus()) {
                case SUCCESS:
                    hideLoadingMask();
                    mSeriesAdapter.addData(listNBStateData.getData());

                    if (mFirstIn) {
                        mFirstIn = false;
                        // The 300 ms delay gives the grid time to lay out rows before the visible
                        // range is read; without layout the range is -1 and nothing is reported.
                        mDataBinding.series.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reportExposureEvent(1);
                            }
                        }, 300);
                    }
                    // Loading is ended after the exposure report has been scheduled. FAIL ends it
                    // too, so the helper can trigger onLoadMore again.
                    mLoadMoreHelper.endLoading();
                    break;
                case FAIL:
                    hideLoadingMask();
                    mLoadMoreHelper.endLoading();
                    // The empty state is rendered with true as its third argument. Its retry
                    // callback requests the first page again.
                    FunctionViewExt.INSTANCE.renderEmpty(listNBStateData.getFailStatus(), mSeriesAdapter, true, () -> {
                        mViewModel.getLabelOfFilm(mTagName, mTagId, true);
                        return null;
                    });
                    break;
                case LOADING:
                    mLoadMoreHelper.beganLoading();
                    break;
                default:
            }
        });
        // true asks for the first page, and onLoadMore passes false for the pages after it.
        mViewModel.getLabelOfFilm(mTagName, mTagId, true);
        mDataBinding.title.setText(mTagName);

        // The mask is hidden when the first SUCCESS or FAIL emission arrives.
        showLoadingMask();
    }

    public final void showLoadingMask() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingMask() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        mViewModel.getLabelOfFilm(mTagName, mTagId, false);
    }

    public final void reportPv(String tagId) {
        NBPvEvent event = NBPvEvent.create();
        event.setCntp("dm_tagList");
        event.setPaid(UUID.randomUUID().toString());
        event.addLob("tagid", tagId);
        event.addLob("screen", screenType());
        event.report();
    }

    public final void reportItemClick(String albumId, String tagId) {
        NBClickEvent event = NBClickEvent.create();
        event.setPos(74);
        event.addLob("plid", albumId);
        event.addLob("tagId", tagId);
        event.addLob("screen", screenType());
        event.report();
    }

    /**
     * stype 1 marks the first-load report and 2 a scroll-idle report. Visible albums not yet
     * exposed are flagged, and their album ids are joined with '#' into one show event; visible
     * ids x, y and z give "x#y#z". Exceptions are caught and printed.
     */
    public final void reportExposureEvent(int stype) {
        try {
            RecyclerView.LayoutManager layoutManager = mDataBinding.series.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            int start = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int end = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // -1 from either call means nothing is laid out yet.
            if (start < 0 || end < 0) {
                return;
            }

            if (mSeriesAdapter == null) {
                return;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = start; i <= end; i++) {
                // Visible positions beyond the data list are skipped.
                if (i >= mSeriesAdapter.getData().size()) {
                    continue;
                }

                VideoAlbumInfo videoAlbumInfo = mSeriesAdapter.getData().get(i);
                if (videoAlbumInfo != null && !videoAlbumInfo.isExposed()) {
                    // Flagging the item here keeps later calls from reporting it again.
                    videoAlbumInfo.setExposed(true);

                    stringBuilder.append(videoAlbumInfo.getAlbumId());
                    stringBuilder.append("#");
                }
            }

            // If no visible item is new, no event is sent.
            if (TextUtils.isEmpty(stringBuilder)) {
                return;
            }
            // Drops the '#' left after the last id.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);

            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_tagList");
            event.addLob("smod", 7);
            event.addLob("plid", stringBuilder);
            event.addLob("stype", stype);
            event.addLob("screen", screenType());
            event.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Exposure is reported only when scrolling comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportExposureEvent(2);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 不需要处理
    }
}
