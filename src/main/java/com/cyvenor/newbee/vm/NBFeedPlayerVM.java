package com.cyvenor.newbee.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.video.NBDispInfo;
import com.cyvenor.newbee.model.video.NBGetSourceEntity;
import com.cyvenor.newbee.model.video.NBVideoSourceCacheItem;
import com.cyvenor.newbee.model.video.NBVideoSourceResp;
import com.cyvenor.newbee.model.video.NewBeeAsyncResp;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.model.vod.CollectFlagBean;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.repo.feed.NBFeedRepo;
import com.cyvenor.newbee.utils.UserUniqueUtils;
import com.cyvenor.newbee.utils.user_behavior.HistoryRecorder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feed player's requests for one page at a time: sources, dispatch addresses, play history,
 * collect and subscribe state. Every reply carries the id of its request (NewBeeAsyncResp), so the
 * feed can tell the visible page's replies from the preloaded page's. Replies are set one by one
 * on the main thread, so none replaces another before it is seen.
 */
public class NBFeedPlayerVM extends NBBaseVM {
    /**
     * The follow list is read in one page this size to find a brand in it.
     */
    public static final int SUBSCRIBE_PAGE_SIZE = 100;

    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public final NBFeedRepo mRepo = new NBFeedRepo();

    public final MutableLiveData<NBStateData<NewBeeAsyncResp<NBVideoSourceCacheItem>>> mVideoSourceCacheItem = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<NewBeeAsyncResp<NBGetSourceEntity>>> mVideoSource = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<NewBeeAsyncResp<String>>> mVideoDisp = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<NewBeeAsyncResp<PlayHistory>>> mPlayHistory = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<NewBeeAsyncResp<Boolean>>> mMarkStatus = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<NewBeeAsyncResp<Boolean>>> mSubscribeStatus = new MutableLiveData<>();

    public LiveData<NBStateData<NewBeeAsyncResp<NBVideoSourceCacheItem>>> videoSourceCacheItem() {
        return mVideoSourceCacheItem;
    }

    public LiveData<NBStateData<NewBeeAsyncResp<NBGetSourceEntity>>> videoSource() {
        return mVideoSource;
    }

    public LiveData<NBStateData<NewBeeAsyncResp<String>>> videoDisp() {
        return mVideoDisp;
    }

    public LiveData<NBStateData<NewBeeAsyncResp<PlayHistory>>> playHistory() {
        return mPlayHistory;
    }

    public LiveData<NBStateData<NewBeeAsyncResp<Boolean>>> markStatus() {
        return mMarkStatus;
    }

    public LiveData<NBStateData<NewBeeAsyncResp<Boolean>>> subscribeStatus() {
        return mSubscribeStatus;
    }

    private NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }

    private <T> void deliver(MutableLiveData<NBStateData<T>> liveData, NBStateData<T> state) {
        mMainHandler.post(() -> liveData.setValue(state));
    }

    private <T> void success(MutableLiveData<NBStateData<NewBeeAsyncResp<T>>> liveData, long seqId, T data) {
        deliver(liveData, new NBStateData<NewBeeAsyncResp<T>>().success(new NewBeeAsyncResp<>(seqId, data)));
    }

    /**
     * The fetched source of the video, or a null one when none is cached or it expired.
     */
    public void getVideoSourceCache(long seqId, String vid, int definition) {
        success(mVideoSourceCacheItem, seqId, NBFeedRepo.getVideoSourceCache(vid));
    }

    /**
     * The sources of the video. A failed request answers with no sources, which the feed shows as
     * a load error.
     */
    public void getVideoSource(long seqId, String vid, int definition) {
        mRepo.source(vid, definition).enqueue(new Callback<NBVideoSourceResp>() {
            @Override
            public void onResponse(@NonNull Call<NBVideoSourceResp> call, @NonNull Response<NBVideoSourceResp> response) {
                NBVideoSourceResp body = response.body();
                success(mVideoSource, seqId, body == null ? null : body.getData());
            }

            @Override
            public void onFailure(@NonNull Call<NBVideoSourceResp> call, @NonNull Throwable t) {
                success(mVideoSource, seqId, null);
            }
        });
    }

    /**
     * The play address of a seek key, asked of the dispatch domains in turn.
     */
    public void getSeekDisp(long seqId, List<String> domains, String seekKey) {
        dispatch(seqId, domains, seekKey, 0);
    }

    /**
     * The play address of a source to be dispatched, asked of the dispatch domains in turn.
     */
    public void getVideoDisp(long seqId, List<String> domains, String m3u8DoUrl) {
        dispatch(seqId, domains, m3u8DoUrl, 0);
    }

    private void dispatch(long seqId, List<String> domains, String path, int index) {
        if (TextUtils.isEmpty(path) || domains == null || index >= domains.size()) {
            deliver(mVideoDisp, new NBStateData<NewBeeAsyncResp<String>>().fail(-1, null, new NewBeeAsyncResp<>(seqId, null)));
            return;
        }
        api().getDispInfo(domains.get(index) + path).enqueue(new Callback<NBDispInfo>() {
            @Override
            public void onResponse(@NonNull Call<NBDispInfo> call, @NonNull Response<NBDispInfo> response) {
                NBDispInfo body = response.body();
                if (body != null && !TextUtils.isEmpty(body.getInfo())) {
                    success(mVideoDisp, seqId, body.getInfo());
                } else {
                    dispatch(seqId, domains, path, index + 1);
                }
            }

            @Override
            public void onFailure(@NonNull Call<NBDispInfo> call, @NonNull Throwable t) {
                dispatch(seqId, domains, path, index + 1);
            }
        });
    }

    /**
     * Where the album was left, from the local history; none when history is switched off.
     */
    public void queryHistory(long seqId, String albumId, String vid) {
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            PlayHistory history = null;
            if (!NBSetting.isPlayWithoutHistory() && !TextUtils.isEmpty(albumId)) {
                try {
                    history = NewBeeDatabase.getDatabase().playHistoryDao().query(albumId);
                } catch (Exception e) {
                    success(mPlayHistory, seqId, null);
                    return;
                }
            }
            success(mPlayHistory, seqId, history);
        });
    }

    /**
     * Whether the brand is among those followed.
     */
    public void querySubscribeStatus(long seqId, VideoArtistLabelInfo artist) {
        if (artist == null || TextUtils.isEmpty(artist.getUuid())) {
            return;
        }
        String uuid = artist.getUuid();
        api().getSubscribeList(UserUniqueUtils.userUniqueId(), 1, SUBSCRIBE_PAGE_SIZE)
                .enqueue(new CallbackWrapper<List<NBSubscribeEntity>>() {
                    @Override
                    public void failure(@NonNull ApiException exception) {
                    }

                    @Override
                    public void success(List<NBSubscribeEntity> data) {
                        boolean subscribed = false;
                        if (data != null) {
                            for (NBSubscribeEntity entity : data) {
                                if (TextUtils.equals(uuid, entity.getUuid())) {
                                    subscribed = true;
                                    break;
                                }
                            }
                        }
                        NBFeedPlayerVM.this.success(mSubscribeStatus, seqId, subscribed);
                    }
                });
    }

    /**
     * Whether the album is in the collection.
     */
    public void queryMarkStatus(long seqId, VideoAlbumInfo album) {
        if (album == null || TextUtils.isEmpty(album.getAlbumId())) {
            return;
        }
        api().isMarked(UserUniqueUtils.userUniqueId(), album.getAlbumId())
                .enqueue(new CallbackWrapper<CollectFlagBean>() {
                    @Override
                    public void failure(@NonNull ApiException exception) {
                    }

                    @Override
                    public void success(CollectFlagBean data) {
                        NBFeedPlayerVM.this.success(mMarkStatus, seqId, data != null && data.isCollected());
                    }
                });
    }

    public void insertSubscribe(String uuid) {
        api().subscribe(uuid, UserUniqueUtils.userUniqueId()).enqueue(ignored());
    }

    public void unSubscribe(String uuid) {
        api().unsubscribe(uuid, UserUniqueUtils.userUniqueId()).enqueue(ignored());
    }

    public void mark(String albumId) {
        api().addCollect(UserUniqueUtils.userUniqueId(), albumId).enqueue(ignored());
    }

    public void unmark(String albumId) {
        api().removeCollect(UserUniqueUtils.userUniqueId(), albumId).enqueue(ignored());
    }

    /**
     * The play goes to the history heartbeat and the local history.
     */
    public void insertOrUpdatePlayHistory(PlayHistory history, HashMap<String, Object> params) {
        HistoryRecorder.INSTANCE.recordPlayHistory(history, params);
    }

    /**
     * The switches already show the new state; a failed request is not turned back.
     */
    private static CallbackWrapper<Object> ignored() {
        return new CallbackWrapper<Object>() {
            @Override
            public void success(Object data, @NonNull NewBeeBaseResponse<Object> full) {
            }

            @Override
            public void failure(@NonNull ApiException exception) {
            }
        };
    }
}
