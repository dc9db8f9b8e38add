package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for counts and episode numbers: digits all take the same width (tabular figures), so a
 * changing number does not shift the text around it.
 */
public class NewBeeNumberTextView extends AppCompatTextView {

    public NewBeeNumberTextView(Context context) {
        this(context, null);
    }

    public NewBeeNumberTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NewBeeNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFontFeatureSettings("tnum");
    }
}
