/*
 * Fills each episode cell of the full-screen series chooser with a rounded cover and two text
 * lines. For the playing episode, the title gets a gradient across its full length plus a trailing
 * inline icon, and the second line uses the "playing" serial-number format. Other episodes show
 * the plain title and a second line that combines the serial number with the formatted duration.
 */
package com.cyvenor.newbee.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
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

public class NBVodPlayerFsChooseSeriesAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public NBVodPlayerFsChooseSeriesAdapter() {
        super(R.layout.newbee_item_vod_player_full_screen_series);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoBean info) {
        NBImageLoadService.load(getContext(), ImageConfigImpl.builder()
                .imageView(holder.getView(R.id.cover))
                .url(info.getCrossImg())
                .corner(8)
                .build());
        if (info.getPlaying()) {
            // Two spaces are appended. The last one is drawn as the playing icon, and both count
            // toward the gradient length. For example, a 6-character title gives len 8.
            SpannableString string = new SpannableString(info.getSubTitle()+"  ");
            int len = string.length();
            TextView textView = holder.getView(R.id.title);
            float textSize = textView.getPaint().getTextSize();
            LinearGradientForegroundSpan gradientSpan = new LinearGradientForegroundSpan(
                    ContextCompat.getColor(getContext(), R.color.newbee_accent_color),
                    ContextCompat.getColor(getContext(), R.color.newbee_primary_color),
                    textSize * len
            );
            string.setSpan(gradientSpan, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 插入一个drawable
            Drawable d =  getContext().getResources().getDrawable(R.drawable.newbee_feed_episodes_playing);
            // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set
            // to the intrinsic size and the icon keeps its natural dimensions.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_CENTER);
            // The image span covers only the final character, from length-1 to length, so the icon
            // replaces the last appended space and one space stays as a gap.
            string.setSpan(span, string.length() - 1, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(string);


            holder.setText(R.id.sub_title, String.format(getContext().getString(R.string.newbee_current_playing_serial_no_format),info.getSerialno()));
        } else {
            // The duration is treated as seconds and converted to milliseconds in long arithmetic
            // before formatting. Serial number and duration fill one format string.
            holder.setText(R.id.sub_title, String.format(getContext().getString(R.string.newbee_current_serial_no_and_duration_format),info.getSerialno(), StringUtil.getVideoFormatTime(info.getDuration() * 1000L))
            );
            holder.setText(R.id.title, info.getSubTitle());
        }
    }
}
