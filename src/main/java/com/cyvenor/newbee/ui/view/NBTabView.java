package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Icon of a menu tab, a Lottie animation (setAnimation with an asset name): selecting the tab plays
 * it, unselecting it rewinds it to the first frame.
 */
public class NBTabView extends LottieAnimationView {

    public NBTabView(Context context) {
        super(context);
    }

    public NBTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (!changed) {
            return;
        }
        if (selected) {
            playAnimation();
        } else {
            cancelAnimation();
            setProgress(0f);
        }
    }
}
