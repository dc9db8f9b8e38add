package com.cyvenor.newbee.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.subscribe.NBBrandArtistLabelInfo;
import com.cyvenor.newbee.model.subscribe.NBBrandEntity;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.repo.vault.UnFlowLiveData;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.UserUniqueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * desc: 品牌VM: a brand with its works, and subscribing to it.
 * <p>
 * Logged in, the brand reply's subscribeFlag is the user's state. Logged out the reply cannot know
 * the device, so the brands the device follows are asked for before the brand is posted, and
 * {@link #isSubscribe} answers from them. A failed or empty brand reply posts FAIL with failStatus
 * -1001.
 */
public class NBBrandVM extends NBBaseVM {

    /**
     * Follows asked for to learn the logged-out state, as the player does.
     */
    public static final int FOLLOW_PAGE_SIZE = 100;

    public final NBUnFlowStateLiveData<NBBrandEntity> mBrandData = new NBUnFlowStateLiveData<>();
    public final UnFlowLiveData<Boolean> mSubscribeSource = new UnFlowLiveData<>();

    /**
     * Subscribe state per brand uuid, as last read or changed.
     */
    public final Map<String, Boolean> mSubscribed = new HashMap<>();

    @Nullable
    public NBBrandEntity mBrand;
    public int mRequest;

    public LiveData<NBStateData<NBBrandEntity>> getBrandData() {
        return mBrandData;
    }

    /**
     * The state after each change made through {@link #insertSubscribe}, once the server took it.
     */
    public LiveData<Boolean> getSubscribeSource() {
        return mSubscribeSource;
    }

    public void brandDataSet(String uuid) {
        final int request = ++mRequest;
        NBUserInfo user = NBSessionManager.getSession().isLogged() ? NBSessionManager.getSession().getUserInfo() : null;
        final boolean logged = user != null;
        api().brandDataSet(logged ? user.getToken() : null, uuid).enqueue(new CallbackWrapper<NBBrandEntity>() {
            @Override
            public void success(NBBrandEntity data) {
                if (request != mRequest) return;
                if (data == null || data.getArtistLabelInfo() == null) {
                    mBrandData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    return;
                }
                if (logged) {
                    mSubscribed.put(uuid, data.getArtistLabelInfo().isSubscribe());
                    post(data);
                } else {
                    queryFollowed(request, uuid, data);
                }
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                if (request != mRequest) return;
                mBrandData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
            }
        });
    }

    private void queryFollowed(int request, String uuid, NBBrandEntity brand) {
        api().getSubscribeList(UserUniqueUtils.userUniqueId(), 1, FOLLOW_PAGE_SIZE)
                .enqueue(new CallbackWrapper<List<NBSubscribeEntity>>() {
                    @Override
                    public void success(List<NBSubscribeEntity> data) {
                        if (data != null) {
                            boolean followed = false;
                            for (NBSubscribeEntity entity : data) {
                                if (entity != null && TextUtils.equals(entity.getUuid(), uuid)) {
                                    followed = true;
                                    break;
                                }
                            }
                            mSubscribed.put(uuid, followed);
                        }
                        if (request == mRequest) post(brand);
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request == mRequest) post(brand);
                    }
                });
    }

    private void post(NBBrandEntity brand) {
        mBrand = brand;
        mBrandData.postSuccess(brand);
    }

    public boolean isSubscribe(String uuid) {
        Boolean subscribed = mSubscribed.get(uuid);
        return subscribed != null && subscribed;
    }

    /**
     * Subscribes to the brand, or unsubscribes when it is subscribed (the header's one button does
     * both). The new state is posted to {@link #getSubscribeSource} once the server took it; if it
     * did not, the state goes back.
     */
    public void insertSubscribe(String uuid) {
        if (uuid == null) return;
        final boolean subscribe = !isSubscribe(uuid);
        setSubscribed(uuid, subscribe);
        String uniqId = UserUniqueUtils.userUniqueId();
        Call<NewBeeBaseResponse<Object>> call = subscribe ? api().subscribe(uuid, uniqId) : api().unsubscribe(uuid, uniqId);
        call.enqueue(new CallbackWrapper<Object>() {
            @Override
            public void success(Object data, @NonNull NewBeeBaseResponse<Object> full) {
                if (full.getCode() == 200) {
                    mSubscribeSource.postValue(subscribe);
                } else {
                    setSubscribed(uuid, !subscribe);
                }
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                setSubscribed(uuid, !subscribe);
            }
        });
    }

    /**
     * Keeps the shown brand's flag in step, so a rebound header shows the state.
     */
    private void setSubscribed(String uuid, boolean subscribed) {
        mSubscribed.put(uuid, subscribed);
        NBBrandArtistLabelInfo info = mBrand == null ? null : mBrand.getArtistLabelInfo();
        if (info != null && (info.getUuid() == null || TextUtils.equals(info.getUuid(), uuid))) {
            info.setSubscribeFlag(subscribed ? 1 : 0);
        }
    }

    private static NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }
}
