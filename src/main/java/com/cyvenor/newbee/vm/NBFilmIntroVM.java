package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity;
import com.cyvenor.newbee.model.vod.CollectFlagBean;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.UserUniqueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * desc: 剧集简介VM: the album's intro, and whether whoever watches (the user, or the device when
 * logged out) has marked it.
 * <p>
 * The intro is posted only after the mark state has been asked for, so the page reads it through
 * the synchronous {@link #isMarked} when the intro arrives. A failed or empty reply posts FAIL with
 * failStatus -1001; a new request drops the answer of one still running.
 */
public class NBFilmIntroVM extends NBBaseVM {

    public final NBUnFlowStateLiveData<NBFilmIntroEntity> mFilmIntroLiveData = new NBUnFlowStateLiveData<>();

    /**
     * Mark state per album, as last read from the server or set by mark / unmark.
     */
    public final Map<String, Boolean> mMarked = new HashMap<>();

    public int mRequest;

    public LiveData<NBStateData<NBFilmIntroEntity>> getFilmIntroLiveData() {
        return mFilmIntroLiveData;
    }

    public void getFilmIntro(String albumId) {
        final int request = ++mRequest;
        mFilmIntroLiveData.postLoading();
        api().getFilmIntro(NBDeviceInfo.getDeviceId(), albumId).enqueue(new CallbackWrapper<NBFilmIntroEntity>() {
            @Override
            public void success(NBFilmIntroEntity data) {
                if (request != mRequest) return;
                if (data == null) {
                    mFilmIntroLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    return;
                }
                // The pages append these lists as they are.
                if (data.getActors() == null) data.setActors(new ArrayList<>());
                if (data.getAnthologies() == null) data.setAnthologies(new ArrayList<>());
                queryMarked(request, albumId, data);
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                if (request != mRequest) return;
                mFilmIntroLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
            }
        });
    }

    /**
     * Asks whether the album is marked, then posts the intro; without an answer the last known state
     * stays.
     */
    private void queryMarked(int request, String albumId, NBFilmIntroEntity intro) {
        api().isMarked(UserUniqueUtils.userUniqueId(), albumId).enqueue(new CallbackWrapper<CollectFlagBean>() {
            @Override
            public void success(CollectFlagBean data) {
                if (data != null) {
                    mMarked.put(albumId, data.isCollected());
                }
                if (request == mRequest) {
                    mFilmIntroLiveData.postSuccess(intro);
                }
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                if (request == mRequest) {
                    mFilmIntroLiveData.postSuccess(intro);
                }
            }
        });
    }

    public boolean isMarked(String albumId) {
        Boolean marked = mMarked.get(albumId);
        return marked != null && marked;
    }

    public void mark(String albumId) {
        Boolean previous = mMarked.put(albumId, true);
        api().addCollect(UserUniqueUtils.userUniqueId(), albumId).enqueue(restoreOnFailure(albumId, true, previous));
    }

    public void unmark(String albumId) {
        Boolean previous = mMarked.put(albumId, false);
        api().removeCollect(UserUniqueUtils.userUniqueId(), albumId).enqueue(restoreOnFailure(albumId, false, previous));
    }

    private static NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }

    private CallbackWrapper<Object> restoreOnFailure(String albumId, boolean set, Boolean previous) {
        return new CallbackWrapper<Object>() {
            @Override
            public void failure(@NonNull ApiException exception) {
                if (!Boolean.valueOf(set).equals(mMarked.get(albumId))) return;
                if (previous == null) mMarked.remove(albumId);
                else mMarked.put(albumId, previous);
            }
        };
    }
}
