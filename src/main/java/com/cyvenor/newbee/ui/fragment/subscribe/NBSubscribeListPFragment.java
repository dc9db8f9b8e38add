/*
 * Portrait variant of the subscription list. Besides the portrait layout and child fragments, it
 * shows the user's avatar as an entrance image in the header, with a right margin derived from
 * screen size. The avatar is loaded in initData and reloaded on each user change, after the base
 * class has reloaded the lists. A tap calls showMeFragment on the parent when the parent is an
 * NBPortraitMenuContainerFragment.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.fragment.NBBrandDescFragment;
import com.cyvenor.newbee.ui.fragment.NBBrandDescPortraitFragment;
import com.cyvenor.newbee.ui.fragment.NBPortraitMenuContainerFragment;
import com.cyvenor.newbee.ui.view.NewBeeNestScrollView;
import com.cyvenor.newbee.utils.ScreenUtil;

public class NBSubscribeListPFragment extends NBSubscribeListFragment {

    /**
     * A separate field from the base class's mRoot; initView sets both to the same root, and this
     * one is used to find the entrance image.
     */
    public View mRoot;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.newbee_fragment_subscribe_list_portrait, null);
    }

    @Override
    public void initView(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        // Set after super.initView, which has already filled the base class's views.
        this.mRoot = root;
    }

    @Override
    public NBSubsContentFragment contentFragment() {
        return new NBSubsContentPFragment();
    }

    @Override
    public NBSubsRecoFragment recommendFragment() {
        return new NBSubsRecoPFragment();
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
        // Passes rect on to the detail; turn is ignored and false is always passed.
        return NBBrandDescPortraitFragment.Companion.newInstance(rect, subscribeEntity, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Relies on mRoot set in initView, so initView must run before initData.
        ImageView entranceIv = mRoot.findViewById(R.id.me_entrance);
        compatMeEntranceMargin(entranceIv);

        NBUserInfo userInfo = NBSessionManager.getSession().getUserInfo();
        // With no logged-in user the image keeps whatever the layout defines.
        if (userInfo != null) {
            NBImageLoadService.loadCircleImage(entranceIv,
                    userInfo.getAvatar(),
                    R.drawable.newbee_mango_avatar);
        }

        //进入我的Fragment
        entranceIv.setOnClickListener(v -> {
            Fragment parentFragment = getParentFragment();
            // Taps do nothing unless the parent is an NBPortraitMenuContainerFragment.
            if (parentFragment instanceof NBPortraitMenuContainerFragment) {
                ((NBPortraitMenuContainerFragment) parentFragment).showMeFragment();
            }
        });
    }

    public final void compatMeEntranceMargin(View entranceIv) {
        ViewGroup.LayoutParams lp = entranceIv.getLayoutParams();
        // The margin is changed only under a ConstraintLayout parent. It is the first value from
        // ScreenUtil.getScreenSize divided by 12.5 and truncated: 1080 gives 86.4, stored as 86.
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
            clp.rightMargin = (int) (ScreenUtil.getScreenSize(getContext())[0] / 12.5f);
            entranceIv.setLayoutParams(clp);
        }
    }

    @Override
    public void onUserInfoChange(@Nullable NBUserInfo userInfo) {
        // The base call runs first, clearing and reloading the lists before the avatar is updated.
        super.onUserInfoChange(userInfo);

        ImageView entranceIv = mRoot.findViewById(R.id.me_entrance);
        if (userInfo != null) {
            // Clearing the image first drops the previous avatar before the new load starts.
            entranceIv.setImageResource(0);
            NBImageLoadService.loadCircleImage(entranceIv,
                    userInfo.getAvatar(),
                    R.drawable.newbee_mango_avatar);
        } else {
            // A logged-out user gets the fixed unlogged avatar instead of a loaded image.
            entranceIv.setImageResource(R.drawable.newbee_avatar_unlogin);
        }
    }
}
