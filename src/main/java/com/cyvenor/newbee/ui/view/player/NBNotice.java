/*
 * Base for the player's notice banners: a subclass names a layout, and it is inflated into this
 * LinearLayout. The view fades itself and its children in over 300 ms when attached to a window,
 * and starts a 300 ms fade-out when detached. The layout must contain the ids
 * newbee_play_notice_prefix and newbee_play_notice_action. They are bound to a plain prefix text
 * and a tappable gradient action text, which calls the registered OnActionListener.
 */
package com.cyvenor.newbee.ui.view.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.NewBeeGradientTextView;

/**
 * @description 播放器通知View
 */
public abstract class NBNotice extends LinearLayout {
    public TextView mPrefixTv;
    public NewBeeGradientTextView mActionTv;

    public NBNotice(Context context) {
        this(context, null);
    }

    public NBNotice(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBNotice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so each instance inflates and wires its layout once.
        init();
    }

    public final void init() {
        inflate(getContext(), layoutRes(), this);
        // Starts fully transparent; the attach animation brings it to 1.
        setAlpha(0);
        mPrefixTv = findViewById(R.id.newbee_play_notice_prefix);
        mActionTv = findViewById(R.id.newbee_play_notice_action);
        // The listener field is read at click time, so setOnActionListener can be called after
        // construction; with none set, a tap is ignored.
        mActionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onAction();
                }
            }
        });
    }

    public OnActionListener mActionListener;

    public void setOnActionListener(OnActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setPrefixText(String text) {
        mPrefixTv.setText(text);
    }

    public void setActionText(String text) {
        mActionTv.setGradientText(text);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Animates this view's own alpha from its current value to 1, and the update listener
            // copies each frame's value onto every child so they fade in step.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f);
            alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setAlpha((Float) animation.getAnimatedValue());
                    }
                }
            });
            alpha.setDuration(300);
            alpha.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f);
            objectAnimator.setDuration(300);
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Frames that arrive after the view has left the window leave the children
                    // untouched.
                    if (!isAttachedToWindow()) {
                        return;
                    }
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setAlpha((Float) animation.getAnimatedValue());
                    }
                }
            });
            objectAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();

    }

    @LayoutRes
    public abstract int layoutRes();


    public interface OnActionListener {
        void onAction();
    }
}
