package com.cyvenor.newbee.ui.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Colours text with a horizontal gradient from startColor to endColor over length px (callers
 * pass text size times character count, roughly the text's width).
 */
public class LinearGradientForegroundSpan extends CharacterStyle implements UpdateAppearance {

    public final int mStartColor;
    public final int mEndColor;
    public final float mLength;

    public LinearGradientForegroundSpan(int startColor, int endColor, float length) {
        mStartColor = startColor;
        mEndColor = endColor;
        mLength = length;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShader(new LinearGradient(0, 0, mLength, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
    }
}
