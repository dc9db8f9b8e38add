package com.cyvenor.newbee.webview.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A web page screen: the subclass supplies the layout (onCreateView), its views (initView) and the
 * container the page goes in (containerId); this class puts a NBBridgeWebViewCoreFragment for the
 * arguments "url", "appid" and "useXWeb" there. The host learns of a close through
 * mCloseListener.
 */
public abstract class NBAbsWebFragment extends Fragment {

    public interface OnCloseListener {
        void onClose();
    }

    public OnCloseListener mCloseListener;

    public void setOnCloseListener(OnCloseListener closeListener) {
        mCloseListener = closeListener;
    }

    public abstract void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    public abstract int containerId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        // A restored page is already in the container.
        if (getChildFragmentManager().findFragmentById(containerId()) == null) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            getChildFragmentManager().beginTransaction()
                    .replace(containerId(), NBBridgeWebViewCoreFragment.newInstance(args.getString("url"),
                            args.getString("appid"), args.getBoolean("useXWeb")))
                    .commit();
        }
    }

    @Nullable
    public NBBridgeWebViewCoreFragment getCoreFragment() {
        return (NBBridgeWebViewCoreFragment) getChildFragmentManager().findFragmentById(containerId());
    }
}
