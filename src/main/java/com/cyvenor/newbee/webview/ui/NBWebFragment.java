/*
 * Web fragment whose factory packs four arguments: the URL, a hide-close flag, and two values that
 * XWebEngineHelper derives from the URL. It later reads the flag to show or hide a close control,
 * and that control calls the close listener when one is set.
 */
package com.cyvenor.newbee.webview.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.webview.xweb.XWebEngineHelper;

public class NBWebFragment extends NBAbsWebFragment {

    public View mCloseView;

    /**
     * Arguments are read back by key string, so these keys must match the ones read later, such as
     * hideClose in initView.
     */
    public static NBWebFragment newInstance(String url, boolean hideClose) {
        NBWebFragment webFragment = new NBWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("hideClose", hideClose);
        args.putString("appid", XWebEngineHelper.getAppIdFromUrl(url));
        args.putBoolean("useXWeb", XWebEngineHelper.getUseXWebFromUrl(url));
        webFragment.setArguments(args);
        return webFragment;
    }

    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        mCloseView = rootView.findViewById(R.id.close);

        // Defaults to false, so a fragment whose arguments lack this key keeps the close control
        // visible. getArguments itself must be non-null here, which newInstance guarantees.
        boolean hideClose = getArguments().getBoolean("hideClose",false);
        if (hideClose){
            mCloseView.setVisibility(View.GONE);
        }else {
            mCloseView.setVisibility(View.VISIBLE);
        }
        mCloseView.setOnClickListener(v -> {
            if (null != mCloseListener) {
                mCloseListener.onClose();
            }
        });
    }

    @Override
    public int containerId() {
        return R.id.web_container;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_web, null);
    }
}
