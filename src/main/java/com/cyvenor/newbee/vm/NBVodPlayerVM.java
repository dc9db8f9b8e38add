/*
 * Loads everything the album page shows and posts each kind of answer to its own MutableLiveData:
 * album detail, episode source, play history, collect state and the next album. Every state,
 * whatever thread produces it, goes through deliver, which sets it on the main looper in the order
 * it was posted. A source is found by fetchSource: the VodVideoSourcePool first, otherwise a
 * blocking NBFeedRepo request that toSource turns into a Source (asking dispatch when no ready
 * address comes) and that is then pooled. Both the source request and the preload run fetchSource
 * on the video-source executor, and the local play history read from the database can choose the
 * episode and start position. setMarked re-reads the collect state after the change, whether it
 * succeeded or failed.
 */
package com.cyvenor.newbee.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.NBDispInfo;
import com.cyvenor.newbee.model.video.NBGetSourceEntity;
import com.cyvenor.newbee.model.video.NBVideoSourceInfo;
import com.cyvenor.newbee.model.video.NBVideoSourceResp;
import com.cyvenor.newbee.model.video.NewBeeAsyncResp;
import com.cyvenor.newbee.model.video.Point;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.model.vod.CollectFlagBean;
import com.cyvenor.newbee.model.vod.VodPlayerBean;
import com.cyvenor.newbee.model.vod.VodRecommendBean;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.repo.feed.NBFeedRepo;
import com.cyvenor.newbee.repo.feed.video.VideoSourceHelper;
import com.cyvenor.newbee.ui.VodVideoSourcePool;
import com.cyvenor.newbee.utils.UserUniqueUtils;
import com.cyvenor.newbee.utils.user_behavior.HistoryRecorder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * The album page's data: the album with its episodes, the video sources, where the album was
 * left, whether it is collected, and the album offered after its last episode. States are set on
 * the main thread one by one.
 */
public class NBVodPlayerVM extends NBBaseVM {

    /**
     * Used only by deliver, so callbacks that may run on executor or network threads never call
     * setValue themselves.
     */
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * fetchSource calls source(vid, def) on it and executes the call synchronously.
     */
    public final NBFeedRepo mRepo = new NBFeedRepo();

    /**
     * Plain MutableLiveData, unlike the NBUnFlowStateLiveData of other view models: each keeps its
     * last state and hands it to a new observer.
     */
    public final MutableLiveData<NBStateData<VodPlayerBean>> mAlbum = new MutableLiveData<>();
    /**
     * A success carries the seqId passed to sendFetchVideoSourceRequest, set through source.copy.
     */
    public final MutableLiveData<NBStateData<VodVideoSourcePool.Source>> mVideoSource = new MutableLiveData<>();
    @SuppressWarnings("rawtypes")
    public final MutableLiveData<NBStateData<NewBeeAsyncResp>> mPlayHistory = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<CollectFlagBean>> mMarkStatus = new MutableLiveData<>();
    public final MutableLiveData<NBStateData<AlbumBean>> mRecommendNext = new MutableLiveData<>();

    public void observe(LifecycleOwner owner, Observer<NBStateData<VodPlayerBean>> observer) {
        mAlbum.observe(owner, observer);
    }

    public void observeVideoSource(LifecycleOwner owner, Observer<NBStateData<VodVideoSourcePool.Source>> observer) {
        mVideoSource.observe(owner, observer);
    }

    @SuppressWarnings("rawtypes")
    public LiveData<NBStateData<NewBeeAsyncResp>> playHistory() {
        return mPlayHistory;
    }

    public void observerMarkStatus(LifecycleOwner owner, Observer<NBStateData<CollectFlagBean>> observer) {
        mMarkStatus.observe(owner, observer);
    }

    public void observerRecommendNext(LifecycleOwner owner, Observer<NBStateData<AlbumBean>> observer) {
        mRecommendNext.observe(owner, observer);
    }

    private NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }

    /**
     * Posting to one handler keeps states in the order they were posted, so a loading state is
     * always observed before the result of the same request. Unlike postValue, which keeps only
     * the newest pending value, every state posted here reaches observers.
     */
    private <T> void deliver(MutableLiveData<NBStateData<T>> liveData, NBStateData<T> state) {
        mMainHandler.post(() -> liveData.setValue(state));
    }

    /**
     * The album and its episodes; vid, when given, is the episode the page opens on.
     */
    public void sendRequest(String albumId, String vid) {
        deliver(mAlbum, new NBStateData<VodPlayerBean>().loading());
        // An empty vid is sent as null rather than as an empty string.
        api().vodPlayPageDetail(NBDeviceInfo.getDeviceId(), albumId, TextUtils.isEmpty(vid) ? null : vid)
                .enqueue(new CallbackWrapper<VodPlayerBean>() {
                    @Override
                    public void failure(@NonNull ApiException exception) {
                        deliver(mAlbum, new NBStateData<VodPlayerBean>().fail(exception.getErrorCode(), exception.getErrorMsg()));
                    }

                    @Override
                    public void success(VodPlayerBean data, @NonNull NewBeeBaseResponse<VodPlayerBean> full) {
                        // A reply without an album counts as a failure and carries the response's
                        // own code and message.
                        if (data == null || data.getAlbum() == null) {
                            deliver(mAlbum, new NBStateData<VodPlayerBean>().fail(full.getCode(), full.getMsg()));
                        } else {
                            deliver(mAlbum, new NBStateData<VodPlayerBean>().success(data));
                        }
                    }
                });
    }

    /**
     * The source of the episode. With an album id the album's play history decides: the episode
     * it was left on, from where it was left (a History source). The answer carries seqId.
     */
    public void sendFetchVideoSourceRequest(long seqId, @Nullable String albumId, String vid, int def) {
        deliver(mVideoSource, new NBStateData<VodVideoSourcePool.Source>().loading());
        // The database read and the blocking source request run on the video-source executor,
        // never on the calling thread.
        NewBeeThreadPool.getVideoSourceExecutor().execute(() -> {
            PlayHistory history = albumId == null ? null : history(albumId);
            // The history's episode wins over vid: with history videoId "b" and vid "a", "b" is
            // fetched. With no history, or a history with an empty video id, vid is used.
            String targetVid = history != null && !TextUtils.isEmpty(history.getVideoId()) ? history.getVideoId() : vid;
            VodVideoSourcePool.Source source = fetchSource(targetVid, def);
            if (source == null) {
                // No code or message is set here; the cause stays inside fetchSource.
                deliver(mVideoSource, new NBStateData<VodVideoSourcePool.Source>().fail());
                return;
            }
            // Without a history the episode starts at 0; the third argument of copy marks whether
            // the start came from a history.
            int position = history != null ? history.getPosition() : 0;
            deliver(mVideoSource, new NBStateData<VodVideoSourcePool.Source>().success(
                    source.copy(seqId, position, history != null)));
        });
    }

    /**
     * Fetches the source of the episode the album opens on, so it plays at once when asked for.
     */
    public void sendPreloadVideoSourceRequest(AlbumBean album) {
        if (album == null) {
            return;
        }
        List<VideoBean> episodes = album.getAnthologies();
        // The album's own video comes first, then its first episode; with neither there is nothing
        // to preload.
        VideoBean video = album.getVideo() != null ? album.getVideo()
                : (episodes == null || episodes.isEmpty() ? null : episodes.get(0));
        if (video == null) {
            return;
        }
        // The result is dropped: the call only fills the pool so that a later fetchSource for the
        // same vid and definition returns at once.
        NewBeeThreadPool.getVideoSourceExecutor().execute(() -> fetchSource(video.getVid(), video.getDefinition()));
    }

    /**
     * The pooled source of the video, or a fetched one (then pooled); null when it cannot be had.
     * Runs off the main thread.
     */
    @Nullable
    public final VodVideoSourcePool.Source fetchSource(String vid, int def) {
        // Pooled sources are keyed by vid and def, so a different definition of the same video is
        // fetched again.
        VodVideoSourcePool.Source pooled = VodVideoSourcePool.get(vid, def);
        if (pooled != null) {
            return pooled;
        }
        try {
            // execute() blocks until the reply, which is why every caller runs this on an
            // executor. Any exception, here or thrown by toSource or dispatch, ends as null.
            Response<NBVideoSourceResp> response = mRepo.source(vid, def).execute();
            NBVideoSourceResp body = response.body();
            NBGetSourceEntity entity = body == null ? null : body.getData();
            // Only a found source is pooled, so a failed lookup is tried again the next time.
            VodVideoSourcePool.Source source = entity == null ? null : toSource(vid, def, entity);
            if (source != null) {
                VodVideoSourcePool.put(source);
            }
            return source;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The playlist (type 2) or a play address (type 1) is used as it comes; otherwise the address
     * of the source of this definition is asked of the dispatch domains.
     */
    @Nullable
    public final VodVideoSourcePool.Source toSource(String vid, int def, NBGetSourceEntity entity) throws Exception {
        List<NBVideoSourceInfo> sources = entity.getVideoSources();
        if (sources == null || sources.isEmpty()) {
            return null;
        }
        VodVideoSourcePool.Source source = null;
        NBVideoSourceInfo chosen = null;
        // The first usable item in list order wins: type 2 with a playlist gives a FastSource,
        // type 1 with a dispatch address gives a plain Source. For [type 1 without disp info, type
        // 2 with m3u8] the second item is used.
        for (NBVideoSourceInfo item : sources) {
            if (item.getFileSourceType() == 2 && !TextUtils.isEmpty(item.getM3u8())) {
                source = new VodVideoSourcePool.FastSource();
                source.content = item.getM3u8();
                chosen = item;
                break;
            }
            if (item.getFileSourceType() == 1 && item.getDisp() != null && !TextUtils.isEmpty(item.getDisp().getInfo())) {
                source = new VodVideoSourcePool.Source();
                source.content = item.getDisp().getInfo();
                chosen = item;
                break;
            }
        }
        if (source == null) {
            // No item was usable as it came: the item matching the definition is chosen and its
            // m3u8 path is resolved through the domains.
            chosen = VideoSourceHelper.findMatchDef(def, sources);
            String address = dispatch(entity.getVideoDomains(), chosen.getM3u8());
            if (address == null) {
                return null;
            }
            source = new VodVideoSourcePool.Source();
            source.content = address;
        }
        source.vid = vid;
        // The stored definition is the chosen item's, which can differ from the def asked for.
        source.def = chosen.getDefinition();
        source.drm = entity.getDrmFlag();
        source.videoWidth = chosen.getVideoWidth();
        source.videoHeight = chosen.getVideoHeight();
        source.filebitrate = chosen.getFilebitrate();
        source.videoFormat = chosen.getVideoFormat();
        source.audioFormat = chosen.getAudioFormat();
        source.fileFormat = chosen.getFileFormat();
        source.seekContent = chosen.getSeekContent();
        // Type 1 points become the header, type 2 the footer; a later point of the same type
        // replaces an earlier one and other types are ignored.
        if (entity.getPoint() != null) {
            for (Point point : entity.getPoint()) {
                if (point.getPointType() == 1) {
                    source.headerPoint = point;
                } else if (point.getPointType() == 2) {
                    source.footerPoint = point;
                }
            }
        }
        return source;
    }

    @Nullable
    private String dispatch(List<String> domains, String path) throws Exception {
        if (domains == null || TextUtils.isEmpty(path)) {
            return null;
        }
        // Domains are tried in order; an IOException or an empty answer moves on to the next, and
        // the first non-empty address is returned. Other exceptions leave the loop and make
        // fetchSource return null.
        for (String domain : domains) {
            NBDispInfo info;
            try {
                info = api().getDispInfo(domain + path).execute().body();
            } catch (IOException e) {
                continue;
            }
            if (info != null && !TextUtils.isEmpty(info.getInfo())) {
                return info.getInfo();
            }
        }
        return null;
    }

    @Nullable
    private PlayHistory history(String albumId) {
        // With this setting on, every caller behaves as if the album was never played: sources
        // start on vid at 0 and queryHistory answers with no history.
        if (NBSetting.isPlayWithoutHistory()) {
            return null;
        }
        // A database error is treated like a missing history.
        try {
            return NewBeeDatabase.getDatabase().playHistoryDao().query(albumId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Where the album was left; the answer holds no history when it was never played.
     */
    @SuppressWarnings("rawtypes")
    public void queryHistory(long seqId, String albumId) {
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            PlayHistory history = history(albumId);
            // Always a success, even when the history is null; the seqId travels with it.
            deliver(mPlayHistory, new NBStateData<NewBeeAsyncResp>().success(new NewBeeAsyncResp<>(seqId, history)));
        });
    }

    public void isMarked(String albumId) {
        api().isMarked(UserUniqueUtils.userUniqueId(), albumId).enqueue(new CallbackWrapper<CollectFlagBean>() {
            @Override
            public void failure(@NonNull ApiException exception) {
                deliver(mMarkStatus, new NBStateData<CollectFlagBean>().fail(exception.getErrorCode(), exception.getErrorMsg()));
            }

            @Override
            public void success(CollectFlagBean data, @NonNull NewBeeBaseResponse<CollectFlagBean> full) {
                // A null flag becomes a default CollectFlagBean, so observers never get a success
                // without data.
                CollectFlagBean flag = data == null ? new CollectFlagBean() : data;
                deliver(mMarkStatus, new NBStateData<CollectFlagBean>().success(flag));
            }
        });
    }

    /**
     * Collects or drops the album, then asks for its state again.
     */
    public void setMarked(String albumId, boolean mark) {
        // The same callback serves both outcomes: the state is read again from the server, so
        // mMarkStatus also shows the real state after a failed change.
        CallbackWrapper<Object> then = new CallbackWrapper<Object>() {
            @Override
            public void success(Object data, @NonNull NewBeeBaseResponse<Object> full) {
                isMarked(albumId);
            }

            @Override
            public void failure(@NonNull ApiException exception) {
                isMarked(albumId);
            }
        };
        // The same user id is used as in isMarked, so the re-read sees this change.
        String uniqId = UserUniqueUtils.userUniqueId();
        if (mark) {
            api().addCollect(uniqId, albumId).enqueue(then);
        } else {
            api().removeCollect(uniqId, albumId).enqueue(then);
        }
    }

    /**
     * The album offered once this one's last episode ends.
     */
    public void sendFetchRecommendNextRequest(String albumId, String vid) {
        api().vodRecommend(albumId, vid).enqueue(new CallbackWrapper<VodRecommendBean>() {
            @Override
            public void failure(@NonNull ApiException exception) {
                deliver(mRecommendNext, new NBStateData<AlbumBean>().fail(exception.getErrorCode(), exception.getErrorMsg()));
            }

            @Override
            public void success(VodRecommendBean data, @NonNull NewBeeBaseResponse<VodRecommendBean> full) {
                // A reply without an album is a failure with the response's code and message.
                if (data == null || data.getAlbum() == null) {
                    deliver(mRecommendNext, new NBStateData<AlbumBean>().fail(full.getCode(), full.getMsg()));
                } else {
                    deliver(mRecommendNext, new NBStateData<AlbumBean>().success(data.getAlbum()));
                }
            }
        });
    }

    /**
     * The play goes to the history heartbeat and the local history.
     */
    public void insertOrUpdatePlayHistory(PlayHistory history, HashMap<String, Object> params) {
        // Nothing is posted to a live data here; the page gets no answer for this call.
        HistoryRecorder.INSTANCE.recordPlayHistory(history, params);
    }
}
