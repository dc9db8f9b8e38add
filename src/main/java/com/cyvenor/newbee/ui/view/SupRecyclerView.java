package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for rows inside pages that are themselves dragged or swiped: while a gesture
 * moves along the list's own scroll direction, the parents are kept from taking it over; a
 * gesture across it is left to them.
 */
public class SupRecyclerView extends RecyclerView {

    public final int mTouchSlop;
    public float mDownX;
    public float mDownY;

    public SupRecyclerView(Context context) {
        this(context, null);
    }

    public SupRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dx > mTouchSlop || dy > mTouchSlop) {
                    LayoutManager layoutManager = getLayoutManager();
                    boolean alongList = layoutManager != null && layoutManager.canScrollHorizontally() ? dx >= dy : dy >= dx;
                    getParent().requestDisallowInterceptTouchEvent(alongList);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
