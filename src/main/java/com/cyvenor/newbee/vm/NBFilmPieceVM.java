/*
 * Loads three things for the library screen, each on its own live data: the tag list in one
 * request, and two paged lists, the albums of a tag and the film-piece list. Both paged lists
 * follow one pattern. A call captures the page and a fresh request number, marks loading, posts
 * LOADING and enqueues. The answer is dropped unless its number is still the newest; otherwise it
 * clears loading and either posts a failure or advances the page and stores the server's more
 * flag. The two paged lists share no state, so one can refresh while the other loads.
 */
package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceListEntity;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceTagItemEntity;
import com.cyvenor.newbee.model.video.NBLabelOfVideoListEntity;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:   片库VM: the library's tabs, the albums of one tag page by page, and the old film-piece
 * list page by page.
 * <p>
 * Failures carry failStatus -1001 (request failed, the page offers a retry) or -1002 (nothing to
 * show). A refresh starts again from page 1 and drops the answer of any request still running; a
 * request for the next page is ignored while one runs or when the last page has come.
 */
public class NBFilmPieceVM extends NBBaseVM {

    /**
     * Sent as the page size of both paged requests. Whether another page is asked for is decided
     * by the reply's more flag, not by comparing the count with this size.
     */
    public static final int PAGE_SIZE = 20;

    public final NBUnFlowStateLiveData<List<NBFilmPieceTagItemEntity>> mTagLiveData = new NBUnFlowStateLiveData<>();
    public final NBUnFlowStateLiveData<NBLabelOfVideoListEntity> mLabelOfFilmLiveData = new NBUnFlowStateLiveData<>();
    public final NBUnFlowStateLiveData<NBFilmPieceListEntity> mFilmPieceLiveData = new NBUnFlowStateLiveData<>();

    /**
     * Paging of the tag's albums; mLabelRequest numbers the requests so a stale answer is dropped.
     */
    public int mLabelPage = 1;
    public boolean mLabelHasMore = true;
    /**
     * Set on each send and cleared only by the answer of the newest request, so a dropped stale
     * answer leaves it to the request that replaced it.
     */
    public boolean mLabelLoading;
    public int mLabelRequest;

    /**
     * Paging of the film-piece list.
     */
    public int mPiecePage = 1;
    public boolean mPieceHasMore = true;
    public boolean mPieceLoading;
    public int mPieceRequest;

    public LiveData<NBStateData<List<NBFilmPieceTagItemEntity>>> filmPieceTagLiveData() {
        return mTagLiveData;
    }

    public LiveData<NBStateData<NBLabelOfVideoListEntity>> labelOfFilmLiveData() {
        return mLabelOfFilmLiveData;
    }

    public LiveData<NBStateData<NBFilmPieceListEntity>> filmPieceLiveData() {
        return mFilmPieceLiveData;
    }

    /**
     * The library's tabs. An empty answer is a failure too: the pages select the first tab.
     */
    public void getFilmPieceTabData() {
        // The tab request carries no request number, so if this is called again before the answer
        // comes, both answers are posted in the order they arrive.
        NBApiManager.getIns().getApiService().getFilmPieceTags(NBDeviceInfo.getDeviceId())
                .enqueue(new CallbackWrapper<List<NBFilmPieceTagItemEntity>>() {
                    @Override
                    public void success(List<NBFilmPieceTagItemEntity> data) {
                        // A null body is treated as a failed request, unlike an empty list.
                        if (data == null) {
                            mTagLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                        } else if (data.isEmpty()) {
                            mTagLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                        } else {
                            mTagLiveData.postSuccess(data);
                        }
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        mTagLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }

    /**
     * The albums of a tag: refresh asks for page 1, otherwise the next page. Posts LOADING first.
     */
    public void getFilmPieceByTag(String tagId, String tagName, boolean refresh, int screenType) {
        // A refresh skips the loading check, so it is sent even while a page request runs; bumping
        // mLabelRequest below then makes the older answer return early.
        if (refresh) {
            mLabelPage = 1;
            mLabelHasMore = true;
        } else if (mLabelLoading || !mLabelHasMore) {
            return;
        }
        final int request = ++mLabelRequest;
        // The page is captured here so the answer advances from the page it asked for: an answer
        // to page 3 makes the next request page 4.
        final int page = mLabelPage;
        mLabelLoading = true;
        mLabelOfFilmLiveData.postLoading();
        NBApiManager.getIns().getApiService()
                .getLabelOfFilmDataSet(NBDeviceInfo.getDeviceId(), tagName, tagId, PAGE_SIZE, page, screenType)
                .enqueue(new CallbackWrapper<NBLabelOfVideoListEntity>() {
                    @Override
                    public void success(NBLabelOfVideoListEntity data) {
                        if (request != mLabelRequest) return;
                        mLabelLoading = false;
                        if (data == null) {
                            mLabelOfFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        // A missing list becomes empty so the first-page check below cannot meet
                        // null.
                        if (data.getVideos() == null) {
                            data.setVideos(new ArrayList<>());
                        }
                        // Only an empty first page means nothing to show, and it also stops
                        // further paging. An empty later page is posted as a success, and paging
                        // follows isMore.
                        if (page == 1 && data.getVideos().isEmpty()) {
                            mLabelHasMore = false;
                            mLabelOfFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                            return;
                        }
                        mLabelPage = page + 1;
                        mLabelHasMore = data.isMore();
                        mLabelOfFilmLiveData.postSuccess(data);
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mLabelRequest) return;
                        mLabelLoading = false;
                        // Page and more flag stay as they were, so the next non-refresh call asks
                        // for the same page again.
                        mLabelOfFilmLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }

    /**
     * The film-piece list: refresh asks for page 1, otherwise the next page. Posts LOADING first.
     */
    public void getFilmPieceData(boolean refresh) {
        if (refresh) {
            mPiecePage = 1;
            mPieceHasMore = true;
        } else if (mPieceLoading || !mPieceHasMore) {
            return;
        }
        // Same numbering as the tag list but with its own counter, so a refresh of one never drops
        // the other's answers.
        final int request = ++mPieceRequest;
        final int page = mPiecePage;
        mPieceLoading = true;
        mFilmPieceLiveData.postLoading();
        NBApiManager.getIns().getApiService()
                .getFilmPieceList(NBDeviceInfo.getDeviceId(), PAGE_SIZE, page)
                .enqueue(new CallbackWrapper<NBFilmPieceListEntity>() {
                    @Override
                    public void success(NBFilmPieceListEntity data) {
                        if (request != mPieceRequest) return;
                        mPieceLoading = false;
                        if (data == null) {
                            mFilmPieceLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        if (data.getList() == null) {
                            data.setList(new ArrayList<>());
                        }
                        // As for tags: an empty page 1 ends paging and posts -1002.
                        if (page == 1 && data.getList().isEmpty()) {
                            mPieceHasMore = false;
                            mFilmPieceLiveData.postFail(FunctionViewExt.FAIL_STATUS_EMPTY);
                            return;
                        }
                        mPiecePage = page + 1;
                        mPieceHasMore = data.isMore();
                        mFilmPieceLiveData.postSuccess(data);
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mPieceRequest) return;
                        mPieceLoading = false;
                        // The failed page is kept, so the next call retries it.
                        mFilmPieceLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }
}
