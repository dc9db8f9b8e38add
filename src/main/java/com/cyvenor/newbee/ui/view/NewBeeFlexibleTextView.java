/*
 * Starts folded at COLLAPSED_LINES and toggles mExpanded on each tap, switching the line limit
 * between COLLAPSED_LINES and no practical limit.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that folds: it shows COLLAPSED_LINES lines with an ellipsis, and a tap unfolds or folds it
 * again.
 */
public class NewBeeFlexibleTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 3;

    public boolean mExpanded;

    public NewBeeFlexibleTextView(Context context) {
        this(context, null);
    }

    public NewBeeFlexibleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NewBeeFlexibleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ellipsis shows only while folded, since unfolded text has no line limit to cut at.
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        // A later setOnClickListener call by a user of the view replaces this toggle.
        setOnClickListener(v -> setExpanded(!mExpanded));
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Integer.MAX_VALUE lets the text take as many lines as it needs.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
