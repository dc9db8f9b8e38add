package com.cyvenor.newbee.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.newbee.vm.NBPlayContentVM;
import com.cyvenor.newbee.vm.NBPlayVM;

/**
 * A player of its own list (播放详情), beside the main feed: its feed is not the shared one.
 */
public class NBContentPlayerActivity extends NBPlayerActivity {

    @Override
    public NBPlayVM viewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBPlayContentVM.class);
    }
}
