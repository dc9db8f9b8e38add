/*
 * Shows a horizontal strip of a video's episodes, passes the current video id to every row's
 * binding, and reports taps on other episodes to a listener. init inflates the layout and wires a
 * RecyclerView to a data-binding adapter built on the shared list mAnthologyInfos. It also
 * prepares a 150 ms animator that shrinks the view's height to zero. setAnthologyInfoList appends
 * episodes and then calls updateVideoId, which rebinds all rows and scrolls to the matching one.
 * Closing clears the list, runs the collapse, and then notifies the height listener.
 */
package com.cyvenor.newbee.ui.view.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.databinding.NewbeeItemEpisodesBinding;
import com.cyvenor.newbee.databinding.NewbeeViewChooseEpisodesBinding;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;
import com.cyvenor.newbee.utils.NBViewCompat;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NBChooseEpisodesView extends LinearLayout {
    private static final String TAG = "NBChooseEpisodesView";

    /**
     * This is the same list instance the adapter was built on. It is changed in place (cleared or
     * appended), and each change is followed by an adapter notify call so the RecyclerView stays
     * in step.
     */
    public List<VideoAnthologyInfo> mAnthologyInfos;
    public RecyclerView.ItemDecoration mItemDecoration;
    public NewbeeViewChooseEpisodesBinding mDataBinding;
    /**
     * Id of the video treated as current. It is compared with each row's vid when a row is tapped,
     * and handed to every row binding.
     */
    public String mVideoId;
    public ChooseEpisodesAdapter mAdapter;
    public OnVideoAnthologyChangeListener mAnthologyChangeListener;
    /**
     * Called when the collapse animation ends, whether it finished or was cancelled.
     */
    public OnHeightToZeroListener mVisibleChangeListener;

    public NBChooseEpisodesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NBChooseEpisodesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the height straight to 0 with no animation and without calling the height listener,
     * then empties the rows.
     */
    public void reset() {
        setHeight(0);
        mAnthologyInfos.clear();
        mAdapter.notifyDataSetChanged();
    }

    public interface OnHeightToZeroListener {
        public void onHeightToZero();
    }

    public void setOnVisibleChangeListener(OnHeightToZeroListener listener) {
        mVisibleChangeListener = listener;
    }

    public interface OnVideoAnthologyChangeListener {
        void onVideoAnthologyChange(VideoAnthologyInfo change);
    }

    public void setOnVideoAnthologyChangeListener(OnVideoAnthologyChangeListener listener) {
        mAnthologyChangeListener = listener;
    }

    /**
     * Only logs, and only when the view whose visibility changed is an NBChooseEpisodesView.
     * Changes that come from ancestors are ignored.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (!(changedView instanceof NBChooseEpisodesView)) {
            return;
        }
        NBLogService.d(TAG, "onVisibilityChanged : " + visibility + "; changedView " + changedView);
    }

    /**
     * The "height" ObjectAnimator in init finds this setter by name, so it must stay public and
     * take an int. It does nothing until the view has layout params, which are normally set once
     * it is attached to a parent.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    /**
     * Adds a 50 dp right margin to the list. This only happens when the list sits in a
     * LinearLayout and so carries LinearLayout.LayoutParams.
     */
    public void setLandscape() {
        ViewGroup.LayoutParams layoutParams = mDataBinding.anthologyInfoList.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            lp.rightMargin = ScreenUtil.dp2px(getContext(), 50);
            mDataBinding.anthologyInfoList.setLayoutParams(lp);
        }
    }

    public void hideCloseView() {
        mDataBinding.close.setVisibility(View.GONE);
    }

    public final void init() {

        // Opts this view out of the framework's saving and restoring of instance state.
        setSaveEnabled(false);

        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.newbee_view_choose_episodes, this, true);
        mDataBinding.anthologyInfoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mItemDecoration = new HorListItemDecoration(getContext(), getContext().getResources().getInteger(R.integer.newbee_episodes_item_divider), 0);
        mAnthologyInfos = new ArrayList<>();
        // The adapter shares mAnthologyInfos rather than holding its own copy. That is why the
        // later clear and addAll calls change what is shown.
        mAdapter = new ChooseEpisodesAdapter(getContext(), mAnthologyInfos);

        mDataBinding.anthologyInfoList.setAdapter(mAdapter);
        NBViewCompat.expandTouchArea(mDataBinding.close, 200);

        // Collapses the view to zero height when closed
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "height", 0);
        // With only the end value given, ObjectAnimator reads the start from getHeight() when it
        // starts. The view therefore shrinks linearly from its current height to 0.
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(150);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != mVisibleChangeListener) {
                    mVisibleChangeListener.onHeightToZero();
                }
            }
        });

        NBViewCompat.animatorScale(mDataBinding.close);
        // The rows are cleared on every tap. The running check stops a second tap from restarting
        // the collapse, so the height listener fires once per collapse.
        mDataBinding.close.setOnClickListener(view -> {
            mAnthologyInfos.clear();
            mAdapter.notifyDataSetChanged();
            if (objectAnimator.isRunning()) {
                return;
            }
            objectAnimator.start();
        });
    }

    /**
     * Appends rather than replaces. With 10 rows held and 5 passed in, this notifies an insert of
     * 5 at position 10. A null list skips the insert, but the current id is still updated.
     */
    public void setAnthologyInfoList(List<VideoAnthologyInfo> anthologyInfos, String videoId) {
        mVideoId = videoId;
        if (null != anthologyInfos) {
            int start = mAnthologyInfos.size();
            mAnthologyInfos.addAll(anthologyInfos);
            mAdapter.notifyItemRangeInserted(start, mAnthologyInfos.size() - start);
        }

        updateVideoId(videoId);
    }

    /**
     * Marks every row as changed so each one rebinds with the new mVideoId. It then scrolls to
     * each entry whose vid matches, so the last match wins. If nothing matches, the scroll
     * position stays as it was.
     */
    public void updateVideoId(String videoId) {
        mVideoId = videoId;
        mAdapter.notifyItemRangeChanged(0, mAnthologyInfos.size());

        for (VideoAnthologyInfo info : mAnthologyInfos) {
            if (TextUtils.equals(info.getVid(), videoId)) {
                int index = mAnthologyInfos.indexOf(info);
                mDataBinding.anthologyInfoList.scrollToPosition(index);
            }
        }
    }

    /**
     * Inner, not static, so the row click handler and onBindViewHolder can read mVideoId and
     * mAnthologyChangeListener from the enclosing view.
     */
    public class ChooseEpisodesAdapter extends NBDataBindingAdapter<NewbeeItemEpisodesBinding, ChooseEpisodesVH, VideoAnthologyInfo> {
        public ChooseEpisodesAdapter(Context context, List<VideoAnthologyInfo> data) {
            super(context, data);
        }

        @Override
        public int onCreateItemView(int viewType) {
            return R.layout.newbee_item_episodes;
        }

        @Override
        public int variableId() {
            // Variable id from the generated BR class that the base adapter uses to bind each item
            // into its row layout.
            return BR.AnthologyInfo;
        }

        @Override
        public int getItemCount() {
            int count = super.getItemCount();
            NBLogService.d(TAG, "getItemCount  count : " + count);
            return count;
        }

        @NonNull
        @Override
        public ChooseEpisodesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ChooseEpisodesVH holder = super.onCreateViewHolder(parent, viewType);
            NBLogService.d(TAG, "onCreateViewHolder 1");


            return holder;
        }

        @Override
        public ChooseEpisodesVH onCreateViewHolder(NewbeeItemEpisodesBinding dataBinding) {
            NBLogService.d(TAG, "onCreateViewHolder");
            final ChooseEpisodesVH holder = new ChooseEpisodesVH(dataBinding);
            // The position is read at click time with getLayoutPosition, so taps resolve against
            // the rows as currently laid out.
            holder.getDataBinding().getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoAnthologyInfo data = getItemData(holder.getLayoutPosition());
                    // Tapping the episode that is already current only logs and returns. If
                    // getItemData yields null, this check is skipped and the listener receives
                    // null.
                    if (null != data && TextUtils.equals(data.getVid(), mVideoId)) {
                        NBLogService.d(TAG, "目标与当前相同 不需要处理");
                        return;
                    }
                    if (null != mAnthologyChangeListener) {
                        mAnthologyChangeListener.onVideoAnthologyChange(getItemData(holder.getLayoutPosition()));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseEpisodesVH holder, int position) {
            super.onBindViewHolder(holder, position);
            NBLogService.d(TAG, "onBindViewHolder : " + position);
            // Sets the item and the current id explicitly after super, so each row's binding sees
            // mVideoId as it was at bind time.
            holder.getDataBinding().setAnthologyInfo(getItemData(position));
            holder.getDataBinding().setCurrentVideoId(mVideoId);
        }
    }

    public static class ChooseEpisodesVH extends NBDataBindingVH<NewbeeItemEpisodesBinding> {
        public ChooseEpisodesVH(NewbeeItemEpisodesBinding dataBinding) {
            super(dataBinding);
        }
    }

    /**
     * reset zeroes the height and empties the rows before the close click runs. That click then
     * goes through the same animator path, so onHeightToZero is still delivered when it ends.
     */
    public void closePerformClick() {
        reset();
        mDataBinding.close.performClick();
    }
}
