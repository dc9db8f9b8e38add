package com.cyvenor.newbee.danmu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.danmu.datasrc.NBDanmakuSource;
import com.cyvenor.newbee.danmu.entity.BarrageApiConfigEntity;
import com.cyvenor.newbee.danmu.entity.NBDanmakusEntity;
import com.cyvenor.newbee.danmu.manager.ConfigManager;
import com.cyvenor.newbee.danmu.stuffer.BarrageUtil;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;

import java.util.HashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Barrages of the VOD page. getBarrageConfig asks whether the video has barrages; if so, each
 * progress tick fetches the segment the position is in (once per segment, through
 * NBDanmakuSource) and hands the view what falls in the next ConfigManager.sRendererFilterScope
 * ms. The view's clock follows the player's play state.
 */
public class NBDanmuHelper {
    /**
     * Largest gap (ms) between the view's clock and the player's position before the view is
     * moved to the player's.
     */
    public static final long MAX_DRIFT = 500L;

    public final DanmakuView mDanmakuView;
    public NBDanmakuSource mSource;
    public String mVid;
    public String mAlbumId;
    public boolean mOpen;
    public boolean mPlaying;
    public int mRequestedSegment = -1;
    public long mPosition;

    public NBDanmuHelper(DanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    /**
     * Starts over for a new video: earlier barrages and requests are dropped.
     */
    public void getBarrageConfig(String vid, String albumId) {
        dropSource();
        mVid = vid;
        mAlbumId = albumId;
        mOpen = false;
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        mSource = new NBDanmakuSource(vid, albumId == null ? "" : albumId);
        HashMap<String, String> params = new HashMap<>();
        BarrageUtil.buildParams(params);
        params.put("vid", vid);
        params.put("cid", albumId == null ? "" : albumId);
        NBApiManager.getIns().getApiService().requestBarrageConfig(params)
                .enqueue(new BarrageCallbackWrapper<BarrageApiConfigEntity>() {
                    @Override
                    public void success(BarrageApiConfigEntity data) {
                        // A reply for an earlier video is dropped.
                        if (!TextUtils.equals(vid, mVid)) {
                            return;
                        }
                        ConfigManager.getInstance().update(data);
                        mOpen = ConfigManager.getInstance().isOpen();
                        if (!mOpen) {
                            return;
                        }
                        mDanmakuView.prepare();
                        mDanmakuView.start(mPosition);
                        if (!mPlaying) {
                            mDanmakuView.pause();
                        }
                        requestSegment(mPosition);
                    }

                    @Override
                    public void failure(@NonNull ApiException e) {
                    }
                });
    }

    /**
     * One progress tick of the player.
     */
    public void tick(int position, int duration) {
        mPosition = position;
        if (!mOpen || mSource == null) {
            return;
        }
        mSource.setCurrentPosition(position);
        // The view's clock is put back on the player's when they drift apart (a seek).
        if (Math.abs(mDanmakuView.getCurrentTime() - position) > MAX_DRIFT) {
            mDanmakuView.seekTo(position);
        }
        requestSegment(position);
        // While a segment is on its way the source's buffer is only half filled; what is handed
        // out now would come back with the other half, so the callback renders instead.
        if (mSource.isComplete && mSource.isCompleteCDN) {
            render(position);
        }
    }

    public final void requestSegment(long position) {
        int segment = (int) (position / 1000 / ConfigManager.getInstance().getInterval());
        if (segment == mRequestedSegment) {
            return;
        }
        mRequestedSegment = segment;
        mSource.request(new CallbackWrapper<NBDanmakusEntity>() {
            @Override
            public void success(NBDanmakusEntity data) {
                render(mPosition);
            }

            @Override
            public void failure(@NonNull ApiException exception) {
            }
        }, position);
    }

    /**
     * Hands the view the barrages due from position on; the source drops them from its buffer,
     * so none is handed twice.
     */
    public final void render(long position) {
        if (mSource == null) {
            return;
        }
        NBDanmakusEntity due = mSource.getBufferByPosition(position);        if (due == null || due.items == null) {
            return;
        }
        for (NBDanmakusEntity.ItemInfo item : due.items) {
            // The source hands its buffer over before dropping empty barrages from it.
            if (item != null && !TextUtils.isEmpty(item.content)) {
                mDanmakuView.addDanmaku(new BaseDanmaku(item.time, item.content));
            }
        }
    }

    /**
     * Posts a barrage at the current position; once the server has it, it is shown at once.
     */
    public void sendBarrage(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(mVid)) {
            return;
        }
        final long time = mPosition;
        HashMap<String, String> params = new HashMap<>();
        BarrageUtil.buildParams(params);
        params.put("vid", mVid);
        params.put("cid", mAlbumId == null ? "" : mAlbumId);
        params.put("time", String.valueOf(time));
        params.put("content", content);
        NBApiManager.getIns().getApiService().sendBarrage(params)
                .enqueue(new CallbackWrapper<Object>() {
                    @Override
                    public void success(Object data, @NonNull NewBeeBaseResponse<Object> full) {
                        if (full.getCode() == 200 && TextUtils.equals(params.get("vid"), mVid)) {
                            mDanmakuView.addDanmaku(new BaseDanmaku(time, content));
                        }
                    }

                    @Override
                    public void failure(@NonNull ApiException exception) {
                    }
                });
    }

    public void resumeDanmaku() {
        mPlaying = true;
        if (mOpen) {
            mDanmakuView.resume();
        }
    }

    public void pauseDanmaku() {
        mPlaying = false;
        mDanmakuView.pause();
    }

    /**
     * Barrages run only while the video plays and is not loading.
     */
    public void playState(boolean playing, boolean loading, boolean completion) {
        if (playing && !loading && !completion) {
            resumeDanmaku();
        } else {
            pauseDanmaku();
        }
    }

    public void onResume() {
        if (mPlaying && mOpen) {
            mDanmakuView.resume();
        }
    }

    public void onPause() {
        mDanmakuView.pause();
    }

    public void onStop() {
        mDanmakuView.pause();
    }

    public void release() {
        dropSource();
        mDanmakuView.release();
    }

    public final void dropSource() {
        if (mSource != null) {
            mSource.destroy();
            mSource = null;
        }
        mRequestedSegment = -1;
        mDanmakuView.clearDanmakusOnScreen();
    }
}
