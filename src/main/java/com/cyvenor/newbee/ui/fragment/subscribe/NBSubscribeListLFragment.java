/*
 * Landscape variant of the subscription list. It inflates the landscape layout, finds the scroll
 * view, loading mask and footer by id, and supplies landscape content, recommendation and detail
 * fragments. Opening a detail hides the list container through its hideContainer override.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.ui.fragment.NBBrandDescFragment;
import com.cyvenor.newbee.ui.fragment.NBBrandDescLandscapeFragment;
import com.cyvenor.newbee.ui.view.NewBeeNestScrollView;

public class NBSubscribeListLFragment extends NBSubscribeListFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.newbee_fragment_subscribe_list_landscape, null);
    }

    @Override
    public NBSubsContentFragment contentFragment() {
        return new NBSubsContentLFragment();
    }

    @Override
    public NBSubsRecoFragment recommendFragment() {
        return new NBSubsRecoLFragment();
    }

    @Override
    public NewBeeNestScrollView scrollView(View root) {
        return root.findViewById(R.id.scroll_view);
    }

    @Override
    public View loadingView(View root) {
        return root.findViewById(R.id.loading_mask);
    }

    @Override
    public View footer(View root) {
        return root.findViewById(R.id.footer);
    }

    @Override
    public NBBrandDescFragment createNewDescFragment(Rect rect, NBSubscribeEntity subscribeEntity, boolean turn) {
        // Ignores rect and turn; every detail opens through newInstanceLock with true.
        return NBBrandDescLandscapeFragment.Companion.newInstanceLock(subscribeEntity, true);
    }

    @Override
    public void hideContainer(boolean isShow) {
        super.hideContainer(isShow);
        View root = getRootView();
        if (root != null) {
            // openDescFragment passes false here, so the container is hidden while the detail is
            // shown; true makes it visible again.
            root.findViewById(R.id.container).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
