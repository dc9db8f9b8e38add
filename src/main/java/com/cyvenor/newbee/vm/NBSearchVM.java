package com.cyvenor.newbee.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyvenor.newbee.model.search.NBSearchResultEntity;
import com.cyvenor.newbee.model.search.NBSuggestEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.utils.FunctionViewExt;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:   搜索VM, shared by the search page's children: suggestions for the typed text, and the
 * results of a search page by page.
 * <p>
 * Only the latest keyword counts: the answer to an earlier one is dropped. A blank keyword asks
 * the server nothing and gives an empty list.
 */
public class NBSearchVM extends NBBaseVM {

    public static final int PAGE_SIZE = 20;

    public final NBUnFlowStateLiveData<List<VideoAlbumInfo>> mSearchRetLiveData = new NBUnFlowStateLiveData<>();
    public final NBUnFlowStateLiveData<List<NBSuggestEntity>> mSuggestLiveData = new NBUnFlowStateLiveData<>();

    public String mKeywords;
    public int mPage = 1;
    public boolean mHasMore;
    public boolean mLoading;
    public int mSearchRequest;
    public int mSuggestRequest;

    public LiveData<NBStateData<List<VideoAlbumInfo>>> searchRetLiveData() {
        return mSearchRetLiveData;
    }

    public LiveData<NBStateData<List<NBSuggestEntity>>> suggestLiveData() {
        return mSuggestLiveData;
    }

    /**
     * Whether the last search has pages left.
     */
    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * refresh starts the search for keywords from page 1; otherwise the next page of the current
     * search comes, if there is one and no request runs. Each page's albums are posted on their own.
     */
    public void search(String keywords, int screenType, boolean refresh) {
        if (refresh) {
            mKeywords = keywords;
            mPage = 1;
            mHasMore = true;
        } else if (mLoading || !mHasMore) {
            return;
        }
        final int request = ++mSearchRequest;
        if (TextUtils.isEmpty(mKeywords == null ? null : mKeywords.trim())) {
            mHasMore = false;
            mLoading = false;
            mSearchRetLiveData.postSuccess(new ArrayList<>());
            return;
        }
        final int page = mPage;
        mLoading = true;
        mSearchRetLiveData.postLoading();
        NBApiManager.getIns().getApiService().search(mKeywords, screenType, page, PAGE_SIZE)
                .enqueue(new CallbackWrapper<NBSearchResultEntity>() {
                    @Override
                    public void success(NBSearchResultEntity data) {
                        if (request != mSearchRequest) return;
                        mLoading = false;
                        if (data == null) {
                            mSearchRetLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        mPage = page + 1;
                        mHasMore = data.isMore();
                        mSearchRetLiveData.postSuccess(data.getList() == null ? new ArrayList<>() : data.getList());
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mSearchRequest) return;
                        mLoading = false;
                        mSearchRetLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }

    /**
     * Suggestions for the text typed so far.
     */
    public void getSearchSuggest(String keywords) {
        final int request = ++mSuggestRequest;
        if (TextUtils.isEmpty(keywords == null ? null : keywords.trim())) {
            mSuggestLiveData.postSuccess(new ArrayList<>());
            return;
        }
        NBApiManager.getIns().getApiService().searchSuggest(keywords)
                .enqueue(new CallbackWrapper<List<NBSuggestEntity>>() {
                    @Override
                    public void success(List<NBSuggestEntity> data) {
                        if (request != mSuggestRequest) return;
                        if (data == null) {
                            mSuggestLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                            return;
                        }
                        mSuggestLiveData.postSuccess(data);
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                        if (request != mSuggestRequest) return;
                        mSuggestLiveData.postFail(FunctionViewExt.FAIL_STATUS_ERROR);
                    }
                });
    }
}
