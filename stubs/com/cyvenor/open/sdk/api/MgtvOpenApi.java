// A stand-in for the maker's login SDK (not served): only the members the app calls.
package com.cyvenor.open.sdk.api;

import android.app.Activity;

import com.cyvenor.open.sdk.data.MgtvAuthRequest;

/**
 * The login API: register the app once, then login answers an auth code through the listener.
 */
public interface MgtvOpenApi {

    void registerApp(String appId);

    void enableLog(boolean enable);

    void login(Activity activity, MgtvAuthRequest request, MgtvAuthListener listener);
}
