/*
 * Shows an actor's profile and a horizontal row of their works on a landscape screen, with data
 * from NBActorIntroVM. initView builds mAlbumInfos and the adapter, and initData's observer
 * appends to that same list. initData then requests data for the actor id that onArguments read
 * from the bundle. Clicking a work reports a click and routes to the album. The first load and
 * each scroll that comes to rest report exposure of newly visible works, and a per-album exposed
 * flag keeps this method from reporting an album twice. The back button asks a parent
 * NBFilmIntroLandscapeFragment to hide this fragment.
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
import com.cyvenor.newbee.databinding.NewbeeFragmentActorIntroLandscapeBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorIntroEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.RepresentativeWorksLandscapeAdapter;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.vm.NBActorIntroVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.ArrayList;
import java.util.List;

public class NBActorIntroLandscapeFragment extends NBMvvmBaseFragment<NBActorIntroVM, NewbeeFragmentActorIntroLandscapeBinding> {

    /**
     * Created in initView and passed to the adapter there. It is only appended to, and click and
     * exposure handling index it by adapter position.
     */
    public List<VideoAlbumInfo> mAlbumInfos;
    public RepresentativeWorksLandscapeAdapter mAdapter;
    public String mActorId;

    /**
     * Stores the id under "_actor_id_", the key onArguments reads back. A null id is stored as
     * given.
     */
    public static NBActorIntroLandscapeFragment newInstance(String actorId) {
        NBActorIntroLandscapeFragment fragment = new NBActorIntroLandscapeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_actor_id_", actorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        // mActorId stays null if the key is absent, and that null then flows into the request and
        // into every reported event.
        mActorId = arguments.getString("_actor_id_");
    }

    @Override
    public Class<? extends NBActorIntroVM> viewModel() {
        return NBActorIntroVM.class;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mAlbumInfos = new ArrayList<>();
        mAdapter = new RepresentativeWorksLandscapeAdapter(getContext(), mAlbumInfos);
        mAdapter.setOnItemClickListener((itemView, position) -> {
            // Prefers the horizontal album id. If it is empty, the vertical id is used and isVertical
            // tells the router to open the vertical page.
            String albumId = mAlbumInfos.get(position).getHorizontalAlbumId();
            boolean isVertical = false;
            if (TextUtils.isEmpty(albumId)) {
                albumId = mAlbumInfos.get(position).getVerticalAlbumId();
                isVertical = true;
            }
            // Reports whichever id was chosen above, so when the code falls back to the vertical
            // album the vertical id is what gets reported.
            reportWorkItemClick(mActorId, albumId);
            // The trailing lambda returns null, so nothing runs after the navigation call.
            SupPageRouter.INSTANCE.navigation(mContext, albumId, isVertical, () -> null);
        });
        mDataBinding.representativeWorks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.representativeWorks.addItemDecoration(new HorListItemDecoration(getContext(), 10f, 0));
        mDataBinding.representativeWorks.setAdapter(mAdapter);
        mDataBinding.representativeWorks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only on idle means a fling produces one exposure report when it stops,
                // not one per frame. stype 2 marks exposure from scrolling, and 1 marks exposure
                // from the initial load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposureEvent(2);
                }
            }
        });
        mDataBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        NBViewCompat.animatorScale(mDataBinding.back);
        NBViewCompat.expandTouchArea(mDataBinding.back, 50);
    }

    /**
     * Acts only when the parent is an NBFilmIntroLandscapeFragment. With any other host, the back
     * button does nothing.
     */
    public final void hide() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NBFilmIntroLandscapeFragment) {
            ((NBFilmIntroLandscapeFragment) parentFragment).hideActorIntroFragment();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Observes with this fragment as lifecycle owner. Only SUCCESS is handled, and every other
        // status falls to the empty default.
        mViewModel.getActorIntroLiveData().observe(this, new Observer<NBStateData<NBActorIntroEntity>>() {
            @Override
            public void onChanged(@Nullable NBStateData<NBActorIntroEntity> entityNBStateData) {
                switch (entityNBStateData.getStatus()) {
                    case SUCCESS:
                        if (entityNBStateData.getData() == null) {
                            return;
                        }
                        if (mAdapter == null || mAlbumInfos == null) {
                            return;
                        }
                        // Appends instead of replacing. For example, with 3 items present and 4
                        // arriving, start is 3 and the adapter is told of 4 items inserted at 3.
                        // Each further SUCCESS emission therefore adds more items.
                        int start = mAlbumInfos.size();
                        mAlbumInfos.addAll(entityNBStateData.getData().getAlbumList());
                        mAdapter.notifyItemRangeInserted(start, mAlbumInfos.size() - start);
                        NBImageLoadService.loadCircleImage(mDataBinding.avatar, entityNBStateData.getData().getArtistLabelInfo().getAvatar());
                        mDataBinding.setArtistLabelInfo(entityNBStateData.getData().getArtistLabelInfo());
                        // The 200 ms delay lets the list lay out the new items first. Before
                        // layout, the visible positions come back negative and reportExposureEvent
                        // would return without reporting.
                        mDataBinding.representativeWorks.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reportExposureEvent(1);
                            }
                        }, 200);
                        break;
                    default:
                        break;
                }
            }
        });
        // Issued after the observer is registered.
        mViewModel.getActorIntro(mActorId);
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_actor_intro_landscape;
    }

    @Override
    public int screenType() {
        // Sent as "screen" in every event from this fragment. The portrait feedback fragment uses
        // 1.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports another page view.
        reportPv(mActorId);
    }

    public final void reportPv(String starId) {
        NBPvEvent pvEvent = NBPvEvent.create();
        pvEvent.setCntp("dm_actorIntro");
        pvEvent.addLob("starid", starId);
        pvEvent.addLob("screen", screenType());
        pvEvent.report();
    }

    public final void reportWorkItemClick(String starId, String plId) {
        NBClickEvent event = NBClickEvent.create();
        event.setPos(74);
        event.addLob("starid", starId);
        event.addLob("plid", plId);
        event.addLob("screen", screenType());
        event.report();
    }

    /**
     * Collects the ids of works inside the visible range that have not yet been reported, and
     * sends them in one show event. Any exception is caught and only printed, so a failed report
     * never breaks scrolling or loading.
     */
    public final void reportExposureEvent(int stype) {
        try {
            RecyclerView.LayoutManager layoutManager = mDataBinding.representativeWorks.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            int firstItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // A negative position means nothing is laid out yet, for example before the first
            // layout pass.
            if (firstItemPos < 0 || lastItemPos < 0) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            if (mAlbumInfos == null || mAlbumInfos.isEmpty()) {
                return;
            }
            // Collect ids of visible items not yet reported, joined by '#'
            StringBuilder plIds = new StringBuilder();
            for (int i = firstItemPos; i <= lastItemPos; i++) {
                // Skips any visible position at or beyond the list size, which keeps the loop from
                // reading past the end of the list.
                if (i < mAlbumInfos.size()) {
                    VideoAlbumInfo albumInfo = mAlbumInfos.get(i);
                    if (albumInfo == null) {
                        continue;
                    }
                    if (!albumInfo.isExposed()) {
                        // The flag is set before the event is sent, so an album counts as exposed
                        // even if the report below fails.
                        albumInfo.setExposed(true);
                        plIds.append(albumInfo.getAlbumId()).append("#");
                    }
                }
            }
            // Reports nothing when every visible album was already exposed.
            if (TextUtils.isEmpty(plIds)) {
                return;
            }
            // Drops the trailing separator, so "a#b#" becomes "a#b".
            plIds.deleteCharAt(plIds.length() - 1);
            NBShowEvent showEvent = NBShowEvent.create();
            showEvent.setCntp("dm_actorIntro");
            showEvent.addLob("smod", 7);
            showEvent.addLob("plid", plIds);
            showEvent.addLob("starid", mActorId);
            showEvent.addLob("stype", stype);
            showEvent.addLob("screen", screenType());
            showEvent.report();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
