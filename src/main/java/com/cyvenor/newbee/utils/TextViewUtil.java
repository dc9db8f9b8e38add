/*
 * Installs or removes a LinearGradient shader on a TextView's paint, then invalidates so the next
 * draw uses it. The gradient runs from the start to the end colour resource.
 */
package com.cyvenor.newbee.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvenor.newbee.R;

/**
 * Paints a selected title with the left-to-right text gradient, or back in its plain colour.
 */
public class TextViewUtil {

    public static void setTextColorGradient(TextView textView) {
        if (textView == null) {
            return;
        }
        int start = ContextCompat.getColor(textView.getContext(), R.color.newbee_text_gradient_start);
        int end = ContextCompat.getColor(textView.getContext(), R.color.newbee_text_gradient_end);
        // The gradient spans the measured text, not the view's width; max with 1 keeps empty text
        // from giving a zero-length gradient. Text set later keeps the old width until this runs
        // again.
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1f), 0, start, end, Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    public static void clearTextColorGradient(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.getPaint().setShader(null);
        textView.invalidate();
    }
}
