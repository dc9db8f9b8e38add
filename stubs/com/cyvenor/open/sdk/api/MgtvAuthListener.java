// A stand-in for the maker's login SDK (not served): only the members the app calls.
package com.cyvenor.open.sdk.api;

/**
 * The outcome of a login: one of the three, once.
 */
public interface MgtvAuthListener {

    void onSuccess(String authCode);

    void onError(int errorCode, String errorMessage);

    void onCancel();
}
