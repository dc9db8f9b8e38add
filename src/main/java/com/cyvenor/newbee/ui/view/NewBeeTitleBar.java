/*
 * Builds the bar in code. The constructor adds a 24 dp square back icon, pinned to the start and
 * centred vertically with a 16 dp start margin, then a 17 sp bold title centred in the frame, and
 * sets the title text from the layout attributes. Both child views are public final fields.
 * setLeftIcon swaps and resizes the icon in place, and setLeftButtonOnClickListener attaches the
 * back action.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvenor.newbee.R;

/**
 * Page title bar: a back button at the start and the page title (attribute newbee_title) in the
 * middle.
 */
public class NewBeeTitleBar extends FrameLayout {

    public final ImageView mLeftButton;
    public final NewBeeBoldTextView mTitleView;

    public NewBeeTitleBar(Context context) {
        this(context, null);
    }

    public NewBeeTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // applyDimension returns a float and the cast truncates: at density 1.33, 24 dp is 31.92
        // and becomes 31 px.
        int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        mLeftButton = new ImageView(context);
        mLeftButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        LayoutParams buttonLp = new LayoutParams(buttonSize, buttonSize, Gravity.START | Gravity.CENTER_VERTICAL);
        buttonLp.setMarginStart(margin);
        addView(mLeftButton, buttonLp);

        mTitleView = new NewBeeBoldTextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.newbee_main_text_color));
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // With null attrs, as from the one-argument constructor, getString returns null and the
        // title stays empty; recycle must come after the value is read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewBeeTitleBar);
        mTitleView.setText(array.getString(R.styleable.NewBeeTitleBar_newbee_title));
        array.recycle();
    }

    /**
     * Replaces the back icon with drawableRes, sized widthDimenRes by heightDimenRes.
     */
    public void setLeftIcon(@DrawableRes int drawableRes, @DimenRes int widthDimenRes, @DimenRes int heightDimenRes) {
        mLeftButton.setImageResource(drawableRes);
        // The cast holds because the constructor added the button with FrameLayout params; editing
        // them keeps its gravity and start margin.
        LayoutParams lp = (LayoutParams) mLeftButton.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(widthDimenRes);
        lp.height = getResources().getDimensionPixelSize(heightDimenRes);
        mLeftButton.setLayoutParams(lp);
    }

    public void setLeftButtonOnClickListener(OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }
}
