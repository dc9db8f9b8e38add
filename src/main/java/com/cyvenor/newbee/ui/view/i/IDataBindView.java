package com.cyvenor.newbee.ui.view.i;

import android.view.LayoutInflater;

/**
 * A view that builds its content through a data binding, from its constructor.
 */
public interface IDataBindView {
    void onCreateDataBinding(LayoutInflater inflater);
}
