package com.cyvenor.newbee.bcal.auth;

import android.app.Activity;
import android.content.Context;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * Sign-in through the account SDK: login answers an auth code, which the session exchanges for a
 * token.
 */
public interface INewBeeAuthService extends INewBeeBCALService {

    void init(Context context);

    void login(Activity activity, LoginCallback callback);

    interface LoginCallback {
        void onSuccess(String authCode);

        void onError(int code, String msg);

        void onCancel();
    }
}
