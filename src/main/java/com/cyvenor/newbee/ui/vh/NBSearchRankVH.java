/*
 * Holds one search-rank row for the BaseViewHolder adapter library. It looks up the cover, tag,
 * title, nickname and hot views once, so binding code sets them through public fields.
 */
package com.cyvenor.newbee.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.R;

public class NBSearchRankVH extends BaseViewHolder {
    public ImageView cover;
    public TextView tag;
    public TextView title;
    public TextView nickname;
    public TextView hot;

    public NBSearchRankVH(@NonNull View itemView) {
        super(itemView);
        // A view id missing from the inflated row layout leaves its field null.
        cover = itemView.findViewById(R.id.cover);
        tag = itemView.findViewById(R.id.tag);
        title = itemView.findViewById(R.id.title);
        nickname = itemView.findViewById(R.id.nickname);
        hot = itemView.findViewById(R.id.hot);
    }
}
