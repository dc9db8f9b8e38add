/*
 * Wraps an open-platform auth SDK so callers can request an authorization code. init reads the app
 * id from manifest metadata, then creates and registers the SDK client. login then passes the
 * SDK's success, error or cancel outcome to the caller's callback. init must run first, since
 * login reports an error at once when there is no client; dispose does nothing.
 */
package com.cyvenor.newbeeimpls.auth;

import android.app.Activity;
import android.content.Context;

import com.cyvenor.newbee.bcal.auth.INewBeeAuthService;
import com.cyvenor.newbeeimpls.utils.MetaData;
import com.cyvenor.open.sdk.MgtvOpenApiFactory;
import com.cyvenor.open.sdk.api.MgtvAuthListener;
import com.cyvenor.open.sdk.api.MgtvOpenApi;
import com.cyvenor.open.sdk.data.MgtvAuthRequest;

public class NewBeeAuthService implements INewBeeAuthService {
    /**
     * Stays null if creation in init threw; if registerApp or enableLog threw instead, it is set
     * but the rest of init was skipped.
     */
    public MgtvOpenApi mAuthApi;

    @Override
    public void init(Context context) {
        try {
            String mgtvAppId = MetaData.getMetaData(context, "MGTV_AUTH_APP_ID");
            mAuthApi = MgtvOpenApiFactory.create();
            mAuthApi.registerApp(mgtvAppId);
            mAuthApi.enableLog(false);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        // With no client, no SDK call is made and the callback gets code -1 with an empty message.
        if (mAuthApi == null) {
            if (callback != null) callback.onError(-1, "");
            return;
        }

        MgtvAuthRequest request = new MgtvAuthRequest();
        request.scope = "basic,user.uuid,user.phone";
        // Each SDK outcome is passed on one to one; a null callback just drops the result.
        mAuthApi.login(activity, request, new MgtvAuthListener() {
            @Override
            public void onSuccess(String authCode) {
                if (callback != null) callback.onSuccess(authCode);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    @Override
    public void dispose() {
    }

}
