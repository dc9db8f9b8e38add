package com.cyvenor.newbee.ui.view.pop.lib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup that also reports a tap outside its content to an OnOutsideClickListener (before
 * any dismiss the tap causes).
 */
public class SupBottomPopupView extends BottomPopupView {

    public interface OnOutsideClickListener {
        void onOutsideClick();
    }

    @Nullable
    public OnOutsideClickListener mOutsideClickListener;

    public SupBottomPopupView(@NonNull Context context) {
        super(context);
    }

    public void setOnOutsideClickListener(@Nullable OnOutsideClickListener listener) {
        mOutsideClickListener = listener;
    }

    @Override
    protected void onClickOutside() {
        if (mOutsideClickListener != null) {
            mOutsideClickListener.onOutsideClick();
        }
    }
}
