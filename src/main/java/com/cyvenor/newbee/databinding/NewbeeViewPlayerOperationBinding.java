/*
 * Holds typed references to the four views of the player's operation row: a CheckBox named mark,
 * its container and label, and a LinearLayout named share. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding before storing each view.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public abstract class NewbeeViewPlayerOperationBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox mark;

    @NonNull
    public final ConstraintLayout markContainer;

    @NonNull
    public final NewBeeBoldTextView markText;

    @NonNull
    public final LinearLayout share;

    public NewbeeViewPlayerOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             CheckBox mark, ConstraintLayout markContainer, NewBeeBoldTextView markText,
                                             LinearLayout share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mark = mark;
        this.markContainer = markContainer;
        this.markText = markText;
        this.share = share;
    }
}
