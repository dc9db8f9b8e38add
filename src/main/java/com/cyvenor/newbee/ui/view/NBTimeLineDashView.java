/*
 * Draws a vertical dashed line down the left edge for the play-history timeline, as long as the
 * view is tall and as thick as it is wide.
 */
package com.cyvenor.newbee.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 播放记录（时间轨）虚线
 */
public class NBTimeLineDashView extends View {
    public Paint mPaint;
    public int mWidth, mHeight;

    public NBTimeLineDashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NBTimeLineDashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.newbee_play_history_gray_33));
    }

    // 绘制竖直虚线
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the width saved by onMeasure as the stroke width, so the line's thickness follows
        // the view's width.
        mPaint.setStrokeWidth(mWidth);
        // 设置线段的效果为虚线
        DashPathEffect effect = new DashPathEffect(new float[]{3, 30}, 0);
        mPaint.setPathEffect(effect);
        // 设置虚线（左上->左下）
        canvas.drawLine(0, 0, 0, mHeight, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the sizes from the parent's specs, not the final measured size; onDraw reads them
        // for stroke width and line length.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
}
