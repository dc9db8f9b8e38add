/*
 * Shows a film's introduction page for one album id: a view model is asked for the intro after a
 * 200 ms delay, and its result fills a horizontal actor list, a horizontal episode list, a cover
 * image, tag views and a mark checkbox, or shows a retry panel on failure. The actor and episode
 * lists are single list objects shared with their adapters; a successful load appends to them in
 * place and notifies only the inserted range. initData reads mAlbumId and mCurrentPlay, which
 * onArguments fills from the bundle that newInstance builds. Taps on actors and tags slide child
 * fragments into R.id.fragment_container, and page views, clicks and item exposures are reported
 * as analytics events.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmIntroBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorInfo;
import com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity;
import com.cyvenor.newbee.model.video.NBVideoTagInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.adapter.NBActorAdapter;
import com.cyvenor.newbee.ui.adapter.NBChooseEpisodesAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.NBTagView;
import com.cyvenor.newbee.ui.view.player.i.OnChooseEpisodesListener;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.vm.NBFilmIntroVM;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NBFilmIntroFragment extends NBMvvmBaseFragment<NBFilmIntroVM, NewbeeFragmentFilmIntroBinding> {

    /**
     * Album id passed to every intro request and reported as both plid and cpid in the page-view
     * event.
     */
    public String mAlbumId;
    /**
     * The same list object is handed to NBActorAdapter in initData, so appending here is what the
     * adapter displays.
     */
    public List<NBActorInfo> mActorInfos;
    public NBActorAdapter mActorAdapter;

    /**
     * Shared with NBChooseEpisodesAdapter in the same way as mActorInfos, and indexed by adapter
     * position in the episode click handler.
     */
    public List<VideoAnthologyInfo> mAnthologyInfos;
    public NBChooseEpisodesAdapter mChooseEpisodesAdapter;

    /**
     * Episode passed to the episode adapter as the current play before the adapter is attached.
     */
    public VideoAnthologyInfo mCurrentPlay;
    /**
     * May stay null; the episode click only forwards the choice when a listener was set.
     */
    public OnChooseEpisodesListener mListener;
    /**
     * Reused by showActorIntroFragment while it is still added, and cleared by
     * hideActorIntroFragment so the next show builds a new one.
     */
    public NBActorIntroFragment mActorIntroFragment;
    public NBSeriesPortraitFragment mSeriesFragment;
    /**
     * Makes the delayed type-1 exposure reports run only on the first successful load, not on
     * later successes such as a retry.
     */
    public boolean isFirst = true;

    public NBFilmIntroFragment() {
    }

    /**
     * The bundle keys must match the ones onArguments reads, or mAlbumId and mCurrentPlay come
     * back null.
     */
    public static NBFilmIntroFragment newInstance(String albumId, VideoAnthologyInfo anthologyInfo) {
        NBFilmIntroFragment fragment = new NBFilmIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_album_id_", albumId);
        bundle.putParcelable("_anthology_info_", anthologyInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnChooseEpisodesListener(OnChooseEpisodesListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        mAlbumId = arguments.getString("_album_id_");
        mCurrentPlay = arguments.getParcelable("_anthology_info_");
    }

    @Override
    public Class<? extends NBFilmIntroVM> viewModel() {
        return NBFilmIntroVM.class;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both lists scroll horizontally with the same 10f decoration, and both exposure methods
        // cast their layout manager to LinearLayoutManager.
        mDataBinding.actors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mDataBinding.actors.addItemDecoration(new HorListItemDecoration(getContext(), 10f, 0));
        mDataBinding.episodes.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mDataBinding.episodes.addItemDecoration(new HorListItemDecoration(getContext(), 10f, 0));
        // Each time scrolling stops, newly visible actors are reported with stype 2; stype 1 is
        // used only for the report after the first load.
        mDataBinding.actors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignActorsShowEvent(2);
                }
            }
        });

        mDataBinding.episodes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignEpisodesShowEvent(2);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mActorInfos = new ArrayList<>();
        mAnthologyInfos = new ArrayList<>();
        mActorAdapter = new NBActorAdapter(getContext(), mActorInfos);
        mChooseEpisodesAdapter = new NBChooseEpisodesAdapter(getContext(), mAnthologyInfos);
        mActorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                showActorIntroFragment(position);
            }
        });
        mChooseEpisodesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (mListener != null) {
                    mListener.onChooseEpisodes(mAnthologyInfos.get(position));
                }
                NBClickEvent event = NBClickEvent.create();
                event.setLabel("btn");
                event.setPos(39);
                event.addLob("vid", mAnthologyInfos.get(position).getVid());
                event.report();
            }
        });
        // The failure panel doubles as a retry button that repeats the same request for the
        // current album id.
        mDataBinding.clFail.setOnClickListener(v -> mViewModel.getFilmIntro(mAlbumId));

        mChooseEpisodesAdapter.setCurrentPlay(mCurrentPlay);
        mDataBinding.episodes.setAdapter(mChooseEpisodesAdapter);
        mDataBinding.actors.setAdapter(mActorAdapter);
        mDataBinding.close.setOnClickListener(v -> {
            // Event code 20002 with Boolean.TRUE goes out on the shared event bus; any closing is
            // done by whichever component listens for it.
            NBEventBus.getDefault().send(new NBEvent<>(20002, Boolean.TRUE));
        });
        // Observed with this fragment as lifecycle owner, so updates only arrive while the
        // fragment is active.
        mViewModel.getFilmIntroLiveData().observe(this, stateData -> {
            switch (stateData.getStatus()) {
                case LOADING:
                    showLoadingMask();
                    break;
                case FAIL:
                    hideLoadingMask();
                    mDataBinding.clFail.setVisibility(View.VISIBLE);
                    mDataBinding.clContent.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    mDataBinding.clFail.setVisibility(View.GONE);
                    mDataBinding.clContent.setVisibility(View.VISIBLE);
                    NBFilmIntroEntity filmIntroEntity = stateData.getData();
                    mDataBinding.setFilmIntroEntity(filmIntroEntity);
                    mDataBinding.setArtistLabelInfo(filmIntroEntity.getArtistLabelInfo());
                    // Appends rather than replaces, so entries from an earlier success stay; with
                    // 0 actors held and 5 returned, the adapter is told of 5 items inserted at 0.
                    int actorStart = mActorInfos.size();
                    mActorInfos.addAll(filmIntroEntity.getActors());
                    mActorAdapter.notifyItemRangeInserted(actorStart, mActorInfos.size() - actorStart);

                    int episodeStart = mAnthologyInfos.size();
                    mAnthologyInfos.addAll(filmIntroEntity.getAnthologies());
                    mChooseEpisodesAdapter.notifyItemRangeInserted(episodeStart, mAnthologyInfos.size() - episodeStart);
                    NBImageLoadService.loadImage(mDataBinding.included.cover, filmIntroEntity.getCrossImg());
                    mDataBinding.included.viewCoverLayer.setVisibility(View.VISIBLE);
                    List<NBVideoTagInfo> tagList = filmIntroEntity.getTagList();
                    addTag(tagList);
                    toggleMarkStatus(filmIntroEntity.getAlbumId());
                    hideLoadingMask();
                    // The 300 ms delay gives the lists time to lay out; before layout the visible
                    // positions are -1 and both exposure methods return without reporting.
                    if (isFirst) {
                        isFirst = false;
                        mH.postDelayed(() -> {
                            assignActorsShowEvent(1);
                            assignEpisodesShowEvent(1);
                        }, 300);
                    }
                    break;
            }
        });

        // The first request is made here, 200 ms after the adapters and observer are set up, so
        // the observer is already registered when the result arrives.
        postDelay(new Runnable() {
            @Override
            public void run() {
                mViewModel.getFilmIntro(mAlbumId);
            }
        }, 200);
    }

    /**
     * Rebuilds the tag row; on a null or empty list, or without a context, the existing tags stay
     * untouched.
     */
    public final void addTag(List<NBVideoTagInfo> list) {
        if (list == null || list.isEmpty() || getContext() == null) {
            return;
        }
        mDataBinding.included.tagLayout.removeAllViews();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            final NBVideoTagInfo tagInfo = list.get(i);
            // Stops at the first null entry, keeping the tags already added before it; with [A,
            // null, C] only A is shown.
            if (tagInfo == null) {
                return;
            }
            // -2 is LinearLayout.LayoutParams.WRAP_CONTENT for width and height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            TextView tagView = new NBTagView(getContext());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportTagClick(tagInfo);
                    // The click is reported before the series fragment for that tag id and name is
                    // shown.
                    showLabelFragment(tagInfo.getTagId(), tagInfo.getTagName());
                }
            });
            tagView.setText(tagInfo.getTagName());
            mDataBinding.included.tagLayout.addView(tagView, lp);
        }
    }

    public final void reportTagClick(NBVideoTagInfo tagInfo) {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        // Position 54 with the tag id identifies tag taps in the click reports.
        event.setPos(54);
        event.addLob("tagid", tagInfo.getTagId());
        event.report();
    }

    /**
     * The checkbox is set from the view model each time a load succeeds, and a fresh listener
     * replaces the old one. The click branches on the view model's mark state at the tap, which
     * mark and unmark keep.
     */
    public final void toggleMarkStatus(String albumId) {
        mDataBinding.included.markCheckbox.setChecked(mViewModel.isMarked(albumId));
        mDataBinding.included.markCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the view model's mark state at tap time rather than the checkbox's checked
                // state, so the branch follows the stored state.
                boolean checked = mViewModel.isMarked(albumId);
                NBViewCompat.markAnimator(v);
                if (checked) {
                    mViewModel.unmark(albumId);
                    NBEventBus.getDefault().send(new NBEvent<>(10018));
                } else {
                    mViewModel.mark(albumId);
                    NBEventBus.getDefault().send(new NBEvent<>(10017));
                }
                // !checked is the state after this tap, which selects position 3 for a new mark or
                // 4 for an unmark.
                reportMarkClickEvent(!checked);
            }
        });
    }

    /**
     * isMark is the new state: true reports position 3, false position 4.
     */
    public final void reportMarkClickEvent(boolean isMark) {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(isMark ? 3 : 4);
        event.report();
    }

    public final void showLabelFragment(String tagId, String tagName) {
        // A new instance is built for the tapped tag when none exists or the previous one is no
        // longer attached.
        if (mSeriesFragment == null || !mSeriesFragment.isAdded()) {
            mSeriesFragment = NBSeriesPortraitFragment.newInstance(tagId, tagName);
        }
        // Added on the back stack so back navigation pops it with the reverse slide;
        // commitAllowingStateLoss lets the commit go through even after state is saved, at the
        // cost of possibly losing it on restore.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out).add(R.id.fragment_container, mSeriesFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Removes the fragment without popping the back stack entry, then clears the field so the next
     * show builds a fresh instance.
     */
    public void hideLabelFragment() {
        if (mSeriesFragment != null) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out).remove(mSeriesFragment).commitAllowingStateLoss();
            mSeriesFragment = null;
        }
    }

    public final void showActorIntroFragment(final int position) {
        // Guards the position lookups below; with no actors loaded a tap does nothing and reports
        // nothing.
        if (mActorInfos == null || mActorInfos.isEmpty()) {
            return;
        }

        // The tapped actor's star id is reported at position 55 before the intro fragment opens.
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(55);
        event.addLob("starid", mActorInfos.get(position).getStarId());
        event.report();

        String starId = mActorInfos.get(position).getStarId();
        // An existing instance is reused while it is still added; otherwise a new one is built for
        // this star id.
        if (mActorIntroFragment == null || !mActorIntroFragment.isAdded()) {
            mActorIntroFragment = NBActorIntroFragment.newInstance(starId);
        }
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out).add(R.id.fragment_container, mActorIntroFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void hideActorIntroFragment() {
        if (mActorIntroFragment != null) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out).remove(mActorIntroFragment).commitAllowingStateLoss();
            mActorIntroFragment = null;
        }
    }

    public final void showLoadingMask() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingMask() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_film_intro;
    }

    @Override
    public int screenType() {
        // Value 1 is sent as "screen" in the page-view and exposure events of this page.
        return 1;
    }

    /**
     * Runs on every resume, so each return to the page is a separate page view with a new random
     * paid.
     */
    public final void sendPvEvent() {
        NBPvEvent event = NBPvEvent.create();
        event.setCntp("dm_dramaIntro");
        event.setPaid(UUID.randomUUID().toString());
        event.addLob("plid", mAlbumId);
        event.addLob("cpid", mAlbumId);
        event.addLob("screen", screenType());
        event.report();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendPvEvent();
    }

    /**
     * stype is 1 for the delayed report after the first load and 2 after a scroll stops; each
     * actor object is marked exposed once reported, so it is reported at most once.
     */
    public final void assignActorsShowEvent(int type) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDataBinding.actors.getLayoutManager();
            if (layoutManager == null || mActorAdapter.getDataSet() == null || mActorAdapter.getDataSet().isEmpty()) {
                return;
            }
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            // findFirst/LastVisibleItemPosition return -1 when nothing is laid out, and then there
            // is nothing to report.
            if (firstPos < 0 || lastPos < 0) {
                return;
            }
            NBActorInfo info;
            // "#"-joined star ids of visible actors not yet reported
            StringBuilder starIds = new StringBuilder();
            // Visible items 0..3 with ids A, B, C, D where B is already exposed build "A#C#D#",
            // and the trailing "#" is deleted below.
            for (int i = firstPos; i <= lastPos; i++) {
                // Skips positions past the end of the data set, since the visible range and the
                // list size can differ.
                if (i < mActorAdapter.getDataSet().size()) {
                    info = mActorAdapter.getDataSet().get(i);
                    if (info != null && !info.isExposed()) {
                        info.setExposed(true);
                        starIds.append(info.getStarId());
                        starIds.append("#");
                    }
                }
            }
            // Empty when every visible actor was already reported, so no event is sent.
            if (TextUtils.isEmpty(starIds)) {
                return;
            }
            starIds.deleteCharAt(starIds.length() - 1);
            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_dramaIntro");
            // smod 6 marks actor exposures, while the episode method uses 5.
            event.addLob("smod", 6);
            event.addLob("stype", type);
            event.addLob("starid", starIds);
            event.addLob("screen", screenType());
            event.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scheme as assignActorsShowEvent, applied to the episode list: visible, not yet exposed
     * episodes are marked exposed and their vids sent "#"-joined.
     */
    public final void assignEpisodesShowEvent(int type) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDataBinding.episodes.getLayoutManager();
            if (layoutManager == null || mChooseEpisodesAdapter.getDataSet() == null || mChooseEpisodesAdapter.getDataSet().isEmpty()) {
                return;
            }
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            // -1 means the episode list has not been laid out yet.
            if (firstPos < 0 || lastPos < 0) {
                return;
            }
            VideoAnthologyInfo info;
            // "#"-joined vids of visible episodes not yet reported
            StringBuilder vid = new StringBuilder();
            for (int i = firstPos; i <= lastPos; i++) {
                if (i < mChooseEpisodesAdapter.getDataSet().size()) {
                    info = mChooseEpisodesAdapter.getDataSet().get(i);
                    if (info != null && !info.isExposed()) {
                        info.setExposed(true);
                        vid.append(info.getVid());
                        vid.append("#");
                    }
                }
            }
            // Nothing new became visible, so no event is sent.
            if (TextUtils.isEmpty(vid)) {
                return;
            }
            vid.deleteCharAt(vid.length() - 1);
            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_dramaIntro");
            // smod 5 marks episode exposures.
            event.addLob("smod", 5);
            event.addLob("stype", type);
            event.addLob("screen", screenType());
            event.addLob("vid", vid);
            event.report();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
