/*
 * Turns a list of albums into swipeable pages and keeps the dots, the page listener and the
 * auto-scroll timer in step with it. setup copies the albums into mData, which the inner adapter
 * reads for its count and bindings and buildIndicator reads for its dots, then returns to page 0
 * and reports it. Every page selection, whether swiped or automatic, goes through onPageChanged,
 * which marks the matching dot and tells the listener once per new position. scheduleAutoScroll is
 * the only place that posts the timer, and it cancels any pending post first, so repeated calls
 * never stack two timers.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.view.i.BannerPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of albums: one page per album (cross image, title, subtitle), swiped sideways, with a row
 * of dots for the pages. With auto scroll on it moves to the next page every
 * AUTO_SCROLL_INTERVAL while it is on screen and not being dragged, wrapping round after the last.
 */
public class NewBeeBanner extends FrameLayout {

    /**
     * In milliseconds, counted from the latest schedule, so setup, a finished drag or reattaching
     * restarts the full wait.
     */
    public static final long AUTO_SCROLL_INTERVAL = 3000L;

    public final ViewPager2 mViewPager;
    public final LinearLayout mIndicator;
    /**
     * Read by the adapter, the dots and the timer; setup is the shown code that fills it, and it
     * follows with notifyDataSetChanged, without which the pager would be out of step with the
     * list.
     */
    public final List<VideoAlbumInfo> mData = new ArrayList<>();
    public final BannerAdapter mAdapter = new BannerAdapter();

    public boolean mAutoScroll;
    @Nullable
    public BannerPageChangeListener mPageChangeListener;
    @Nullable
    public OnItemClickListener mItemClickListener;
    /**
     * Last position reported to the page listener; -1 after setup, so the first page is reported.
     */
    public int mReportedPosition = -1;

    /**
     * With 3 albums on page 2, (2 + 1) % 3 = 0, so it slides back to the first page. It then
     * reschedules itself; scheduleAutoScroll stops the loop once there are fewer than two albums,
     * auto scroll is off or the view is detached.
     */
    private final Runnable mAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size(), true);
            }
            scheduleAutoScroll();
        }
    };

    public NewBeeBanner(Context context) {
        this(context, null);
    }

    public NewBeeBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mViewPager.setAdapter(mAdapter);
        // onPageSelected fires for swipes and timer moves alike, so dots and listener follow both.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No automatic move while the user drags; the count starts again once it settles.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mAutoScrollTask);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    scheduleAutoScroll();
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the pager, so the dots draw on top of the pages, centred 8dp above the
        // bottom edge.
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorLp.bottomMargin = dp(8);
        addView(mIndicator, indicatorLp);
    }

    /**
     * Turning it off goes through scheduleAutoScroll too, which removes the pending task and posts
     * nothing.
     */
    public void setAutoScroll(boolean autoScroll) {
        mAutoScroll = autoScroll;
        scheduleAutoScroll();
    }

    public void setBannerPageChangeListener(@Nullable BannerPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Shows albums, one per page, from the first.
     */
    public void setup(@Nullable List<VideoAlbumInfo> albums) {
        // A null list leaves an empty banner with no dots and no timer.
        mData.clear();
        if (albums != null) {
            mData.addAll(albums);
        }
        mAdapter.notifyDataSetChanged();
        buildIndicator();
        // Reset so page 0 is reported even when the previous data was also on page 0. The explicit
        // onPageChanged(0) covers a pager that does not fire onPageSelected because it is already
        // at 0; if it does fire, the equal-position check stops a second report.
        mReportedPosition = -1;
        mViewPager.setCurrentItem(0, false);
        if (!mData.isEmpty()) {
            onPageChanged(0);
        }
        scheduleAutoScroll();
    }

    public void onPageChanged(int position) {
        // Ignores positions outside the data, such as a callback arriving after setup emptied the
        // list.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setSelected(i == position);
        }
        // Dots are refreshed on every call, but the listener hears only a position different from
        // the last one reported.
        if (position == mReportedPosition) {
            return;
        }
        mReportedPosition = position;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(position, mData.get(position).getCrossImg());
        }
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // A single page needs no dots.
        if (mData.size() < 2) {
            return;
        }
        // Dots are 6dp wide with a 6dp gap before all but the first, so 3 dots take 6×3 + 6×2 =
        // 30dp.
        int size = dp(6);
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable selected = new GradientDrawable();
            selected.setShape(GradientDrawable.OVAL);
            selected.setColor(ContextCompat.getColor(getContext(), R.color.newbee_ui_banner_dot_selected));
            GradientDrawable normal = new GradientDrawable();
            normal.setShape(GradientDrawable.OVAL);
            normal.setColor(ContextCompat.getColor(getContext(), R.color.newbee_ui_banner_dot_normal));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, selected);
            // The empty state set matches any state, and a StateListDrawable uses the first match,
            // so it has to come after the selected state or no dot would show as selected.
            background.addState(new int[]{}, normal);
            dot.setBackground(background);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginStart(i == 0 ? 0 : size);
            mIndicator.addView(dot, lp);
        }
    }

    private void scheduleAutoScroll() {
        removeCallbacks(mAutoScrollTask);
        // Requires attachment so no task sits posted on a view that is off screen;
        // onAttachedToWindow calls this again to restart it.
        if (mAutoScroll && mData.size() > 1 && isAttachedToWindow()) {
            postDelayed(mAutoScrollTask, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before detaching so the task cannot move a page that is no longer shown.
        removeCallbacks(mAutoScrollTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // The int cast rounds down: 6dp at density 2.625 is 15.75px, giving 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class BannerVH extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView subTitle;

        public BannerVH(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.newbee_banner_cover);
            title = itemView.findViewById(R.id.newbee_banner_title);
            subTitle = itemView.findViewById(R.id.newbee_banner_sub_title);
        }
    }

    /**
     * Not static, so it reads the banner's mData and mItemClickListener directly.
     */
    public class BannerAdapter extends RecyclerView.Adapter<BannerVH> {

        @NonNull
        @Override
        public BannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbee_item_banner, parent, false);
            BannerVH holder = new BannerVH(itemView);
            itemView.setOnClickListener(v -> {
                // Read at click time because holders are reused for other pages; NO_POSITION,
                // during a data change, drops the click.
                int position = holder.getBindingAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onClick(v, position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BannerVH holder, int position) {
            VideoAlbumInfo album = mData.get(position);
            holder.title.setText(album.getTitle());
            holder.subTitle.setText(album.getSubTitle());
            NBImageLoadService.loadImage(holder.cover, album.getCrossImg());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
