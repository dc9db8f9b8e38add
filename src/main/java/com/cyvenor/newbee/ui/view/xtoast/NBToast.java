/*
 * show first removes the toast held in the static sShowing, then adds its own view to the
 * activity's decor view and posts hide on a main-looper handler after the duration. hide cancels
 * that post, detaches the view and clears sShowing only if it still points here. The activity is
 * found by unwrapping ContextWrapper layers, and since show adds views it must run on the main
 * thread.
 */
package com.cyvenor.newbee.ui.view.xtoast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.NewBeeGradientTextView;

/**
 * Toast drawn inside the activity's window, low in the middle: a message, optionally followed by a
 * tappable action in the gradient colours. Only one shows at a time; it goes after SHORT_DURATION
 * (LONG_DURATION when made long), when its action is tapped, or on hideToast(). Without an
 * activity the message falls back to a system toast, without the action.
 */
public class NBToast {

    /**
     * Display times in milliseconds, used as the hide delay.
     */
    public static final long SHORT_DURATION = 2000L;
    public static final long LONG_DURATION = 3500L;

    /**
     * The action of a toast was tapped; the toast is already hidden.
     */
    public interface OnActionListener {
        void onAction(NBToast toast);
    }

    /**
     * The toast currently on screen; static so any instance and hideToast reach it.
     */
    @Nullable
    private static NBToast sShowing;

    public final Context mContext;
    public final String mPrefix;
    @Nullable
    public final String mAction;
    public final boolean mLong;
    @Nullable
    public final OnActionListener mActionListener;
    /**
     * The toast's view while it shows.
     */
    @Nullable
    public View mView;

    /**
     * One handler per toast, so removeCallbacksAndMessages in hide clears only this toast's timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private NBToast(Context context, String prefix, @Nullable String action, boolean isLong, @Nullable OnActionListener listener) {
        mContext = context;
        mPrefix = prefix;
        mAction = action;
        mLong = isLong;
        mActionListener = listener;
    }

    public static NBToast makeToast(Context context, String text, boolean isLong) {
        return new NBToast(context, text, null, isLong, null);
    }

    public static NBToast makeToast(Context context, String prefix, String action, boolean isLong, OnActionListener listener) {
        return new NBToast(context, prefix, action, isLong, listener);
    }

    public void show() {
        // Also covers calling show again on the same toast: its old view and timer go before a new
        // view is added.
        hideToast();
        Activity activity = findActivity(mContext);
        // The system toast gets only mPrefix, and mView stays null, so hide has nothing to detach.
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(mContext.getApplicationContext(), mPrefix, mLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        mView = createView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(activity, 96);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mView, lp);
        sShowing = this;
        // A long toast, for example, hides after 3500 ms unless hidden sooner.
        mHandler.postDelayed(this::hide, mLong ? LONG_DURATION : SHORT_DURATION);
    }

    /**
     * Hides the toast that shows, if any.
     */
    public static void hideToast() {
        if (sShowing != null) {
            sShowing.hide();
        }
    }

    private void hide() {
        mHandler.removeCallbacksAndMessages(null);
        // Checked because hide can run when the view was never added or is already detached.
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        // An older toast hiding late leaves a newer sShowing alone.
        if (sShowing == this) {
            sShowing = null;
        }
    }

    /**
     * Builds a rounded horizontal row: the message, then the action 8 dp after it if there is one.
     */
    private View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = dp(context, 16);
        int vertical = dp(context, 10);
        layout.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.newbee_ui_toast_background));
        background.setCornerRadius(dp(context, 20));
        layout.setBackground(background);

        TextView prefix = new TextView(context);
        prefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        prefix.setTextColor(ContextCompat.getColor(context, R.color.newbee_ui_toast_text));
        prefix.setText(mPrefix);
        layout.addView(prefix);

        // With no action only the message view is added, and the row takes no taps.
        if (mAction != null) {
            NewBeeGradientTextView action = new NewBeeGradientTextView(context);
            action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            action.setGradientText(mAction);
            LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionLp.setMarginStart(dp(context, 8));
            action.setOnClickListener(v -> {
                // Hidden first, so onAction sees mView null and sShowing no longer pointing here.
                hide();
                if (mActionListener != null) {
                    mActionListener.onAction(this);
                }
            });
            layout.addView(action, actionLp);
        }
        return layout;
    }

    private static int dp(Context context, float value) {
        // Truncates rather than rounds: 20 dp at density 2.625 is 52.5, giving 52 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Nullable
    private static Activity findActivity(Context context) {
        // An Application context also is a ContextWrapper, but its base is not, so the loop ends
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
