/*
 * View model for the play-history list. Signed in, it pages through the server's history; signed
 * out, it pages through local play records that the server enriches. Each page, or an empty or
 * error state, is posted into mAlbumInfosLiveData. getHistory chooses the source and owns mPage
 * and mHasMore, the paging state shared by both paths and by the common response callback, which
 * moves the page forward on every successful response. The first call must pass refresh=true:
 * mHasMore starts false, so a non-refresh call returns at once. The local record count is posted
 * separately through mCountLiveData.
 */
package com.cyvenor.newbee.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.vault.NBRecordEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhanceWrapper;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.repo.NBHistoryDataRepo;
import com.cyvenor.newbee.repo.NBPlayHistoryRepo;
import com.cyvenor.newbee.repo.vault.UnFlowLiveData;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 播放历史ViewModel
 */
public class NBPlayHistoryVM extends NBBaseVM {
    /**
     * Rows per local page. The signed-in request sends only pageNum, so this size applies only to
     * the local query and its end-of-list check.
     */
    public int mPageSize = 20;
    /**
     * Next page to request. It is set to 1 on refresh and incremented by the response callback
     * after each successful response, including empty ones.
     */
    public int mPage;
    public boolean mHasMore;
    public NBUnFlowStateLiveData<Integer> mCountLiveData = new NBUnFlowStateLiveData<>();
    public final NBUnFlowStateLiveData<VideoAlbumInfoEnhanceWrapper> mAlbumInfosLiveData = new NBUnFlowStateLiveData<>();

    public NBPlayHistoryRepo mRepo = new NBPlayHistoryRepo();
    public NBHistoryDataRepo mHistoryDataRepo = new NBHistoryDataRepo();

    public UnFlowLiveData<NBStateData<VideoAlbumInfoEnhanceWrapper>> albumInfosLiveData() {
        return mAlbumInfosLiveData;
    }

    public NBUnFlowStateLiveData<Integer> countLiveData() {
        return mCountLiveData;
    }

    /**
     * Posts the size of the local history. Logged in, the total comes with each cloud page
     * instead, so nothing is posted.
     */
    public void getCount() {
        if (NBSessionManager.getSession().isLogged()) return;
        NewBeeThreadPool.getCommonExecutor().execute(() -> mCountLiveData.postSuccess(mRepo.count()));
    }

    /**
     * 设置每页播放历史分页数目
     *
     * @param pageSize 每页播放历史条数
     */
    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    public void getHistory(boolean refresh) {
        if (refresh) {
            mPage = 1;
            mHasMore = true;
        }
        // Once a page marks the end of the list, further non-refresh calls do nothing until a
        // refresh resets the state.
        if (!mHasMore) return;
        if (NBSessionManager.getSession().isLogged()) {
            cloudHistory(refresh);
        } else {
            localHistory(refresh);
        }
    }

    public final void cloudHistory(boolean refresh) {
        HashMap<String, Object> params = new HashMap<>();
        // Assumes a signed-in session with user info, as getHistory chooses this path only when
        // logged in.
        params.put("token", NBSessionManager.getSession().getUserInfo().getToken());
        params.put("pageNum", mPage);
        NBApiManager.getIns().getApiService().getHistoryData(params).enqueue(responseCallback(refresh, true));
    }

    public final void localHistory(boolean refresh) {
        // The database query runs on the common executor, and the network request is enqueued from
        // that worker.
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            HashMap<String, Object> params = new HashMap<>();
            List<PlayHistory> allPlayHistoryByPage = mRepo.getAllPlayHistoryByPage(mPage, mPageSize);
            if (allPlayHistoryByPage == null || allPlayHistoryByPage.isEmpty()) {
                mHasMore = false;
                mAlbumInfosLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                return;
            }
            // A short page ends the list. With mPageSize 20 and 7 rows returned, mHasMore becomes
            // false, but those 7 rows are still sent.
            if (allPlayHistoryByPage.size() < mPageSize) {
                mHasMore = false;
            }
            // Builds a comma list with a trailing comma, e.g. "a1,a2,", skipping records without
            // an album id. If no record has one, an empty string is sent.
            StringBuilder albumIds = new StringBuilder();
            for (PlayHistory history : allPlayHistoryByPage) {
                if (TextUtils.isEmpty(history.getAlbumId())) continue;
                albumIds.append(history.getAlbumId()).append(",");
            }
            params.put("albumIds", albumIds.toString());
            NBApiManager.getIns().getApiService().getHistoryData(params).enqueue(responseCallback(refresh, false));
        });
    }

    public final CallbackWrapper<VideoAlbumInfoEnhanceWrapper> responseCallback(boolean refresh, boolean isLogin) {
        return new CallbackWrapper<VideoAlbumInfoEnhanceWrapper>() {

            @Override
            public void failure(@NonNull ApiException exception) {
                mAlbumInfosLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
            }

            @Override
            public void success(VideoAlbumInfoEnhanceWrapper videoAlbumInfoEnhanceWrapper) {
                // 页码递增
                mPage++;
                // The page has already advanced even if this response is unusable, so the next
                // load asks for the following page.
                if (videoAlbumInfoEnhanceWrapper == null || videoAlbumInfoEnhanceWrapper.getList() == null) {
                    mAlbumInfosLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                    return;
                }
                // 已登录
                if (isLogin) {
                    // 是否还有更多
                    mHasMore = videoAlbumInfoEnhanceWrapper.isHasMore();

                }
                // Signed out, mHasMore was already set from the local row count. An empty list
                // while more pages remain is skipped by requesting the next page in the else
                // branch. An empty list at the end posts EMPTY, and any non-empty list is posted.
                // Example: local page 3 with 20 rows read whose albums all come back empty moves
                // on to page 4.
                if (!mHasMore || !videoAlbumInfoEnhanceWrapper.getList().isEmpty()) {
                    List<VideoAlbumInfoEnhance> albums = videoAlbumInfoEnhanceWrapper.getList();
                    if (albums.isEmpty()) {
                        // 列表为空
                        mAlbumInfosLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                        return;
                    }
                    int total = 0;
                    if (isLogin) {
                        // 已登录
                        for (int i = 0; i < albums.size(); i++) {
                            VideoAlbumInfoEnhance album = albums.get(i);
                            // Server entries carry their progress as a date string and a last
                            // serial number. These are copied into the fields the local path
                            // fills, so both paths post albums of the same shape.
                            album.setTimestamp(StringUtil.date2Timestamp(album.getLastUpdateTime()));
                            album.setSerialNo(album.getLastSerialno());
                            album.setVideoId(album.matchVid());
                        }
                        // Only the signed-in path reports a total; the signed-out path posts 0 and
                        // gets its count from getCount.
                        total = videoAlbumInfoEnhanceWrapper.getTotal();
                    } else {
                        // 未登录
                        Set<String> albumIds = new HashSet<>();
                        for (int i = 0; i < albums.size(); i++) {
                            albumIds.add(albums.get(i).getAlbumId());
                        }
                        // Local records are matched by album id to restore the watched video,
                        // episode and time. Albums with no matching record keep the server's
                        // values.
                        Map<String, PlayHistory> map = mRepo.queryIn(albumIds);
                        if (map != null) {
                            for (int i = 0; i < albums.size(); i++) {
                                VideoAlbumInfoEnhance album = albums.get(i);
                                PlayHistory playHistory = map.get(album.getAlbumId());
                                if (playHistory == null) continue;
                                album.setVideoId(playHistory.getVideoId());
                                album.setSerialNo(playHistory.getSerialNo());
                                album.setTimestamp(playHistory.getTimestamp());
                            }
                        }
                    }
                    // The refresh flag captured when this request was made travels with the page.
                    mAlbumInfosLiveData.postSuccess(
                            new VideoAlbumInfoEnhanceWrapper(albums, mHasMore, refresh, total)
                    );
                } else {
                    // Each pass moves mPage forward, and the loop ends once a short or empty local
                    // page, or the server's hasMore, clears mHasMore.
                    getHistory(false);
                }
            }

        };
    }

    /**
     * 对播放历史按照时间排序,并转化成记录数据
     */
    public List<NBRecordEntity> sortByTime(List<VideoAlbumInfoEnhance> data) {
        return mHistoryDataRepo.sortByTime(data);
    }

    /**
     * 对播放历史按照时间排序,不转化
     */
    public void sortByTimeDirect(List<VideoAlbumInfoEnhance> data) {
        // A null list is ignored rather than passed to the repository.
        if (data == null) return;
        mHistoryDataRepo.sortByTimeDirect(data);
    }

}
