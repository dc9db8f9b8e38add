package com.cyvenor.newbee.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Loading popup: a spinner in a small box in the middle of the screen.
 */
public class NBLoadingPop extends CenterPopupView {

    public NBLoadingPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.newbee_pop_loading;
    }
}
