/*
 * newInstance packs url, appid and useXWeb into the arguments, and onViewCreated reads them back
 * to set up the web view, register the handlers and load the page. Each handler is given this
 * fragment, and getUrl keeps the online address even when the offline copy is loaded. onResume and
 * onPause pass the lifecycle on to the web view. onDestroyView tears the web view down and nulls
 * mWebView, so both of those calls skip once the view is gone.
 */
package com.cyvenor.newbee.webview.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.webview.NBBridgeHandler;
import com.cyvenor.newbee.webview.handler.DeviceInfoHandler;
import com.cyvenor.newbee.webview.handler.DownloadImgHandler;
import com.cyvenor.newbee.webview.handler.ShareHandler;
import com.cyvenor.newbee.webview.i.INBBridgeWebView;
import com.cyvenor.newbee.webview.xweb.XWebEngineHelper;

/**
 * Shows one page in the bridge web view with the app's bridge handlers (getDeviceInfo,
 * downloadImgs, shareTo, showShare). An offline app (useXWeb with an appid) loads its unpacked
 * package when there is one, and its online URL otherwise.
 */
public class NBBridgeWebViewCoreFragment extends Fragment {

    public NBBridgeWebView mWebView;
    public String mUrl;

    public static NBBridgeWebViewCoreFragment newInstance(String url, String appId, boolean useXWeb) {
        NBBridgeWebViewCoreFragment fragment = new NBBridgeWebViewCoreFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("appid", appId);
        args.putBoolean("useXWeb", useXWeb);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newbee_fragment_bridge_webview_core, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mUrl = args.getString("url");
        mWebView = view.findViewById(R.id.bridge_web_view);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Handlers are registered before loadUrl, so they are in place before the page loads and
        // the bridge is injected; registerHandler drops a handler with an empty name.
        mWebView.registerHandler(new DeviceInfoHandler(this));
        mWebView.registerHandler(new DownloadImgHandler(this));
        for (NBBridgeHandler handler : ShareHandler.providers(this)) {
            mWebView.registerHandler(handler);
        }
        String loadUrl = mUrl;
        if (args.getBoolean("useXWeb")) {
            // getOfflineUrl returns null when there is no usable package and starts its download,
            // so the online URL is kept. When the package is unpacked, the file URL carries mUrl's
            // query and fragment.
            String offlineUrl = XWebEngineHelper.getOfflineUrl(requireContext(), args.getString("appid"), mUrl);
            if (offlineUrl != null) {
                loadUrl = offlineUrl;
            }
        }
        // An empty or missing url loads nothing and leaves a blank view.
        if (!TextUtils.isEmpty(loadUrl)) {
            mWebView.loadUrl(loadUrl);
        }
    }

    /**
     * The page's URL as it was opened (its online address, also for an offline app).
     */
    public String getUrl() {
        return mUrl;
    }

    public INBBridgeWebView getBridgeWebView() {
        return mWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            // Handlers are cleared and pending answers dropped, and the view is taken out of its
            // parent, before destroy.
            mWebView.clearHandlers();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }
}
