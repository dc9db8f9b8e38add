/*
 * Shows an actor's profile inside a parent fragment. The actor id goes from newInstance into the
 * arguments, then into mActorId, and is used for the data request and every analytics event.
 * initData observes the view model's live data and then requests the intro. A SUCCESS result
 * appends albums to mAlbumInfos, which is the same list the horizontal adapter displays, and also
 * loads the avatar images and binds the label info. Tapping a work reports a click and routes to
 * the album. Each album is reported as exposed at most once: after the first load and whenever
 * scrolling stops.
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

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentActorIntroBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorIntroEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.RepresentativeWorksAdapter;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.vm.NBActorIntroVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星简介 fragment
 */
public class NBActorIntroFragment extends NBMvvmBaseFragment<NBActorIntroVM, NewbeeFragmentActorIntroBinding> {

    /**
     * Filled from the "_actor_id_" argument and sent with the request and every analytics event.
     */
    public String mActorId;
    public RepresentativeWorksAdapter mAdapter;
    /**
     * This instance is handed to the adapter, so it must be changed in place and followed by a
     * notify call for the list to update.
     */
    public List<VideoAlbumInfo> mAlbumInfos;

    public static NBActorIntroFragment newInstance(String actorId) {
        NBActorIntroFragment fragment = new NBActorIntroFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onArguments.
        bundle.putString("_actor_id_", actorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        mActorId = arguments.getString("_actor_id_");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this fragment reports another page view.
        reportPv(mActorId);
    }

    @Override
    public int screenType() {
        return 1;
    }

    @Override
    public Class<? extends NBActorIntroVM> viewModel() {
        return NBActorIntroVM.class;
    }

    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        mAlbumInfos = new ArrayList<>();
        mAdapter = new RepresentativeWorksAdapter(getContext(), mAlbumInfos);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Prefers the vertical album id. If it is empty, the horizontal id is used and
                // isVertical becomes false; for example an empty vertical id and a horizontal id
                // "h1" route to "h1" as non-vertical.
                String albumId = mAlbumInfos.get(position).getVerticalAlbumId();
                boolean isVertical = true;
                if (TextUtils.isEmpty(albumId)) {
                    isVertical = false;
                    albumId = mAlbumInfos.get(position).getHorizontalAlbumId();
                }
                reportWorkItemClick(mActorId, albumId);
                SupPageRouter.INSTANCE.navigation(mContext, albumId, isVertical,
                        () -> {
                            NBPortraitContainerPop.Companion.closePopupDelay();
                            return null;
                        });
            }
        });
        mDataBinding.representativeWorks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.representativeWorks.addItemDecoration(new HorListItemDecoration(getContext(), 10, 0));
        mDataBinding.representativeWorks.setAdapter(mAdapter);

        mDataBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        NBViewCompat.animatorScale(mDataBinding.back);
        NBViewCompat.expandTouchArea(mDataBinding.back, 50);

        mDataBinding.representativeWorks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reporting only when scrolling settles gives one exposure check per scroll, with
                // stype 2, rather than one per scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposureEvent(2);
                }
            }
        });
    }

    public final void hide() {
        Fragment parentFrg = getParentFragment();
        // Back only has an effect when the parent is NBFilmIntroFragment; under any other parent
        // the tap does nothing.
        if (parentFrg instanceof NBFilmIntroFragment) {
            ((NBFilmIntroFragment) parentFrg).hideActorIntroFragment();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getActorIntroLiveData().observe(this, new Observer<NBStateData<NBActorIntroEntity>>() {
            @Override
            public void onChanged(NBStateData<NBActorIntroEntity> stateData) {
                switch (stateData.getStatus()) {

                    case SUCCESS:
                        if (stateData.getData() != null) {
                            // Guards against a result arriving before initView has created the
                            // list and adapter.
                            if (mAlbumInfos != null && mAdapter != null) {
                                // New albums are appended, not swapped in: with 3 existing and 5
                                // new, notifyItemRangeInserted(3, 5) is called.
                                int orgSize = mAlbumInfos.size();
                                mAlbumInfos.addAll(stateData.getData().getAlbumList());
                                mAdapter.notifyItemRangeInserted(orgSize, mAlbumInfos.size() - orgSize);

                                // load image
                                NBImageLoadService.loadCircleImage(mDataBinding.avatar, stateData.getData().getArtistLabelInfo().getAvatar());
                                NBImageLoadService.loadBlurImage(mDataBinding.blurAvatar, stateData.getData().getArtistLabelInfo().getAvatar(), 5);

                                mDataBinding.setArtistLabelInfo(stateData.getData().getArtistLabelInfo());

                                // The 200 ms delay gives the RecyclerView time to lay out the
                                // inserted items. Before layout the visible positions are -1 and
                                // reportExposureEvent returns without reporting.
                                mDataBinding.representativeWorks.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        reportExposureEvent(1);
                                    }
                                }, 200);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Issued after the observer is registered, so the result goes to the callback above.
        mViewModel.getActorIntro(mActorId);
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_actor_intro;
    }

    public final void reportPv(String starid) {
        NBPvEvent event = NBPvEvent.create();
        event.setCntp("dm_actorIntro");
        event.addLob("starid", starid);
        event.addLob("screen", screenType());
        event.report();
    }

    public final void reportWorkItemClick(String starId, String albumId) {
        NBClickEvent event = NBClickEvent.create();
        event.setPos(74);
        event.addLob("starid", starId);
        event.addLob("plid", albumId);
        event.addLob("screen", screenType());

        event.report();
    }

    /**
     * 上报代表作品曝光事件
     *
     * @param stype 曝光方式：横向列表曝光（1）、横向列表滑动（2）
     */
    public final void reportExposureEvent(int stype) {
        // Every failure while building or sending the event is printed and swallowed, so a scroll
        // or load never crashes on analytics.
        try {
            RecyclerView.LayoutManager lm = mDataBinding.representativeWorks.getLayoutManager();
            if (!(lm instanceof LinearLayoutManager)) {
                return;
            }
            int firstVisiblePos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            int lastVisiblePos = ((LinearLayoutManager) lm).findLastVisibleItemPosition();

            // Without laid-out children the layout manager returns -1 for both positions, and
            // there is nothing to report.
            if (firstVisiblePos < 0 || lastVisiblePos < 0) {
                return;
            }

            if (mAdapter == null || mAlbumInfos == null || mAlbumInfos.isEmpty()) {
                return;
            }

            StringBuilder sb = new StringBuilder();
            for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                // Visible positions can exceed the list size, so out-of-range indexes are skipped.
                if (i < mAlbumInfos.size()) {
                    VideoAlbumInfo item = mAlbumInfos.get(i);
                    // The exposed flag is kept on the item itself. An album already reported by
                    // either stype is never sent again, while newly visible ones are marked before
                    // they are reported.
                    if (item != null && !item.isExposed()) {
                        item.setExposed(true);

                        sb.append(item.getAlbumId());
                        sb.append("#");
                    }
                }
            }

            // When every visible album was already exposed, no event is sent.
            if (TextUtils.isEmpty(sb)) {
                return;
            }
            // Removes the trailing separator: albums "a" and "b" build "a#b#", which becomes
            // "a#b".
            sb.deleteCharAt(sb.length() - 1);

            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_actorIntro");
            event.addLob("smod", 7);
            event.addLob("plid", sb);
            event.addLob("starid", mActorId);
            event.addLob("stype", stype);
            event.addLob("screen", screenType());

            event.report();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
