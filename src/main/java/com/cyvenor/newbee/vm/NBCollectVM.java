package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhanceWrapper;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.repo.vault.UnFlowLiveData;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.StringUtil;
import com.cyvenor.newbee.utils.UserUniqueUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏ViewModel: pages the collection of whoever watches (the user, or the device when logged
 * out), as marked through addCollect.
 */
public class NBCollectVM extends NBBaseVM {
    public int mPageSize = 20;
    public int mPage = 1;
    public boolean mHasMore = true;
    public final NBUnFlowStateLiveData<VideoAlbumInfoEnhanceWrapper> mCollectLiveData = new NBUnFlowStateLiveData<>();

    public UnFlowLiveData<NBStateData<VideoAlbumInfoEnhanceWrapper>> getCollectLiveData() {
        return mCollectLiveData;
    }

    /**
     * A refresh starts again from page 1; otherwise the next page is asked for while the server
     * says there are more. A failed request posts -1001, an empty first page -1002.
     */
    public void collectList(boolean refresh) {
        if (refresh) {
            mPage = 1;
            mHasMore = true;
        }
        if (!mHasMore) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("uniqId", UserUniqueUtils.userUniqueId());
        params.put("pageNum", mPage);
        params.put("pageSize", mPageSize);
        NBApiManager.getIns().getApiService().getCollectData(params).enqueue(new CallbackWrapper<VideoAlbumInfoEnhanceWrapper>() {
            @Override
            public void success(VideoAlbumInfoEnhanceWrapper wrapper) {
                if (wrapper == null || wrapper.getList() == null) {
                    mCollectLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                    return;
                }
                mPage++;
                mHasMore = wrapper.isHasMore();
                List<VideoAlbumInfoEnhance> albums = wrapper.getList();
                if (albums.isEmpty() && refresh) {
                    mCollectLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                    return;
                }
                // As in cloud history: the server's time and episode become the row's.
                for (VideoAlbumInfoEnhance album : albums) {
                    album.setTimestamp(StringUtil.date2Timestamp(album.getLastUpdateTime()));
                    album.setSerialNo(album.getLastSerialno());
                    album.setVideoId(album.matchVid());
                }
                mCollectLiveData.postSuccess(new VideoAlbumInfoEnhanceWrapper(albums, mHasMore, refresh, wrapper.getTotal()));
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                mCollectLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
            }
        });
    }
}
