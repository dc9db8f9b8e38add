package com.cyvenor.newbee.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.NewBeeResponseCompat;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the feedback pages: sends the checked content and phone to the support host and tells
 * the page when the request starts and how it ended.
 */
public abstract class NBFeedbackFragment extends NBCommonFragment {

    /**
     * Posts {content, phone, did} as JSON. A reply of code 200 is a success; otherwise the
     * server's message (or a generic one) is handed to onSubmitEnd.
     */
    public final void submitAsync(String content, String phone) {
        JsonObject json = new JsonObject();
        json.addProperty("content", content);
        json.addProperty("phone", phone);
        json.addProperty("did", NBDeviceInfo.getDeviceId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        onSubmitStart();
        NBApiManager.getIns().getApiService().feedback(body).enqueue(new Callback<NewBeeResponseCompat<Object>>() {
            @Override
            public void onResponse(@NonNull Call<NewBeeResponseCompat<Object>> call, @NonNull Response<NewBeeResponseCompat<Object>> response) {
                NewBeeResponseCompat<Object> reply = response.body();
                boolean ok = response.isSuccessful() && reply != null && reply.getCode() == 200;
                end(ok, ok || reply == null ? null : reply.getMsg());
            }

            @Override
            public void onFailure(@NonNull Call<NewBeeResponseCompat<Object>> call, @NonNull Throwable t) {
                end(false, null);
            }
        });
    }

    /** Tells the page on the main thread, while it is still added; a failure without a message gets the generic one. */
    private void end(boolean ok, @Nullable String msg) {
        postDelay(() -> {
            if (!isAdded()) return;
            onSubmitEnd(ok, ok || msg != null ? msg : getString(R.string.newbee_submit_fail));
        }, 0);
    }

    /** The request is on its way (e.g. show a loading view). */
    public abstract void onSubmitStart();

    /** The request ended: ok, or not with a message to show. */
    public abstract void onSubmitEnd(boolean ok, @Nullable String msg);
}
