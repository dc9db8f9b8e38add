/*
 * Stand-in for the danmaku renderer library's view (not served). It keeps its own play clock and
 * draws each item as one line of text crossing the view from right to left, starting at the
 * item's time and lasting DURATION ms; lines are spread over a few lanes.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends View {
    public static final long DURATION = 4000L;
    public static final int LANES = 4;

    public final List<BaseDanmaku> mItems = new ArrayList<>();
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean mPrepared;
    public boolean mRunning;
    public long mBaseTime;
    public long mBaseUptime;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }

    /**
     * Marks the view prepared at once and takes no parser or config, unlike the library's prepare,
     * which parses its data source and reports readiness later through its callback.
     */
    public void prepare() {
        mPrepared = true;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start(long position) {
        mBaseTime = position;
        mBaseUptime = SystemClock.uptimeMillis();
        mRunning = true;
        invalidate();
    }

    public void pause() {
        mBaseTime = getCurrentTime();
        mBaseUptime = SystemClock.uptimeMillis();
        mRunning = false;
    }

    public void resume() {
        if (!mPrepared || mRunning) {
            return;
        }
        mBaseUptime = SystemClock.uptimeMillis();
        mRunning = true;
        invalidate();
    }

    public boolean isPaused() {
        return !mRunning;
    }

    public void seekTo(long position) {
        mBaseTime = position;
        mBaseUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        return mRunning ? mBaseTime + SystemClock.uptimeMillis() - mBaseUptime : mBaseTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        mItems.add(item);
        invalidate();
    }

    /**
     * The items on screen at the current clock.
     */
    public List<BaseDanmaku> getCurrentVisibleDanmakus() {
        long now = getCurrentTime();
        List<BaseDanmaku> visible = new ArrayList<>();
        for (BaseDanmaku item : mItems) {
            if (item.time <= now && now < item.time + DURATION) {
                visible.add(item);
            }
        }
        return visible;
    }

    public void clearDanmakusOnScreen() {
        mItems.clear();
        invalidate();
    }

    public void release() {
        mItems.clear();
        mRunning = false;
        mPrepared = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        float lineHeight = mPaint.getTextSize() * 1.6f;
        int lane = 0;
        Iterator<BaseDanmaku> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            BaseDanmaku item = iterator.next();
            if (now >= item.time + DURATION) {
                iterator.remove();
                continue;
            }
            if (now < item.time || item.text == null) {
                continue;
            }
            String text = item.text.toString();
            float textWidth = mPaint.measureText(text);
            float x = getWidth() - (now - item.time) * (getWidth() + textWidth) / DURATION;
            float y = lineHeight * (lane % LANES + 1);
            canvas.drawText(text, x, y, mPaint);
            lane++;
        }
        if (mRunning && !mItems.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
