/*
 * Shows a web page under a title bar, with the address and title taken from the arguments that
 * newInstance stores. The host creates the page with newInstance and sets a close listener. Once
 * the view exists, the title and close button are wired and the web fragment is placed in the
 * child container.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.webview.ui.NBBridgeWebViewCoreFragment;
import com.cyvenor.newbee.webview.xweb.XWebEngineHelper;

/**
 * A titled web page (agreements, privacy policy) with a close button in its title bar. The page
 * itself is a NBBridgeWebViewCoreFragment; what a close does is up to the host.
 */
public class NBPolicyContentFragment extends Fragment {

    public interface OnCloseClickListener {
        void onClick();
    }

    /**
     * Held only on this instance, not in the arguments; while it is null the close button does
     * nothing.
     */
    public OnCloseClickListener mOnCloseClickListener;

    public static NBPolicyContentFragment newInstance(String url, String title) {
        NBPolicyContentFragment fragment = new NBPolicyContentFragment();
        Bundle args = new Bundle();
        args.putString("_URL_", url);
        args.putString("_TITLE_", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_web_pop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments an empty bundle is used, so url and title read as null instead of
        // throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString("_URL_");
        ((TextView) view.findViewById(R.id.policy_title)).setText(args.getString("_TITLE_"));
        view.findViewById(R.id.policy_close).setOnClickListener(v -> {
            if (mOnCloseClickListener != null) {
                mOnCloseClickListener.onClick();
            }
        });
        // After recreation the child manager restores the web fragment itself; this check stops a
        // second one being added over it.
        if (getChildFragmentManager().findFragmentById(R.id.policy_web_container) == null) {
            // The web fragment gets the url together with the two values XWebEngineHelper derives
            // from it.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.policy_web_container, NBBridgeWebViewCoreFragment.newInstance(url,
                            XWebEngineHelper.getAppIdFromUrl(url), XWebEngineHelper.getUseXWebFromUrl(url)))
                    .commit();
        }
    }
}
