/*
 * Binds hot-search rank rows. Each row shows a vertical cover, a title, an @nickname, a heat value
 * and a rank badge. The badge text and background come from the row's adapter position.
 */
package com.cyvenor.newbee.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.ui.vh.NBSearchRankVH;

/**
 * @file 热搜榜
 */
public class NBSearchRankAdapter extends BaseQuickAdapter<VideoAlbumInfoEnhance, NBSearchRankVH> {

    public NBSearchRankAdapter() {
        super(R.layout.newbee_item_search_rank);
    }

    @Override
    public void convert(@NonNull NBSearchRankVH holder, VideoAlbumInfoEnhance albumInfo) {
        NBImageLoadService.loadImage(holder.cover, albumInfo.getVerticalImg());
        holder.title.setText(albumInfo.getTitle());
        // The position is read at bind time and used as both the badge number and the background
        // choice.
        int pos = holder.getBindingAdapterPosition();
        // A missing artist label shows an empty nickname, never "@null".
        holder.nickname.setText(albumInfo.getArtistLabelInfo() == null ? "" : "@" + albumInfo.getArtistLabelInfo().getNickname());
        holder.hot.setText(String.valueOf(albumInfo.getHeatValue()));
        // Shows the raw position with no offset, so the row at position 1 reads "1".
        holder.tag.setText(String.valueOf(pos));
        // Positions 1, 2 and 3 get their own backgrounds. Any other position, including 0, gets
        // the gray one.
        if (pos == 1) {
            holder.tag.setBackgroundResource(R.drawable.newbee_rank_one);
        } else if (pos == 2) {
            holder.tag.setBackgroundResource(R.drawable.newbee_rank_two);
        } else if (pos == 3) {
            holder.tag.setBackgroundResource(R.drawable.newbee_rank_three);
        } else {
            holder.tag.setBackgroundResource(R.drawable.newbee_rank_gray);
        }
    }

}
