/*
 * Shows film-piece groups, each with a main cover for its first album and a horizontal nested list
 * of albums. onItemViewHolderCreated attaches a data binding to every new row, and convert reads
 * it back through helper.getBinding(). convert sets the item variable, shows or hides the main
 * cover and the rotate badge, resets the nested list's layout manager and shared spacing
 * decoration, and sets a new NBSpecialChannelSubAdapter. An album tap chooses the vertical id, or
 * else the horizontal one, reports a click event, routes through SupPageRouter, and closes the
 * portrait container popup after navigation.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeItemFilmPieceBinding;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceItemEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class NBFilmPieceAdapter extends BaseQuickAdapter<NBFilmPieceItemEntity, BaseViewHolder> {
    // 子cover
    private HorListItemDecoration mSubItemDecoration;
    private int mRadius;

    public NBFilmPieceAdapter(Context context) {
        super(R.layout.newbee_item_film_piece);
        mSubItemDecoration = new HorListItemDecoration(context, 6.f, 0);
        // A 13 dp radius for the main cover, converted to pixels once.
        mRadius = ScreenUtil.dp2px(context, 13.f);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NBFilmPieceItemEntity item) {
        NewbeeItemFilmPieceBinding binding = helper.getBinding();
        // Without an item or a binding there is nothing to show, so the row keeps whatever it
        // displayed before.
        if (null == item || null == binding) {
            return;
        }
        binding.setVariable(BR.filmPieceItemEntity, item);
        // A group with no first album hides the main cover area completely instead of leaving an
        // empty frame.
        if (null == item.getFirstAlbum()) {
            binding.mainContainer.setVisibility(View.GONE);
        } else {
            binding.mainContainer.setVisibility(View.VISIBLE);
            NBImageLoadService.loadRadiusImage(binding.mainCover, item.getFirstAlbum().getCrossImg(), mRadius);
        }

        if (binding.subRecycler.getItemDecorationCount() > 0) {
            binding.subRecycler.removeItemDecoration(mSubItemDecoration);
        }

        // 存在对应屏幕方向的专辑时展示旋转角标
        binding.ivRotateBadge.setVisibility(item.getFirstAlbum() != null && item.getFirstAlbum().getScreenAlbumExist() ? View.VISIBLE : View.INVISIBLE);

        RecyclerViewUtil.removeSimpleAnimator(binding.subRecycler); // 关掉条目动画
        // A fresh horizontal layout manager on every bind resets the scroll state left behind by a
        // recycled row.
        binding.subRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), RecyclerView.HORIZONTAL, false));
        binding.subRecycler.addItemDecoration(mSubItemDecoration);

        // Captured by the click listener below; the sub-adapter gets the same list, so the
        // positions match.
        List<VideoAlbumInfo> albumList = item.getAlbumList();
        NBSpecialChannelSubAdapter subAdapter = new NBSpecialChannelSubAdapter(getContext(), item.getAlbumList(), 1);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A null list or a null entry ends the tap with no event and no navigation.
                if (albumList == null || albumList.get(position) == null) {
                    return;
                }
                String id = albumList.get(position).getVerticalAlbumId();
                boolean isVertical = true;

                // An empty vertical id switches to the horizontal id and flags the target as
                // horizontal.
                if (TextUtils.isEmpty(id)) {
                    id = albumList.get(position).getHorizontalAlbumId();
                    isVertical = false;
                }
                // 以下为打点
                NBClickEvent event = NBClickEvent.create();
                // The label and the position 45 are fixed, the same as in the curated collection
                // list; plid holds the resolved id.
                event.setLabel("img");
                event.setPos(45);
                event.addLob("plid", id);
                event.report();

                // Runs after navigation and returns null for the Kotlin Unit return type.
                SupPageRouter.INSTANCE.navigation(getContext(), id, isVertical, () -> {
                    NBPortraitContainerPop.Companion.closePopupDelay();
                    return null;
                });
            }
        });
        binding.subRecycler.setAdapter(subAdapter);
        binding.executePendingBindings();
    }

    @Override
    public void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        // Attaches a binding to the item view once, when the holder is created, so that
        // helper.getBinding() in convert can find it.
        DataBindingUtil.bind(viewHolder.itemView);
    }
}
