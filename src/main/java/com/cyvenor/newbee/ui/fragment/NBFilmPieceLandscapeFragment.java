/*
 * Shows a landscape film library as a row of tag tabs (rvTab) linked to a ViewPager2 of per-tag
 * pages. Tag data comes from NBFilmPieceVM's LiveData and is copied into mTagDataSet, which feeds
 * the pager, and into the tab adapter's own list, which drives selection and exposure flags. Tab
 * clicks and page swipes both sync the highlight and currentIndex. Analytics run alongside: each
 * tag gets a one-time exposure report when it first becomes visible, tab clicks send click and
 * show events, and a page-view event goes out whenever the fragment becomes visible.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmPieceLandscapeBinding;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceTagItemEntity;
import com.cyvenor.newbee.ui.adapter.NBFilmTabAdapter;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.fragment.vault.NBFilmPieceContentFragment;
import com.cyvenor.newbee.ui.fragment.vault.NBSpecialChannelLandscapeFragment;
import com.cyvenor.newbee.vm.NBFilmPieceVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NBFilmPieceLandscapeFragment extends NBMvvmBaseFragment<NBFilmPieceVM, NewbeeFragmentFilmPieceLandscapeBinding> {

    @Override
    public Class<? extends NBFilmPieceVM> viewModel() {
        return NBFilmPieceVM.class;
    }

    public final void showLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }

    /**
     * Backing list for the pager adapter; currentTagId() and the click and report code index into
     * it by tab position, so it must stay aligned with the tab adapter's data.
     */
    public List<NBFilmPieceTagItemEntity> mTagDataSet = new ArrayList<>(); // 缓存数据集

    public final NBFilmTabAdapter mTabAdapter = new NBFilmTabAdapter();

    public FragmentStateAdapter mAdapter;

    /**
     * Position of the selected tab and page, kept in step by both the page callback and the tab
     * click listener.
     */
    public int currentIndex = 0;

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Swiping updates the highlight and currentIndex, as a tab click does.
        mDataBinding.contentContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mDataBinding.rvTab.scrollToPosition(position);
                notifySelect(position);
                currentIndex = position;
            }
        });

        // A tab click moves the pager, updates the highlight, sends a click event and adds stype 1
        // and the tag id to the shared show event before reporting it.
        mTabAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mDataBinding.contentContainer.setCurrentItem(position);
            // adjust selected
            notifySelect(position);
            currentIndex = position;
            // report
            reportClick(position);
            if (mShowEvent != null) {
                mShowEvent.addLob("stype", 1);
                mShowEvent.addLob("tabid", mTagDataSet.get(position).getTagId());
                mShowEvent.report();
            }
            // switch data source
            mDataBinding.contentContainer.setCurrentItem(position, true);
        });

        mDataBinding.contentContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        initAdapter(); // init
        mDataBinding.contentContainer.setAdapter(mAdapter);

        mDataBinding.rvTab.setAdapter(mTabAdapter);

        // Exposure is checked only when the tab strip settles (SCROLL_STATE_IDLE), not on every
        // scroll frame.
        mDataBinding.rvTab.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignShowEvent(2);
                }
            }
        });

    }

    /**
     * Sets the selected flag on exactly the item at position and clears it on all others, then
     * redraws the whole tab list.
     */
    public final void notifySelect(int position) {
        for (int i = 0; i < mTabAdapter.getData().size(); i++) {
            mTabAdapter.getData().get(i).setSelected(i == position);
        }
        mTabAdapter.notifyDataSetChanged();
    }

    public final void reportClick(int pos) {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(44);
        event.addLob("tabid", mTagDataSet.get(pos).getTagId());
        event.report();
    }

    public NBShowEvent mShowEvent;

    /**
     * Builds the page-level show event that the tab click handler later fills with stype and tabid
     * and reports.
     */
    public final void assignShowEvent() {
        mShowEvent = NBShowEvent.create();
        mShowEvent.setCntp("dm_lib");
        mShowEvent.addLob("smod", 2);
    }

    /**
     * Reports tags that are visible in the tab strip and not yet exposed, marking each one exposed
     * so it is reported at most once. For example, if positions 2 to 4 are visible with ids 11, 12
     * and 13 and tag 12 was already exposed, tabid becomes "11#13". A layout manager that is not a
     * LinearLayoutManager makes the cast throw, and the catch only prints the stack trace.
     */
    public final void assignShowEvent(int mode) { // analyse effective visible tags and report
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDataBinding.rvTab.getLayoutManager();
            if (layoutManager == null) return;

            if (mTabAdapter.getData().isEmpty()) return;

            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Both finders return -1 (NO_POSITION) when nothing is laid out yet.
            if (first < 0 || last < 0) return;

            StringBuilder tagIds = new StringBuilder();
            StringBuilder sobs = new StringBuilder();
            for (int idx = first; idx <= last; idx++) {
                // Bounds check guards against visible positions that no longer exist in the
                // adapter data.
                if (idx < mTabAdapter.getData().size()) {
                    NBFilmPieceTagItemEntity tag = mTabAdapter.getData().get(idx);
                    if (tag != null && !tag.isExposed()) {
                        tag.setExposed(true);
                        tagIds.append(tag.getTagId()).append("#");
                        if (!TextUtils.isEmpty(tag.getSob())) {
                            sobs.append(tag.getSob()).append("#");
                        }
                    }
                }
            }

            // Nothing new became visible, so no event is sent.
            if (TextUtils.isEmpty(tagIds)) return;

            // Drops the trailing "#" separator.
            tagIds.deleteCharAt(tagIds.length() - 1);

            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_record");
            event.addLob("smod", 5);
            event.addLob("stype", mode);
            event.addLob("tabid", tagIds);
            if (!TextUtils.isEmpty(sobs)) {
                sobs.deleteCharAt(sobs.length() - 1);
                event.addLob("sobs", sobs);
            }
            event.report();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Sets up the shared show event before any tab can be clicked.
        assignShowEvent();

        mTagDataSet = new ArrayList<>();
        mViewModel.filmPieceTagLiveData().observe(this, new Observer<NBStateData<List<NBFilmPieceTagItemEntity>>>() {
            @Override
            public void onChanged(NBStateData<List<NBFilmPieceTagItemEntity>> data) {
                if (data.getStatus() == NBStateData.DataStatus.SUCCESS) {
                    mDataBinding.clFail.setVisibility(View.GONE);
                    mDataBinding.llContent.setVisibility(View.VISIBLE);
                    mTagDataSet.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                    // The first tag is marked selected before the tab adapter receives the list,
                    // so the initial highlight matches pager page 0.
                    data.getData().get(0).setSelected(true);
                    mTabAdapter.addData(data.getData());

                    hideLoadingView();

                    // Delayed so the tab strip has time to lay out and report visible positions;
                    // mode 1 marks this initial exposure, and mode 2 marks exposure after
                    // scrolling.
                    mH.postDelayed(() -> assignShowEvent(1), 300);

                } else if (data.getStatus() == NBStateData.DataStatus.FAIL) {
                    mDataBinding.clFail.setVisibility(View.VISIBLE);
                    mDataBinding.llContent.setVisibility(View.GONE);
                    // hide loading
                    hideLoadingView();
                }
            }
        });

        showLoadingView();

        // The tag request starts 200 ms after the loading mask is shown; the null check skips it
        // if no view model is set by then.
        postDelay(() -> {
            if (mViewModel == null) return;
            mViewModel.getFilmPieceTabData();
        }, 200);

        // Tapping the failure view repeats the same tag request, and the observer above handles
        // the result.
        mDataBinding.clFail.setOnClickListener(v -> {
            mViewModel.getFilmPieceTabData();
        });

    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_film_piece_landscape;
    }

    public final void initAdapter() {
        mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A blank Fragment fills any page created while no tag data has loaded yet.
                if (mTagDataSet == null || mTagDataSet.isEmpty()) {
                    return new Fragment();
                }
                NBFilmPieceTagItemEntity item = mTagDataSet.get(position);
                // Mapping type 1 opens the special channel page, and any other type opens the
                // content page for that tag's id and name.
                if (item.getMappingType() == 1) {
                    return NBSpecialChannelLandscapeFragment.newInstance();
                } else {
                    return NBFilmPieceContentFragment.newInstance(item.getTagId(), item.getTagName());
                }
            }

            @Override
            public int getItemCount() {
                if (mTagDataSet == null) {
                    return 0;
                }
                return mTagDataSet.size();
            }

        };
    }

    /**
     * Each call sends a page-view event with a fresh random UUID as paid.
     */
    public final void sendPvEvent() {
        NBPvEvent event = NBPvEvent.create();
        event.setPaid(UUID.randomUUID().toString());
        event.setCntp("dm_lib");
        event.report();
    }

    /**
     * Together with onResume, this sends a page view whenever the fragment becomes visible,
     * whether it is un-hidden or resumed while not hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            sendPvEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            sendPvEvent();
        }
    }

    /**
     * Requires a loaded, non-empty tag list, because currentIndex is used directly as an index
     * into mTagDataSet.
     */
    public String currentTagId() {
        return mTagDataSet.get(currentIndex).getTagId();
    }

}
