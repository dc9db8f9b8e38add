/*
 * Fills each episode row of the player's series list. It always loads a rounded cover, then
 * switches the row between two layouts depending on whether the episode is the one playing. The
 * playing row hides the normal title and container, and shows the subtitle in a gradient-colored
 * title view plus a "playing" serial-number label. Other rows show the plain subtitle, a serial
 * number or a fixed label, and a formatted duration. Because rows are recycled, each branch sets
 * the visibility of all four toggled views in both directions.
 */
package com.cyvenor.newbee.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.ui.view.LinearGradientForegroundSpan;
import com.cyvenor.newbee.utils.StringUtil;

public class NBVodPlayerAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public NBVodPlayerAdapter() {
        super(R.layout.newbee_item_vod_player_series);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoBean info) {

        NBImageLoadService.load(getContext(), ImageConfigImpl.builder()
                        .imageView(holder.getView(R.id.cover))
                        .url(info.getCrossImg())
                        .corner(8)
                        .placeholder(R.drawable.newbee_feed_placeholder_l)
                .build());
        if (info.getPlaying()) {
            holder.getView(R.id.title_normal).setVisibility(View.GONE);
            holder.getView(R.id.normal_container).setVisibility(View.GONE);

            SpannableString string = new SpannableString(info.getSubTitle());
            int len = string.length();
            TextView textView = holder.getView(R.id.title_selected);
            float textSize = textView.getPaint().getTextSize();
            // The third argument is the text size times the character count, a rough estimate of
            // the drawn width. For example, 10 characters at 36px give 360.
            LinearGradientForegroundSpan gradientSpan = new LinearGradientForegroundSpan(
                    ContextCompat.getColor(getContext(), R.color.newbee_accent_color),
                    ContextCompat.getColor(getContext(), R.color.newbee_primary_color),
                    textSize * len
            );
            // The gradient covers the whole subtitle, from 0 to len.
            string.setSpan(gradientSpan, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(string);
            holder.getView(R.id.title_selected).setVisibility(View.VISIBLE);

            holder.setText(R.id.playing, String.format(getContext().getString(R.string.newbee_current_playing_serial_no_format),info.getSerialno()));
            holder.getView(R.id.playing).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.title_normal).setVisibility(View.VISIBLE);
            holder.getView(R.id.normal_container).setVisibility(View.VISIBLE);
            holder.getView(R.id.title_selected).setVisibility(View.GONE);
            holder.setText(R.id.title_normal, info.getSubTitle());

            // Video type 1 shows the formatted serial number; any other type shows a fixed string
            // resource instead.
            if (info.getVideoType() == 1){
                holder.setText(R.id.series_no, String.format(getContext().getString(R.string.newbee_current_serial_no_format),info.getSerialno()));
            }else{
                holder.setText(R.id.series_no, R.string.newbee_high_engine_sidelight);
            }
            // The duration is multiplied by 1000L, so the seconds become milliseconds in long
            // arithmetic. For example, 90 becomes 90000.
            holder.setText(R.id.series_duration, StringUtil.getVideoFormatTime(info.getDuration() * 1000L));
            holder.getView(R.id.playing).setVisibility(View.GONE);
        }
    }
}
