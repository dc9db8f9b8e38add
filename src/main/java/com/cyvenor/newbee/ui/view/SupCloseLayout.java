package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Page that can be dragged away: a vertical drag that its content cannot scroll any further moves
 * the page with the finger and shrinks it towards the size of the card it was opened from
 * (setCardRect). Let go past CLOSE_PROGRESS of its height and the listener is told to close it;
 * otherwise it springs back. lock() turns dragging off.
 */
public class SupCloseLayout extends FrameLayout {

    /**
     * Share of the page height a drag must pass to close the page.
     */
    public static final float CLOSE_PROGRESS = 0.2f;

    /**
     * Scale at the end of a drag when no card is set.
     */
    public static final float DEFAULT_MIN_SCALE = 0.5f;

    public static final long RECOVER_DURATION = 200L;

    public interface LayoutScrollListener {
        /**
         * A drag has begun; isUp tells its direction.
         */
        void onLayoutCloseStart(boolean isUp);

        /**
         * The page was let go past the close threshold; progress is the dragged share of the page
         * height (0..1).
         */
        void onLayoutClosed(float progress);

        /**
         * The page was let go before the threshold and is back in place.
         */
        void onLayoutRecover();

        /**
         * Each move while dragging.
         */
        void onCouplingMove(boolean isUp, MotionEvent event);
    }

    public final int mTouchSlop;
    @Nullable
    public Rect mCardRect;
    public int mScreenWidth;
    public boolean mLocked;
    @Nullable
    public LayoutScrollListener mListener;

    public float mDownX;
    public float mDownY;
    public float mDownRawY;
    public boolean mDragging;
    public boolean mDragUp;

    public SupCloseLayout(Context context) {
        this(context, null);
    }

    public SupCloseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupCloseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The card the page opened from, in screen coordinates, and the screen width: a drag shrinks
     * the page towards the card's width.
     */
    public void setCardRect(Rect cardRect, int screenWidth) {
        mCardRect = cardRect;
        mScreenWidth = screenWidth;
    }

    public void lock() {
        mLocked = true;
    }

    public void setLayoutScrollListener(@Nullable LayoutScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLocked) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownRawY = ev.getRawY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || tryStartDrag(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLocked) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownRawY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !tryStartDrag(ev)) {
                    return true;
                }
                drag(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        boolean up = dy < 0;
        // A drag down first scrolls the content back to its top, a drag up to its bottom.
        if (canChildScroll(this, up ? 1 : -1, ev.getX(), ev.getY())) {
            return false;
        }
        mDragging = true;
        mDragUp = up;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mListener != null) {
            mListener.onLayoutCloseStart(up);
        }
        return true;
    }

    private void drag(MotionEvent ev) {
        // Raw coordinates, since the view itself moves with the drag.
        float dy = ev.getRawY() - mDownRawY;
        float progress = getHeight() > 0 ? Math.min(1f, Math.abs(dy) / getHeight()) : 0f;
        float scale = 1f - progress * (1f - minScale());
        setTranslationY(dy);
        setScaleX(scale);
        setScaleY(scale);
        if (mListener != null) {
            mListener.onCouplingMove(dy < 0, ev);
        }
    }

    private void release() {
        mDragging = false;
        float progress = getHeight() > 0 ? Math.min(1f, Math.abs(getTranslationY()) / getHeight()) : 0f;
        if (progress >= CLOSE_PROGRESS) {
            if (mListener != null) {
                mListener.onLayoutClosed(progress);
            }
            return;
        }
        animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(RECOVER_DURATION)
                .withEndAction(() -> {
                    if (mListener != null) {
                        mListener.onLayoutRecover();
                    }
                }).start();
    }

    private float minScale() {
        if (mCardRect != null && mScreenWidth > 0 && mCardRect.width() > 0) {
            return Math.min(1f, (float) mCardRect.width() / mScreenWidth);
        }
        return DEFAULT_MIN_SCALE;
    }

    private static boolean canChildScroll(ViewGroup parent, int direction, float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float localX = x + parent.getScrollX() - child.getLeft();
            float localY = y + parent.getScrollY() - child.getTop();
            if (localX < 0 || localY < 0 || localX >= child.getWidth() || localY >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && canChildScroll((ViewGroup) child, direction, localX, localY)) {
                return true;
            }
        }
        return false;
    }
}
