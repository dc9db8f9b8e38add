package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The player's album-detail entry: a container laid out in XML that the control layer shows,
 * hides and listens to for clicks.
 */
public class AlbumDetailView extends FrameLayout {

    public AlbumDetailView(Context context) {
        this(context, null);
    }

    public AlbumDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
