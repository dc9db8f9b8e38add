// A stand-in for the maker's login SDK (not served): only the members the app calls.
package com.cyvenor.open.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.open.sdk.api.MgtvAuthListener;
import com.cyvenor.open.sdk.api.MgtvOpenApi;
import com.cyvenor.open.sdk.data.MgtvAuthRequest;

/**
 * The login API as the stand-in gives it: no account screen, the user is taken to agree at once and
 * the listener gets, on the main thread, the auth code of the account set in the system property
 * {@value #PROPERTY_AUTH_CODE} (the server stand-in's users are keyed by that code). An empty
 * property means the user backed out (onCancel). Login before registerApp, or without a scope,
 * fails.
 */
final class StandInOpenApi implements MgtvOpenApi {

    public static final String PROPERTY_AUTH_CODE = "open.sdk.auth.code";
    public static final String DEFAULT_AUTH_CODE = "demo-auth-code";

    public static final int ERROR_NOT_REGISTERED = -2;
    public static final int ERROR_BAD_REQUEST = -3;

    private static final String TAG = "StandInOpenApi";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAppId;
    private boolean mLog;

    @Override
    public void registerApp(String appId) {
        mAppId = appId;
    }

    @Override
    public void enableLog(boolean enable) {
        mLog = enable;
    }

    @Override
    public void login(Activity activity, MgtvAuthRequest request, final MgtvAuthListener listener) {
        if (listener == null) return;
        if (TextUtils.isEmpty(mAppId)) {
            mMainHandler.post(() -> listener.onError(ERROR_NOT_REGISTERED, "app not registered"));
            return;
        }
        if (activity == null || request == null || TextUtils.isEmpty(request.scope)) {
            mMainHandler.post(() -> listener.onError(ERROR_BAD_REQUEST, "bad auth request"));
            return;
        }
        final String code = System.getProperty(PROPERTY_AUTH_CODE, DEFAULT_AUTH_CODE);
        if (mLog) Log.d(TAG, "login app=" + mAppId + " scope=" + request.scope);
        mMainHandler.post(() -> {
            if (TextUtils.isEmpty(code)) {
                listener.onCancel();
            } else {
                listener.onSuccess(code);
            }
        });
    }
}
