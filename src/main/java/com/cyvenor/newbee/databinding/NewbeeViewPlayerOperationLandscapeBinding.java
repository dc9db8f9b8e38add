/*
 * Holds typed references to the five views of the landscape operation row. Besides a check box,
 * its container, its label and the share layout, the row has a LottieAnimationView named
 * lottieMark. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public abstract class NewbeeViewPlayerOperationLandscapeBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView lottieMark;

    @NonNull
    public final CheckBox mark;

    @NonNull
    public final ConstraintLayout markContainer;

    @NonNull
    public final NewBeeBoldTextView markText;

    @NonNull
    public final LinearLayout share;

    /**
     * Parameters follow the field order, not the slot numbers the subclass maps.
     */
    public NewbeeViewPlayerOperationLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      LottieAnimationView lottieMark, CheckBox mark, ConstraintLayout markContainer,
                                                      NewBeeBoldTextView markText, LinearLayout share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieMark = lottieMark;
        this.mark = mark;
        this.markContainer = markContainer;
        this.markText = markText;
        this.share = share;
    }
}
