/*
 * Base for the player's mark and share buttons: a subclass inflates its layout in
 * onCreateDataBinding and returns the mark checkbox, its label and the share view, which init
 * wires to the OnOptListener. Mark state lives both in mMark and in the checkbox. setMarkStatus
 * sets both without notifying anyone, while a tap toggles both and reports the new state to the
 * listener.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.i.IDataBindView;
import com.cyvenor.newbee.ui.view.player.i.OnOptListener;
import com.cyvenor.newbee.utils.NBViewCompat;

public abstract class NBOperationView extends LinearLayout implements IDataBindView {
    public OnOptListener mOptListener;
    public boolean mMark;

    public NBOperationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBOperationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding first, then init, because init reaches the views through the abstract getters.
        onCreateDataBinding(LayoutInflater.from(getContext()));
        init();
    }

    @CallSuper
    public void init() {
        shareView().setOnClickListener(view -> {
            if (mOptListener != null) {
                mOptListener.onShare();
            }
        });
        NBViewCompat.animatorScale(shareView());
        // A CheckBox flips its own checked state before this listener runs, so toggleMark only
        // updates mMark, the label and the listener.
        markView().setOnClickListener(view -> {
            toggleMark();
        });
    }

    public void setOnOptListener(OnOptListener optListener) {
        mOptListener = optListener;
    }

    /**
     * Reads the checkbox, not mMark; the two agree as long as changes go through setMarkStatus or
     * a tap.
     */
    public boolean getMarkStatus() {
        return markView().isChecked();
    }

    public void setMarkStatus(boolean on) {
        // No listener call here; only taps reach onMark.
        mMark = on;
        markView().setChecked(on);
        if (on) {
            markTextView().setText(R.string.newbee_marked);
        } else {
            markTextView().setText(R.string.newbee_mark);
        }
    }

    public final void toggleMark() {
        NBViewCompat.markAnimator(markView());
        if (mMark) {
            markTextView().setText(R.string.newbee_mark);
            mMark = false;
            if (mOptListener != null) {
                mOptListener.onMark(false);
            }
        } else {
            markTextView().setText(R.string.newbee_marked);
            mMark = true;
            if (mOptListener != null) {
                mOptListener.onMark(true);
            }
        }
    }

    /*********************************Data Binding View**************************************************/

    public abstract CheckBox markView();

    public abstract TextView markTextView();

    public abstract View shareView();

}
