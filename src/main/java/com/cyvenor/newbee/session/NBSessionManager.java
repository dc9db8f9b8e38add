/*
 * Keeps one process-wide session, built on the first getSession from the user JSON saved in the
 * key-value store. Login runs as a chain: the auth service gives a code, requestToken trades it
 * for a token, and requestUserInfo trades the token for the user. Every login and nickname result,
 * and every setUserInfo made from a network callback, is posted to the main thread through
 * mMainHandler, so listeners run there; logout calls setUserInfo on the caller's thread. mUserInfo
 * is volatile and is read once into a local before use, so each check and use sees the same user.
 */
package com.cyvenor.newbee.session;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.auth.INewBeeAuthService;
import com.cyvenor.newbee.bcal.kv.NBKV;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.google.gson.Gson;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The signed-in session: the user and its token, kept in the key-value service so they survive a
 * restart. Login goes through the "auth" service (an auth code), then the server exchanges the code
 * for a token and the token for the user. Every change of user (login, nickname, logout) is told to
 * the registered listeners on the main thread.
 */
public class NBSessionManager {

    /** The auth type of the account SDK's code, sent with getToken. */
    public static final int AUTH_TYPE_MGTV = 1;
    /**
     * Key of the saved user; an empty string stored under it means nobody is logged in.
     */
    public static final String KV_USER = "newbee_session_user";

    /**
     * Volatile so that the double-checked locking in getSession publishes a fully built instance.
     */
    private static volatile NBSessionManager sSession;

    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets setUserInfo keep iterating while a listener unregisters itself inside
     * onUserInfoChange, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<OnUserInfoChangeListener> mListeners = new CopyOnWriteArrayList<>();
    @Nullable
    private volatile NBUserInfo mUserInfo;

    private NBSessionManager() {
        // Reads the key-value store on whichever thread first calls getSession.
        mUserInfo = restore();
    }

    public static NBSessionManager getSession() {
        if (sSession == null) {
            synchronized (NBSessionManager.class) {
                if (sSession == null) {
                    sSession = new NBSessionManager();
                }
            }
        }
        return sSession;
    }

    /** A user with a token is logged in. */
    public boolean isLogged() {
        NBUserInfo user = mUserInfo;
        // A restored user whose saved token is empty counts as logged out, though getUserInfo
        // still returns that user.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    @Nullable
    public NBUserInfo getUserInfo() {
        return mUserInfo;
    }

    public void registerUserInfoChangeListener(OnUserInfoChangeListener listener) {
        // Null and already-registered listeners are ignored, so a listener hears each change once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterUserInfoChangeListener(OnUserInfoChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Auth code from the account SDK → getToken → getUserInfo/v2. The listener hears exactly one of
     * onSuccess, onError or onCancel, on the main thread.
     */
    public void login(FragmentActivity activity, final LoginListener listener) {
        INewBeeAuthService auth = (INewBeeAuthService) NewBeeBCALContext.getIns().getService("auth");
        // Without the auth service, login fails at once with code -1 and an empty message, still
        // posted so that onError arrives on the main thread.
        if (auth == null) {
            postError(listener, -1, "");
            return;
        }
        auth.login(activity, new INewBeeAuthService.LoginCallback() {
            @Override
            public void onSuccess(String authCode) {
                // Nothing is reported to the listener yet; it hears only after both server calls,
                // through requestUserInfo or postError.
                requestToken(authCode, listener);
            }

            @Override
            public void onError(int code, String msg) {
                postError(listener, code, msg);
            }

            @Override
            public void onCancel() {
                mMainHandler.post(() -> {
                    if (listener != null) listener.onCancel();
                });
            }
        });
    }

    private void requestToken(String authCode, final LoginListener listener) {
        api().getToken(AUTH_TYPE_MGTV, authCode).enqueue(new CallbackWrapper<String>() {
            @Override
            public void success(String token, @NonNull NewBeeBaseResponse<String> full) {
                // An empty token in a successful reply is treated as a failure, and the server's
                // code and message are passed on to onError.
                if (TextUtils.isEmpty(token)) {
                    postError(listener, full.getCode(), full.getMsg());
                    return;
                }
                requestUserInfo(token, listener);
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                postError(listener, exception.getErrorCode(), exception.getErrorMsg());
            }
        });
    }

    private void requestUserInfo(final String token, final LoginListener listener) {
        api().getUserInfo(token).enqueue(new CallbackWrapper<NBUserInfo>() {
            @Override
            public void success(NBUserInfo user, @NonNull NewBeeBaseResponse<NBUserInfo> full) {
                if (user == null) {
                    postError(listener, full.getCode(), full.getMsg());
                    return;
                }
                // The token from getToken is set on the user before saving, since isLogged and
                // later calls read it from the user.
                user.setToken(token);
                mMainHandler.post(() -> {
                    // The user is saved and announced on the main thread before onSuccess, so
                    // change listeners see the new user first.
                    setUserInfo(user);
                    if (listener != null) listener.onSuccess(user);
                });
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                postError(listener, exception.getErrorCode(), exception.getErrorMsg());
            }
        });
    }

    /**
     * Sends the new nickname with the token; on success the session's user takes it and the
     * listeners are told.
     */
    public void updateNickName(final String nickName, @Nullable final ResultListener listener) {
        final NBUserInfo user = mUserInfo;
        // Example: a restored user with an empty token fails here with (false, "") and no request
        // is sent.
        if (user == null || !isLogged()) {
            postResult(listener, false, "");
            return;
        }
        JsonObjectBody json = new JsonObjectBody();
        json.nickName = nickName;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(json));
        api().updateUserInfo(user.getToken(), body).enqueue(new CallbackWrapper<Object>() {
            @Override
            public void success(Object data, @NonNull NewBeeBaseResponse<Object> full) {
                // Only code 200 counts as success; any other code in a delivered reply reports
                // false with the server's message.
                if (full.getCode() != 200) {
                    postResult(listener, false, full.getMsg());
                    return;
                }
                mMainHandler.post(() -> {
                    // If the user logged out, or another user logged in, while the request ran,
                    // the old object is left alone, but the caller is still told of success.
                    if (mUserInfo == user) {
                        user.setNickName(nickName);
                        setUserInfo(user);
                    }
                    if (listener != null) listener.onResult(true, full.getMsg());
                });
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                postResult(listener, false, exception.getErrorMsg());
            }
        });
    }

    /**
     * Signs the token out on the server (its answer is not awaited), then clears the session and
     * tells the listeners the user is gone.
     */
    public void logout() {
        NBUserInfo user = mUserInfo;
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            // A failure is ignored; the local session is cleared whatever the server answers.
            api().logout(user.getToken()).enqueue(new CallbackWrapper<Object>() {
                @Override
                public void failure(@NonNull ApiException exception) {
                }
            });
        }
        // This runs at once on the calling thread, so listeners hear null there and not through
        // mMainHandler.
        setUserInfo(null);
    }

    private void setUserInfo(@Nullable NBUserInfo user) {
        mUserInfo = user;
        // The whole user, token included, is saved as Gson JSON; restore parses it back on the
        // next start.
        NBKV.putString(KV_USER, user == null ? "" : mGson.toJson(user));
        for (OnUserInfoChangeListener listener : mListeners) {
            listener.onUserInfoChange(user);
        }
    }

    @Nullable
    private NBUserInfo restore() {
        String json = NBKV.getString(KV_USER, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            return mGson.fromJson(json, NBUserInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void postError(final LoginListener listener, final int code, final String msg) {
        mMainHandler.post(() -> {
            if (listener != null) listener.onError(code, msg);
        });
    }

    private void postResult(final ResultListener listener, final boolean success, final String msg) {
        mMainHandler.post(() -> {
            if (listener != null) listener.onResult(success, msg);
        });
    }

    private static NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }

    /** The body of updateUserInfo. */
    private static class JsonObjectBody {
        /**
         * Gson writes this as {"nickName": ...}; a null nickname leaves the field out, since Gson
         * skips nulls by default.
         */
        String nickName;
    }

    public interface LoginListener {
        void onSuccess(NBUserInfo user);

        void onError(int errorCode, String errorMsg);

        void onCancel();
    }

    public interface OnUserInfoChangeListener {
        void onUserInfoChange(@Nullable NBUserInfo userInfo);
    }

    public interface ResultListener {
        void onResult(boolean success, String msg);
    }
}
