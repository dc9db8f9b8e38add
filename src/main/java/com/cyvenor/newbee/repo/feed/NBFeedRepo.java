package com.cyvenor.newbee.repo.feed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.NavConfigBean;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.video.ConfigBean;
import com.cyvenor.newbee.model.video.NBFeedListEntity;
import com.cyvenor.newbee.model.video.NBGetSourceEntity;
import com.cyvenor.newbee.model.video.NBVideoPlayCacheItem;
import com.cyvenor.newbee.model.video.NBVideoSourceCacheItem;
import com.cyvenor.newbee.model.video.NBVideoSourceInfo;
import com.cyvenor.newbee.model.video.NBVideoSourceResp;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBApiService;
import com.cyvenor.newbee.repo.feed.video.VideoSourceHelper;
import com.cyvenor.newbee.session.NBSessionManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The feed's requests: feed pages, the remote and navigation config, and video sources, which
 * submitBackgroundVideoSourceTask fetches ahead of play into a process-wide cache.
 */
public class NBFeedRepo {
    public static final int PAGE_SIZE = 10;
    /**
     * Relative to the API domain; getSource takes its address as a parameter.
     */
    public static final String SOURCE_URL = "newbee/play/video/source";
    /**
     * 0 lets the server choose the definition.
     */
    public static final int DEFAULT_DEFINITION = 0;
    public static final long SOURCE_CACHE_MILLIS = 10 * 60 * 1000L;

    private static final Map<String, NBVideoSourceCacheItem> sSourceCache = new ConcurrentHashMap<>();

    private NBApiService api() {
        return NBApiManager.getIns().getApiService();
    }

    /**
     * Feed page {@code page} (from 1). vid, when given, asks the server to start the feed with
     * that video; a logged-in user's token is sent too.
     */
    public Call<NewBeeBaseResponse<NBFeedListEntity>> feed(int page, String vid) {
        String token = NBSessionManager.getSession().isLogged()
                ? NBSessionManager.getSession().getUserInfo().getToken() : null;
        return api().feed(NBDeviceInfo.getDeviceId(), PAGE_SIZE, page, token, vid);
    }

    public Call<NewBeeBaseResponse<ConfigBean>> remoteConfig() {
        return api().remoteConfig();
    }

    public Call<NewBeeBaseResponse<List<NavConfigBean>>> navConfig() {
        return api().navConfig();
    }

    /**
     * The sources of one video.
     */
    public Call<NBVideoSourceResp> source(String vid, int definition) {
        return api().getSource(SOURCE_URL, 1, 2, 1, definition, "1", Build.VERSION.RELEASE, vid);
    }

    /**
     * Fetches, off the calling thread, the source of each video that has no fresh cache entry.
     */
    public void submitBackgroundVideoSourceTask(List<String> vidArr) {
        if (vidArr == null) return;
        for (String vid : vidArr) {
            if (vid == null || getVideoSourceCache(vid) != null) continue;
            NewBeeThreadPool.getVideoSourceExecutor().execute(() -> {
                try {
                    Response<NBVideoSourceResp> response = source(vid, DEFAULT_DEFINITION).execute();
                    NBVideoSourceResp body = response.body();
                    if (body == null || body.getData() == null) return;
                    NBVideoSourceCacheItem item = toCacheItem(vid, body.getData());
                    if (item != null) sSourceCache.put(vid, item);
                } catch (Exception e) {
                    // Nothing is cached; the player fetches the source itself.
                }
            });
        }
    }

    /**
     * The fetched source of the video, or null when none was fetched or it has expired.
     */
    @Nullable
    public static NBVideoSourceCacheItem getVideoSourceCache(String vid) {
        NBVideoSourceCacheItem item = sSourceCache.get(vid);
        if (item != null && item.isExpires()) {
            sSourceCache.remove(vid);
            return null;
        }
        return item;
    }

    /**
     * The first source with the playlist itself (type 2) or a dispatch answer (type 1) gives the
     * play entry; without either, the source of the default definition is to be dispatched.
     */
    @Nullable
    static NBVideoSourceCacheItem toCacheItem(String vid, NBGetSourceEntity entity) {
        List<NBVideoSourceInfo> sources = entity.getVideoSources();
        if (sources == null || sources.isEmpty()) return null;
        NBVideoPlayCacheItem play = new NBVideoPlayCacheItem();
        NBVideoSourceInfo chosen = null;
        for (NBVideoSourceInfo source : sources) {
            if (source.getFileSourceType() == 2) {
                play.setM3u8Content(source.getM3u8());
                chosen = source;
                break;
            }
            if (source.getFileSourceType() == 1 && source.getDisp() != null) {
                play.setM3u8Url(source.getDisp().getInfo());
                chosen = source;
                break;
            }
        }
        if (chosen == null) {
            chosen = VideoSourceHelper.findMatchDef(DEFAULT_DEFINITION, sources);
            play.setM3u8DoUrl(chosen.getM3u8());
        }
        NBVideoSourceCacheItem item = new NBVideoSourceCacheItem();
        item.setVideoId(vid);
        item.setDefinition(chosen.getDefinition());
        item.setExpireTime(System.currentTimeMillis() + SOURCE_CACHE_MILLIS);
        item.setPlayCacheItem(play);
        item.setSeekCacheItem(chosen);
        item.setVideoInfo(chosen);
        item.setPoint(entity.getPoint());
        item.setDomains(entity.getVideoDomains());
        item.setDrmFlag(entity.getDrmFlag());
        return item;
    }
}
