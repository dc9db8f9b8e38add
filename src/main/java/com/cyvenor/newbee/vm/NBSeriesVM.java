package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.video.NBLabelOfVideoListEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;

import java.util.List;

/**
 * desc: 标签系列VM: the albums of one tag, page by page, for the tag grids opened from the film
 * intro.
 * <p>
 * Each page is posted as SUCCESS with its albums only (the pages append them). A failed request
 * posts FAIL with failStatus -1001, an empty first page -1002. A reset starts again from page 1 and
 * drops the answer of any request still running; a request for the next page is ignored while one
 * runs or when the last page has come.
 */
public class NBSeriesVM extends NBBaseVM {

    public static final int PAGE_SIZE = 20;

    /**
     * The grids show the albums' vertical covers in both orientations.
     */
    public static final int SCREEN_TYPE = 1;

    public final NBUnFlowStateLiveData<List<VideoAlbumInfo>> mLabelOfFilmLiveData = new NBUnFlowStateLiveData<>();

    public int mPage = 1;
    public boolean mHasMore = true;
    public boolean mLoading;
    public int mRequest;

    public LiveData<NBStateData<List<VideoAlbumInfo>>> getLabelOfFilmLiveData() {
        return mLabelOfFilmLiveData;
    }

    public void getLabelOfFilm(String tagName, String tagId, boolean reset) {
        if (reset) {
            mPage = 1;
            mHasMore = true;
        } else if (mLoading || !mHasMore) {
            return;
        }
        final int request = ++mRequest;
        final int page = mPage;
        mLoading = true;
        mLabelOfFilmLiveData.postLoading();
        NBApiManager.getIns().getApiService()
                .getLabelOfFilmDataSet(NBDeviceInfo.getDeviceId(), tagName, tagId, PAGE_SIZE, page, SCREEN_TYPE)
                .enqueue(new CallbackWrapper<NBLabelOfVideoListEntity>() {
                    @Override
                    public void success(NBLabelOfVideoListEntity data) {
                        if (request != mRequest) return;
                        mLoading = false;
                        if (data == null || data.getVideos() == null) {
                            mLabelOfFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        if (page == 1 && data.getVideos().isEmpty()) {
                            mHasMore = false;
                            mLabelOfFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                            return;
                        }
                        mPage = page + 1;
                        mHasMore = data.isMore();
                        mLabelOfFilmLiveData.postSuccess(data.getVideos());
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mRequest) return;
                        mLoading = false;
                        mLabelOfFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }
}
