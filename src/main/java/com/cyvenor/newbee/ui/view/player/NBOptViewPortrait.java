/*
 * Portrait mark-and-share buttons: inflates the portrait operation layout and hands its mark,
 * markText and share views to the base class.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerOperationBinding;

public class NBOptViewPortrait extends NBOperationView {
    /**
     * Left without an initializer: onCreateDataBinding sets it during the NBOperationView
     * constructor, and an initializer would run after that and overwrite it.
     */
    public NewbeeViewPlayerOperationBinding mDB;

    public NBOptViewPortrait(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBOptViewPortrait(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateDataBinding(LayoutInflater inflater) {
        // The inflated layout is attached as a child of this view.
        mDB = DataBindingUtil.inflate(inflater,
                R.layout.newbee_view_player_operation, this, true);
    }

    @Override
    public CheckBox markView() {
        return mDB.mark;
    }

    @Override
    public TextView markTextView() {
        return mDB.markText;
    }

    @Override
    public View shareView() {
        return mDB.share;
    }
}
