/*
 * Wraps the given string in one LinearGradientForegroundSpan over its whole length, from the
 * accent colour to the primary colour, on top of the bold paint it inherits.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvenor.newbee.R;

/**
 * Bold text drawn with the app's accent-to-primary gradient.
 */
public class NewBeeGradientTextView extends NewBeeBoldTextView {

    public NewBeeGradientTextView(Context context) {
        this(context, null);
    }

    public NewBeeGradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientText(String text) {
        // Null clears the text; text set by the plain setText gets no gradient.
        if (text == null) {
            setText(null);
            return;
        }
        SpannableString span = new SpannableString(text);
        // The gradient length is text size times character count, e.g. 16px × 10 characters =
        // 160px; with CLAMP, anything drawn past that length stays the end colour.
        span.setSpan(new LinearGradientForegroundSpan(
                        ContextCompat.getColor(getContext(), R.color.newbee_accent_color),
                        ContextCompat.getColor(getContext(), R.color.newbee_primary_color),
                        getPaint().getTextSize() * text.length()),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }
}
