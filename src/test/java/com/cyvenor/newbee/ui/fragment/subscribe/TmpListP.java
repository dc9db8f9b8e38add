package com.cyvenor.newbee.ui.fragment.subscribe;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.ui.fragment.NBBrandDescFragment;
import com.cyvenor.newbee.ui.fragment.NBBrandDescPortraitFragment;
import com.cyvenor.newbee.ui.view.NewBeeNestScrollView;

public class TmpListP extends NBSubscribeListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_subscribe_list_portrait, null);
    }
    @Override public NBSubsContentFragment contentFragment() { return new NBSubsContentPFragment(); }
    @Override public NBSubsRecoFragment recommendFragment() { return new NBSubsRecoPFragment(); }
    @Override public NewBeeNestScrollView scrollView(View root) { return root.findViewById(R.id.scroll_view); }
    @Override public View loadingView(View root) { return root.findViewById(R.id.loading_mask); }
    @Override public View footer(View root) { return root.findViewById(R.id.footer); }
    @Override public NBBrandDescFragment createNewDescFragment(Rect rect, NBSubscribeEntity e, boolean turn) {
        return NBBrandDescPortraitFragment.Companion.newInstance(rect, e, false);
    }
}
