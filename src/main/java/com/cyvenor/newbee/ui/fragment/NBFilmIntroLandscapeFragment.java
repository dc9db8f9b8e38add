/*
 * Shows one album's introduction in a landscape layout, loaded through NBFilmIntroVM using the
 * album id given to newInstance. Each state pushed to the view model's LiveData shows either the
 * loading mask, a failure panel whose tap retries, or the content. The content binds the entity,
 * appends actors to a horizontal list, adds tag views and binds the mark checkbox. Tapping a tag
 * or an actor puts a child fragment into fragment_container and hides the scrolling content until
 * the matching hide method removes it. Page views are reported on each resume, and actor exposure
 * after the first successful load and whenever the actor list stops scrolling.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmIntroLandscapeBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorInfo;
import com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity;
import com.cyvenor.newbee.model.video.NBVideoTagInfo;
import com.cyvenor.newbee.ui.adapter.NBActorLandscapeAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.NBTagView;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.vm.NBFilmIntroVM;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * desc: 的详情横屏简介页面
 */
public class NBFilmIntroLandscapeFragment extends NBMvvmBaseFragment<NBFilmIntroVM, NewbeeFragmentFilmIntroLandscapeBinding> {

    // 专辑id
    public String mAlbumId;
    // 演员数据
    public NBActorLandscapeAdapter mActorAdapter;
    /**
     * The same list object is handed to mActorAdapter, so rows appear only after a notify call on
     * the adapter.
     */
    public List<NBActorInfo> mActorInfos;
    /**
     * Held while a tag page is shown. hideLabelFragment sets it back to null, so the next tag tap
     * builds a new instance.
     */
    public NBSeriesLandscapeFragment mSeriesFragment;
    /**
     * Held while an actor page is shown. hideActorIntroFragment sets it back to null.
     */
    public NBActorIntroLandscapeFragment mActorFragment;

    /**
     * Cleared on the first successful load, so the delayed type 1 exposure report is scheduled
     * once per fragment instance.
     */
    public boolean isFirst = true;

    /**
     * The album id travels in the arguments bundle under the key that onArguments reads, so the
     * fragment keeps it when it is recreated from its arguments.
     */
    public static NBFilmIntroLandscapeFragment newInstance(String albumId) {
        NBFilmIntroLandscapeFragment fragment = new NBFilmIntroLandscapeFragment();
        Bundle args = new Bundle();
        args.putString("_album_id_", albumId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onArguments(@NonNull Bundle bundle) {
        super.onArguments(bundle);
        // Null when the fragment was built without newInstance. That null is then passed to every
        // intro request.
        mAlbumId = bundle.getString("_album_id_");
    }

    @Override
    public Class<? extends NBFilmIntroVM> viewModel() {
        return NBFilmIntroVM.class;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The actors scroll horizontally. assignActorsShowEvent casts this manager back to
        // LinearLayoutManager to read the visible positions.
        mDataBinding.actors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mDataBinding.actors.addItemDecoration(new HorListItemDecoration(getContext(), 12, 0));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here so that the adapter and the observer below share one list instance.
        mActorInfos = new ArrayList<NBActorInfo>();
        // 演员
        mActorAdapter = new NBActorLandscapeAdapter(getContext(), mActorInfos);
        mActorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                showActorIntroFragment(position);
            }
        });

        // The failure panel doubles as the retry button and requests the same album again.
        mDataBinding.clFail.setOnClickListener(v -> mViewModel.getFilmIntro(mAlbumId));

        mDataBinding.actors.setAdapter(mActorAdapter);
        // The observer is bound to this fragment's lifecycle. LiveData delivers the latest state
        // again once the fragment becomes active.
        mViewModel.getFilmIntroLiveData().observe(this, stateData -> {
            switch (stateData.getStatus()) {
                case SUCCESS:
                    mDataBinding.clFail.setVisibility(View.GONE);
                    mDataBinding.nsvContent.setVisibility(View.VISIBLE);
                    NBFilmIntroEntity entity = stateData.getData();
                    mDataBinding.setFilmIntroEntity(entity);
                    // 艺人信息
                    mDataBinding.setArtistLabelInfo(entity.getArtistLabelInfo());

                    // 演员标签
                    int start = mActorInfos.size();
                    // New actors are appended after the current end, and only that range is
                    // announced. For example, 3 held plus 4 received gives start 3, so positions 3
                    // to 6 are inserted.
                    mActorInfos.addAll(entity.getActors());
                    mActorAdapter.notifyItemRangeInserted(start, mActorInfos.size() - start);

                    // 电影标签
                    addTag(entity.getTagList());

                    // 是否已经收藏
                    toggleMarkStatus(entity.getAlbumId());
                    hideLoadingMask();
                    if (isFirst) {
                        isFirst = false;
                        // The delay gives the inserted rows time to be laid out. Before layout,
                        // both visible positions are -1 and the report would return early. Type 1
                        // marks this initial exposure.
                        mH.postDelayed(() -> assignActorsShowEvent(1), 300);
                    }

                    break;
                case LOADING:
                    showLoadingMask();
                    break;
                case FAIL:
                    hideLoadingMask();
                    // The content and the failure panel are shown one at a time, mirroring the
                    // success branch.
                    mDataBinding.clFail.setVisibility(View.VISIBLE);
                    mDataBinding.nsvContent.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });

        // 发出请求
        mViewModel.getFilmIntro(mAlbumId);

        // Each time scrolling settles, the actors now on screen that are not yet flagged exposed
        // are reported with type 2.
        mDataBinding.actors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignActorsShowEvent(2);
                }
            }
        });
    }

    /**
     * Builds one NBTagView per tag and appends it to tagLayout with wrap-content size. It returns
     * at once for a null or empty list, or when the fragment has no context.
     */
    public final void addTag(List<NBVideoTagInfo> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        for (int i = 0, len = tagList.size(); i < len; i++) {
            NBVideoTagInfo tagInfo = tagList.get(i);
            if (tagInfo == null) {
                return;
            }
            LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            NBTagView tagView = new NBTagView(getContext());
            tagView.setPadding(ScreenUtil.dp2px(getContext(), 8), ScreenUtil.dp2px(getContext(), 8));
            tagView.setOnClickListener(new View.OnClickListener() {
                // tagInfo is a fresh local on each iteration, so each view reports and opens its
                // own tag id and name.
                @Override
                public void onClick(View v) {
                    //上报点击
                    reportTagClick(tagInfo);

                    // 展示标签界面
                    showLabelFragment(tagInfo.getTagId(), tagInfo.getTagName());
                }
            });
            tagView.setText(tagInfo.getTagName());
            mDataBinding.tagLayout.addView(tagView, pl);
        }
    }

    /**
     * The click report carries the tag id under the key tagid. The label and position are fixed
     * values for this button.
     */
    public final void reportTagClick(NBVideoTagInfo tagInfo) {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(54);
        event.addLob("tagid", tagInfo.getTagId());
        event.report();
    }


    /**
     * The click branches on the view model's mark state at the tap, which mark and unmark keep.
     * Each successful load rebinds the listener. Unmark and mark send different event codes.
     */
    public final void toggleMarkStatus(String albumId) {
        mDataBinding.markCheckbox.setChecked(mViewModel.isMarked(albumId));
        mDataBinding.markCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = mViewModel.isMarked(albumId);
                NBViewCompat.animatorScale(v);
                if (checked) {
                    mViewModel.unmark(albumId);
                    //发送取消收藏事件
                    NBEventBus.getDefault().send(new NBEvent<>(10018));
                } else {
                    mViewModel.mark(albumId);
                    NBEventBus.getDefault().send(new NBEvent<>(10017));
                }

            }
        });
    }

    /**
     * show label fragment
     */
    public final void showLabelFragment(String id, String name) {
        // Built only when none is held. Otherwise the held instance is shown again.
        if (mSeriesFragment == null) {
            mSeriesFragment = NBSeriesLandscapeFragment.newInstance(id, name);
        }
        // commitNow runs the replace synchronously, and the AllowingStateLoss variant does not
        // throw after state has been saved. The content is hidden only once the child is in place.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mSeriesFragment)
                .commitNowAllowingStateLoss();

        mDataBinding.nsvContent.setVisibility(View.GONE);
    }

    /**
     * hide label fragment
     */
    public void hideLabelFragment() {
        // Does nothing when no tag page is held, so content visibility is restored only after a
        // matching show.
        if (mSeriesFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(mSeriesFragment)
                    .commitNowAllowingStateLoss();
            mSeriesFragment = null;
            mDataBinding.nsvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示loading mask
     */
    public final void showLoadingMask() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏loading mask
     */
    public final void hideLoadingMask() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_film_intro_landscape;
    }

    @Override
    public int screenType() {
        // 0 is the screen value attached to both the page-view and exposure events from this
        // fragment.
        return 0;
    }

    public final void sendPvEvent() {
        NBLogService.d("NBFilmIntroLandscapeFragment", "sendPvEvent");
        NBPvEvent event = NBPvEvent.create();
        event.setCntp("dm_dramaIntro");
        // A new random id on each call gives every resume a distinct page-view id.
        event.setPaid(UUID.randomUUID().toString());
        event.addLob("plid", mAlbumId);
        event.addLob("screen", screenType());
        event.report();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the background, so one visit can report
        // several page views.
        sendPvEvent();
    }

    /**
     * 展示演员详情fragment
     */
    public void showActorIntroFragment(int position) {
        if (mActorInfos == null || mActorInfos.isEmpty()) {
            return;
        }
        String starId = mActorInfos.get(position).getStarId();
        // A held instance that is still attached is reused. Otherwise a new one is built for the
        // tapped actor's star id.
        if (mActorFragment == null || !mActorFragment.isAdded()) {
            mActorFragment = NBActorIntroLandscapeFragment.newInstance(starId);
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mActorFragment)
                .commitNowAllowingStateLoss();

        mDataBinding.nsvContent.setVisibility(View.GONE);
    }

    /**
     * 隐藏演员详情fragment
     */
    public void hideActorIntroFragment() {
        // Does nothing when no actor page is held. Clearing the field lets the next actor tap
        // build a new fragment.
        if (mActorFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(mActorFragment)
                    .commitNowAllowingStateLoss();
            mActorFragment = null;
            mDataBinding.nsvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one show event listing each actor in the visible range not yet flagged exposed, and
     * flags them so later calls skip them. For example, visible positions 1 to 3 hold star ids a,
     * b and c, with b already exposed. sb becomes a#c#, the trailing # is removed, and starid is
     * a#c. commitStype is 1 for the delayed first-load call and 2 for scroll idle. Any exception
     * is printed and that report is dropped.
     */
    public final void assignActorsShowEvent(int commitStype) {
        try {
            LinearLayoutManager lm = (LinearLayoutManager) mDataBinding.actors.getLayoutManager();
            if (lm == null) {
                return;
            }
            if (mActorAdapter.getDataSet() == null || mActorAdapter.getDataSet().isEmpty()) {
                return;
            }
            int start = lm.findFirstVisibleItemPosition();
            int end = lm.findLastVisibleItemPosition();
            StringBuilder sb = new StringBuilder();
            // Either position is -1 when no row is visible, for example before layout, and then
            // nothing is reported.
            if (start >= 0 && end >= 0) {
                for (int i = start; i <= end; i++) {
                    // Visible positions past the end of the data set are skipped.
                    if (i < mActorAdapter.getDataSet().size()) {
                        NBActorInfo actorInfo = mActorAdapter.getDataSet().get(i);
                        if (actorInfo != null && !actorInfo.isExposed()) {
                            actorInfo.setExposed(true);
                            sb.append(actorInfo.getStarId()).append("#");
                        }
                    }
                }
            } else {
                return;
            }
            // Empty when every visible actor was already exposed.
            if (TextUtils.isEmpty(sb)) {
                return;
            }
            //去除"#"
            sb.deleteCharAt(sb.length() - 1);
            //上报
            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_dramaIntro");
            event.addLob("smod", 6);
            event.addLob("stype", commitStype);
            event.addLob("starid", sb);
            event.addLob("screen", screenType());
            event.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
