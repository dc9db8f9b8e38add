package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.subscribe.NBRecommendEntityItem;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.UserUniqueUtils;

import java.util.List;

import retrofit2.Call;

/**
 * desc: 订阅VM: the brands whoever watches follows (the user, or the device when logged out), page
 * by page, the brands recommended to them, and following and unfollowing.
 * <p>
 * Each page of follows is posted as SUCCESS with its brands only (the list appends them; an empty
 * first page is an empty SUCCESS). A failed request posts FAIL with failStatus -1001. A refresh
 * starts again from page 1 and drops the answer of any request still running; a request for the
 * next page is ignored while one runs or after the last page (one shorter than PAGE_SIZE).
 * <p>
 * Follows are read after the changes made here: a list request made while a change is on its way
 * waits for it, and one running when a change is made is asked again after it, so the list never
 * shows a state the server is about to change.
 */
public class NBSubscribeVM extends NBBaseVM {

    public static final int PAGE_SIZE = 10;

    public final NBUnFlowStateLiveData<List<NBSubscribeEntity>> mSubscribeLiveData = new NBUnFlowStateLiveData<>();
    public final NBUnFlowStateLiveData<List<NBRecommendEntityItem>> mRecommendLiveData = new NBUnFlowStateLiveData<>();

    public int mPage = 1;
    public boolean mHasMore = true;
    public boolean mLoading;
    public int mRequest;

    /**
     * Follow changes on their way, and whether a list request waits for them.
     */
    public int mChanges;
    public boolean mWaiting;

    public LiveData<NBStateData<List<NBSubscribeEntity>>> getSubscribeLiveData() {
        return mSubscribeLiveData;
    }

    public LiveData<NBStateData<List<NBRecommendEntityItem>>> getRecommendLiveData() {
        return mRecommendLiveData;
    }

    public void getDataSet(boolean refresh) {
        if (refresh) {
            mPage = 1;
            mHasMore = true;
            mRequest++;
            mLoading = false;
        } else if (mLoading || mWaiting || !mHasMore) {
            return;
        }
        if (mChanges > 0) {
            mWaiting = true;
            return;
        }
        request();
    }

    private void request() {
        mWaiting = false;
        final int request = ++mRequest;
        final int page = mPage;
        mLoading = true;
        api().getSubscribeList(UserUniqueUtils.userUniqueId(), page, PAGE_SIZE)
                .enqueue(new CallbackWrapper<List<NBSubscribeEntity>>() {
                    @Override
                    public void success(List<NBSubscribeEntity> data) {
                        if (request != mRequest) return;
                        mLoading = false;
                        if (data == null) {
                            mSubscribeLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        mPage = page + 1;
                        mHasMore = data.size() >= PAGE_SIZE;
                        mSubscribeLiveData.postSuccess(data);
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mRequest) return;
                        mLoading = false;
                        mSubscribeLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }

    public void recommendList() {
        api().getRecommendBrands(UserUniqueUtils.userUniqueId())
                .enqueue(new CallbackWrapper<List<NBRecommendEntityItem>>() {
                    @Override
                    public void success(List<NBRecommendEntityItem> data) {
                        if (data == null) {
                            mRecommendLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                        } else {
                            mRecommendLiveData.postSuccess(data);
                        }
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        mRecommendLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }

    public void insertSubscribe(String uuid) {
        change(api().subscribe(uuid, UserUniqueUtils.userUniqueId()));
    }

    public void unSubscribe(String uuid) {
        change(api().unsubscribe(uuid, UserUniqueUtils.userUniqueId()));
    }

    private void change(Call<NewBeeBaseResponse<Object>> call) {
        mChanges++;
        if (mLoading) {
            // The running list request may be answered before the change: ask again after it.
            mRequest++;
            mLoading = false;
            mWaiting = true;
        }
        call.enqueue(new CallbackWrapper<Object>() {
            @Override
            public void success(Object data) {
                changed();
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                changed();
            }
        });
    }

    private void changed() {
        mChanges--;
        if (mChanges == 0 && mWaiting) {
            request();
        }
    }

    private static NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }
}
