/*
 * SmartRefreshLayout subclass that adds no behaviour; both constructors pass straight to the
 * library's, so pulling and refreshing are the library's own.
 */
package com.cyvenor.newbee.ui.view.recommend;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The recommend page's pull-down refresh layout (vertical pulls, as SmartRefreshLayout).
 */
public class VerticalSmartRefreshLayout extends SmartRefreshLayout {

    public VerticalSmartRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
