/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served. A popup is a full-window
 * FrameLayout put on the activity's decor view (what the library calls view mode; this stand-in
 * has no dialog mode), holding the layout of getImplLayoutId(). It shows and dismisses at once,
 * without animations, and honours the builder's options: dimmed background, dismiss on a touch
 * outside the content, back handling through the activity's OnBackPressedDispatcher, and dropping
 * the content on dismiss.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class BasePopupView extends FrameLayout {

    /** Colour laid over the activity when hasShadowBg is on. */
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowing;
    private boolean mCreated;
    private View mContentView;
    private final OnBackPressedCallback mBackCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            SimpleCallback callback = popupInfo.xPopupCallback;
            if (callback != null && callback.onBackPressed(BasePopupView.this)) {
                return;
            }
            if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The content layout; 0 shows an empty popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Runs once the content is inflated, on the first show (again after a destroying dismiss). */
    protected void onCreate() {
    }

    /** Runs when the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Runs after a dismiss when the popup was built with isDestroyOnDismiss(true). */
    protected void onDestroy() {
    }

    /** Runs when a touch ends outside the content, before any dismiss it causes. */
    protected void onClickOutside() {
    }

    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        mShowing = true;
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                mContentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
                if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity = getContentGravity();
                }
                addView(mContentView, lp);
            }
            onCreate();
        }
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        mHandler.removeCallbacksAndMessages(null);
        mBackCallback.remove();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
            removeAllViews();
            mContentView = null;
            mCreated = false;
        }
    }

    public void delayDismiss(long delay) {
        mHandler.postDelayed(this::dismiss, delay);
    }

    public boolean isShow() {
        return mShowing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The popup takes every touch, so nothing behind it reacts while it shows.
        if (event.getAction() == MotionEvent.ACTION_UP && !isInContent(event)) {
            onClickOutside();
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    private boolean isInContent(MotionEvent event) {
        if (mContentView == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x >= mContentView.getLeft() && x < mContentView.getRight()
                && y >= mContentView.getTop() && y < mContentView.getBottom();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
