/*
 * Builds rows for a curated collection, each showing a title, a count and a horizontal nested list
 * of albums. convert gives every row a fresh NBSpecialChannelSubAdapter and routes its album taps
 * to onAlbumClick together with that row's entry. onAlbumClick picks the album id, preferring the
 * vertical one, reports a click event and opens the album through SupPageRouter. When navigation
 * finishes, closePopupAfterNavigation asks the portrait container popup to close after a delay.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.ScreenUtil;

import kotlin.Unit;

public class NBChoicenessLandscapeAdapter extends BaseQuickAdapter<NBFilmChoicenessEntity.ListDTO, BaseViewHolder> {

    /**
     * Taken from the application context and 10 dp, independent of the context given to the
     * constructor.
     */
    private final int mRadius;
    // 子cover
    private HorListItemDecoration mSubItemDecoration;

    public NBChoicenessLandscapeAdapter(Context context) {
        super(R.layout.newbee_item_choiceness_landscape);
        // One decoration instance is shared by the nested list in every row.
        mSubItemDecoration = new HorListItemDecoration(context, 6.0f, 0);
        mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NBFilmChoicenessEntity.ListDTO item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_count, item.getCount());
        RecyclerView recyclerView = helper.getView(R.id.rv_label);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecoration(mSubItemDecoration);
        }
        // A new sub-adapter on every bind keeps the nested list tied to this row's albums; the
        // final 0 selects this adapter's mode, while the film piece list passes 1.
        NBSpecialChannelSubAdapter subAdapter = new NBSpecialChannelSubAdapter(getContext(), item.getAlbumList(), 0);
        recyclerView.addItemDecoration(mSubItemDecoration);
        // The lambda captures item, so the position is resolved against this row's own album list.
        subAdapter.setOnItemClickListener((view, position) -> onAlbumClick(item, view, position));
        recyclerView.setAdapter(subAdapter);
    }

    private void onAlbumClick(NBFilmChoicenessEntity.ListDTO item, View view, int position) {
        // Returns when the list or the entry is null; the position comes from the sub-adapter and
        // is expected to be in range.
        if (item.getAlbumList() == null || item.getAlbumList().get(position) == null) {
            return;
        }
        String id = item.getAlbumList().get(position).getVerticalAlbumId();
        boolean isVertical = true;

        // Falls back to the horizontal id when there is no vertical id. For example, a vertical ""
        // with a horizontal "h1" routes to "h1" with isVertical false.
        if (TextUtils.isEmpty(id)) {
            id = item.getAlbumList().get(position).getHorizontalAlbumId();
            isVertical = false;
        }

        // 以下为打点
        NBClickEvent event = NBClickEvent.create();
        // The label and the position 45 are fixed; only plid changes and carries the id chosen
        // above.
        event.setLabel("img");
        event.setPos(45);
        event.addLob("plid", id);
        event.report();

        // The method reference is run as the router's completion callback.
        SupPageRouter.INSTANCE.navigation(getContext(), id, isVertical, NBChoicenessLandscapeAdapter::closePopupAfterNavigation);
    }

    /**
     * 路由跳转后的逻辑
     */
    public static Unit closePopupAfterNavigation() {
        // Returns Unit, with null returned, so the method reference fits a Kotlin parameter of
        // type () -> Unit.
        NBPortraitContainerPop.Companion.closePopupDelay();
        return null;
    }
}
