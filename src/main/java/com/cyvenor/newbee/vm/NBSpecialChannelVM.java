package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:   专题频道VM: the rows of the special channel (banners and album strips), page by page.
 * <p>
 * Each page's rows are posted on their own (the pages append them). Failures carry failStatus -1001
 * (request failed) or -1002 (the channel is empty). A refresh starts again from page 1 and drops the
 * answer of a request still running; the next page is asked for only while more pages remain and no
 * request runs.
 */
public class NBSpecialChannelVM extends NBBaseVM {

    public static final int PAGE_SIZE = 10;

    public final NBUnFlowStateLiveData<List<NBFilmChoicenessEntity.ListDTO>> mFilmLiveData = new NBUnFlowStateLiveData<>();

    public int mPage = 1;
    public boolean mHasMore = true;
    public boolean mLoading;
    public int mRequest;

    public LiveData<NBStateData<List<NBFilmChoicenessEntity.ListDTO>>> getFilmLiveData() {
        return mFilmLiveData;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void filmChoiceness(boolean refresh, int screenType) {
        if (refresh) {
            mPage = 1;
            mHasMore = true;
        } else if (mLoading || !mHasMore) {
            return;
        }
        final int request = ++mRequest;
        final int page = mPage;
        mLoading = true;
        mFilmLiveData.postLoading();
        NBApiManager.getIns().getApiService()
                .getChoicenessData(PAGE_SIZE, page, screenType, NBDeviceInfo.getDeviceId())
                .enqueue(new CallbackWrapper<NBFilmChoicenessEntity>() {
                    @Override
                    public void success(NBFilmChoicenessEntity data) {
                        if (request != mRequest) return;
                        mLoading = false;
                        if (data == null) {
                            mFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        List<NBFilmChoicenessEntity.ListDTO> rows = data.getList() == null ? new ArrayList<>() : data.getList();
                        if (page == 1 && rows.isEmpty()) {
                            mHasMore = false;
                            mFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                            return;
                        }
                        mPage = page + 1;
                        mHasMore = data.isMore();
                        mFilmLiveData.postSuccess(rows);
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mRequest) return;
                        mLoading = false;
                        mFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }
}
