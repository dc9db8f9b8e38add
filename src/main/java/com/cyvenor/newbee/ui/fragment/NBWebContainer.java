/*
 * Hosts an NBPolicyContentFragment for a title and URL inside this fragment's R.id.container,
 * sliding it in from the right, and goes back when its close button is clicked. When built with
 * needSendDismissEvent set, it sends event 40001 as it is destroyed.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.ui.base.NBCommonFragment;

public class NBWebContainer extends NBCommonFragment {

    public boolean mNeedSendDismissEvent;
    /**
     * Stores the title, URL and dismiss flag as arguments, which initData reads back.
     */
    public static NBWebContainer newInstance(String title, String url, boolean needSendDismissEvent) {
        NBWebContainer container = new NBWebContainer();
        Bundle bundle = new Bundle();
        bundle.putString("_TITLE_", title);
        bundle.putString("_URL_", url);
        bundle.putBoolean("_need_send_dismiss_event", needSendDismissEvent);
        container.setArguments(bundle);
        return container;
    }

    /**
     * Defaults to not sending the dismiss event.
     */
    public static NBWebContainer newInstance(String title, String url) {
        return newInstance(title, url, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments, the flag is false and both the title and URL become empty strings.
        mNeedSendDismissEvent = getArguments() != null && getArguments().getBoolean("_need_send_dismiss_event");
        // The content fragment takes the URL first, then the title.
        NBPolicyContentFragment contentFragment = NBPolicyContentFragment.newInstance(getArguments() == null ? "" : getArguments().getString("_URL_"), getArguments() != null ? getArguments().getString("_TITLE_") : "");
        contentFragment.setOnCloseClickListener(new NBPolicyContentFragment.OnCloseClickListener() {
            @Override
            public void onClick() {
                performBack();
            }
        });
        // The custom animations cover both entry and back-stack pop, and the content goes on the
        // child back stack; commitAllowingStateLoss does not throw if state was already saved.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.newbee_slide_right_in,
                R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out).addToBackStack(null)
                .replace(R.id.container, contentFragment).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_web_container, null);
    }

    @Override
    public void initView(@NonNull View parentView, @Nullable Bundle savedInstanceState) {

    }

    public final void sendDismissEvent() {
        NBEventBus.getDefault().send(new NBEvent<>(40001));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent only for instances built with the flag set; sendDismissEvent posts 40001 with no
        // payload.
        if (mNeedSendDismissEvent) {
            sendDismissEvent();
        }
    }
}
