/*
 * Sets fake bold on the view's paint once at construction, so all text drawn with that paint,
 * including by subclasses such as the gradient text view, has its strokes thickened instead of
 * needing a bold typeface.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in bold whatever its font, by thickening the glyph strokes.
 */
public class NewBeeBoldTextView extends AppCompatTextView {

    public NewBeeBoldTextView(Context context) {
        this(context, null);
    }

    public NewBeeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NewBeeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Done after super, so it is applied on top of whatever the style attributes set up.
        getPaint().setFakeBoldText(true);
    }
}
