/*
 * Loads danmaku for one segment of a video from two sources in parallel, a list of CDN domains and
 * an API. The merged list goes to a callback once both sources finish or a 21.5-second timeout
 * fires. request() schedules staggered attempts as Handler messages. Each response goes through
 * handleCDNBarrageSuccess or handleBarrageSuccess, which set a completion flag and call merge.
 * mRequestSeq makes callbacks from an older request drop their result. The player then pulls time
 * windows with getBufferByPosition, which moves the matching items out of the full buffer.
 */
package com.cyvenor.newbee.danmu.datasrc;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.danmu.BarrageCallbackWrapper;
import com.cyvenor.newbee.danmu.entity.NBDanmakusEntity;
import com.cyvenor.newbee.danmu.entity.NBDanmakusRawEntity;
import com.cyvenor.newbee.danmu.manager.ConfigManager;
import com.cyvenor.newbee.danmu.stuffer.BarrageUtil;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class NBDanmakuSource implements IDataSource<NBDanmakusEntity> {
    public InnerHandler mHandler;
    public NBDanmakusEntity mCurrentBuffer;//用作获取当前缓存，完全复制缓存数据
    public NBDanmakusEntity mAllBuffer;//缓存总量数据，弹幕协助该数据删除不需要的数据
    public String mVid, mCid;
    /**
     * Playback time in ms that the current request targets. It sets the CDN segment number and the
     * API "time" parameter.
     */
    public long mRequestPosition = -1;

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public long mCurrentPosition = -1;  //当前播放时间

    /**
     * merge sets this and getBufferByPosition clears it at its start. If a merge lands while a
     * window is being cut, the trimmed list is not written back.
     */
    public boolean mIsLocked;

    public CallbackWrapper<NBDanmakusEntity> mCallBack = null;

    /**
     * volatile, so each thread reads the latest completion state.
     */
    public volatile boolean isCompleteCDN = false;
    public volatile boolean isComplete = false;

    /**
     * Incremented by each request(). Callbacks capture it and drop their result if a newer request
     * has started.
     */
    private int mRequestSeq = 0;

    public NBDanmakuSource(String vid, String cid) {
        this.mVid = vid;
        this.mCid = cid;
        this.mHandler = new InnerHandler(this);
    }

    /**
     * Holds the source weakly, so delayed messages do not keep it alive; once it is collected,
     * messages are ignored. The no-argument Handler constructor binds to the calling thread's
     * Looper, so the source must be created on a thread that has one.
     */
    public static final class InnerHandler extends Handler {
        public WeakReference<NBDanmakuSource> ref;

        public InnerHandler(NBDanmakuSource source) {
            ref = new WeakReference<NBDanmakuSource>(source);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            NBDanmakuSource source = ref.get();
            if (source == null || msg == null) {
                return;
            }

            // 100 carries a CDN domain in msg.obj, 200 triggers an API fetch and 300 is the
            // overall timeout.
            switch (msg.what) {
                case 100:
                    source.requestCDNBarrageInner(String.valueOf(msg.obj));
                    break;
                case 200:
                    source.requestBarrageInner();
                    break;
                case 300:
                    source.handleMaxTimeOut();
                    break;
            }
        }
    }

    public void request(final CallbackWrapper<NBDanmakusEntity> callBack, long requestPosition) {
        isCompleteCDN = false;
        isComplete = false;
        // Messages left over from an earlier request are removed before the sequence is bumped, so
        // its retries and timeout cannot fire against this one.
        cancelRequest();
        mRequestSeq++;

        this.mRequestPosition = requestPosition;
        this.mCallBack = callBack;

        requestCDNBarrage();
        requestBarrage();

        //兜底最大超时处理
        long times = 21500;
        // With two CDN domains the last attempt is at 18500 ms, so this timeout comes after all
        // scheduled attempts. It completes any source that is still open with null.
        mHandler.sendEmptyMessageDelayed(300, times);
    }

    public final void requestCDNBarrage() {
        // With no CDN domains the CDN side is marked done with null, so merge waits only for the
        // API.
        if (ConfigManager.getInstance().isCDNDomainNull()) {
            handleCDNBarrageSuccess(null);
            return;
        }

        int size = ConfigManager.getInstance().getCDNDomain().size();

        // Schedules four rounds 5000 ms apart, and within a round domain j is offset by j*3500 ms.
        // With two domains, domain 0 runs at 0, 5000, 10000 and 15000 ms and domain 1 at 3500,
        // 8500, 13500 and 18500 ms. Empty domain entries get no message.
        for (int i = 0; i <= 3; i++) {
            int delay = i * 5000;

            for (int j = 0; j < size; j++) {
                String domain = ConfigManager.getInstance().getCDNDomain().get(j);
                if (!TextUtils.isEmpty(domain)) {
                    Message msg = mHandler.obtainMessage(100);
                    msg.obj = domain;
                    int mixDelay = 0;
                    if (j == 0) {
                        mixDelay = delay;
                    } else {
                        mixDelay = delay + (j * 3500);
                    }
                    mHandler.sendMessageDelayed(msg, mixDelay);
                }
            }
        }
    }

    public void requestBarrage() {
        // Four API attempts at 0, 5000, 10000 and 15000 ms. The first success completes the source
        // and removes the rest.
        for (int i = 0; i <= 3; i++) {
            int delay = i * 5000;
            mHandler.sendEmptyMessageDelayed(200, delay);
        }
    }

    public final void requestCDNBarrageInner(final String domain) {
        if (TextUtils.isEmpty(domain) || isCompleteCDN) {
            return;
        }

        // If playback has left the requested segment or is in its last second, no fetch is made
        // and the source completes empty.
        if (!shouldRetryBarrage(mRequestPosition)) {
            handleCDNBarrageSuccess(null);
            return;
        }

        String cdnVersion = ConfigManager.getInstance().getCDNVersion();
        // Segment = request seconds / interval. For example, 65000 ms with interval 60 gives 65 /
        // 60 = 1, so 1.json is fetched under the CDN version path.
        int segment = (int) mRequestPosition / 1000 / ConfigManager.getInstance().getInterval();
        final int seq = mRequestSeq;

        HashMap<String, String> params = new HashMap<>();
        BarrageUtil.buildParams(params);

        NBApiManager.getIns().getApiService()
                .requestCDNBarrage("http://" + domain + "/" + cdnVersion + "/" + segment + ".json", params)
                .enqueue(new BarrageCallbackWrapper<NBDanmakusRawEntity>() {
                    @Override
                    public void success(NBDanmakusRawEntity entity) {
                        // Drops a response that belongs to an older request.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // A null body or a non-zero status completes the source with null data; no
                        // further retry is made for it.
                        if (null != entity && entity.status == 0) {
                            handleCDNBarrageSuccess(entity.data);
                        } else {
                            handleCDNBarrageSuccess(null);
                        }
                    }

                    @Override
                    public void failure(@NonNull ApiException e) {

                    }
                });
    }

    public final void requestBarrageInner() {
        if (isComplete) {
            return;
        }
        if (!shouldRetryBarrage(mRequestPosition)) {
            handleBarrageSuccess(null);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        BarrageUtil.buildParams(params);
        // The API query adds vid, cid and the request time in ms to the common parameters from
        // BarrageUtil.
        params.put("vid", mVid);
        params.put("time", mRequestPosition + "");
        params.put("cid", mCid);
        final int seq = mRequestSeq;

        NBApiManager.getIns().getApiService()
                .requestBarrage(params)
                .enqueue(new BarrageCallbackWrapper<NBDanmakusRawEntity>() {
                    @Override
                    public void success(NBDanmakusRawEntity entity) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        if (null != entity && entity.status == 0) {
                            handleBarrageSuccess(entity.data);
                        } else {
                            handleBarrageSuccess(null);
                        }
                    }

                    @Override
                    public void failure(@NonNull ApiException e) {

                    }
                });
    }

    public final void handleCDNBarrageSuccess(NBDanmakusEntity data) {
        // Removing the pending 100 messages cancels the remaining CDN retries. The flag check then
        // stops a later response from merging a second time.
        mHandler.removeMessages(100);

        if (isCompleteCDN) {
            return;
        }
        isCompleteCDN = true;
        merge(data, false);
    }

    public final void handleBarrageSuccess(NBDanmakusEntity data) {
        // Same handling as the CDN side, for the API's 200 messages.
        mHandler.removeMessages(200);

        if (isComplete) {
            return;
        }
        isComplete = true;
        merge(data, true);
    }

    public final void merge(NBDanmakusEntity data, boolean fromApi) {
        mIsLocked = true;
        // The first source to finish only stores its data. The second merges into it, delivers the
        // result once and cancels the timeout. fromApi is true for the API source and false for
        // the CDN one.
        if (isCompleteCDN && isComplete) {

            if (null == mAllBuffer) {
                mAllBuffer = data;
            } else {
                mAllBuffer = mAllBuffer.merge(data, fromApi);
            }
            if (mCallBack != null) {
                mCallBack.success(mAllBuffer);
            }
            cancelRequest();
        } else {
            mAllBuffer = data;
        }


        // After either source, the items are sorted and entries that are null or have empty
        // content are removed in place.
        if (null != mAllBuffer && null != mAllBuffer.items) {
            Collections.sort(mAllBuffer.items);
            //过滤无内容的弹幕
            cacheAvatar(mAllBuffer.items);
        }
    }

    /**
     * Completes every unfinished source with null, which makes merge deliver whatever has arrived.
     */
    public final void handleMaxTimeOut() {
        if (!isCompleteCDN) {
            handleCDNBarrageSuccess(null);
        }
        if (!isComplete) {
            handleBarrageSuccess(null);
        }
    }


    @Override
    public NBDanmakusEntity data() {
        return mCurrentBuffer;
    }


    @Override
    public void release() {

    }

    /**
     * 根据position来返回范围内数据
     *
     * @param position 当前播放位置
     * @return 范围内的弹幕数据
     */
    @Nullable
    public NBDanmakusEntity getBufferByPosition(long position) {
        // Null until a first source has merged.
        if (null == mAllBuffer) {
            return null;
        }

        // Cleared here; a merge that runs during the trim below sets it again.
        mIsLocked = false;

        List<NBDanmakusEntity.ItemInfo> itemInfoList = mAllBuffer.items;
        if (null == itemInfoList || itemInfoList.isEmpty()) {
            return null;
        }

        //复制缓存用来渲染弹幕
        NBDanmakusEntity due = (NBDanmakusEntity) mAllBuffer.clone();
        List<NBDanmakusEntity.ItemInfo> dueItems = due.items;

        // The window is inclusive at both ends. For example, position 10000 with a scope of 5000
        // keeps items from 10000 to 15000 ms in the returned copy.
        long startTime = position;
        long endTime = position + ConfigManager.sRendererFilterScope;

        //从缓存总量删除不需要的数据,主要根据时间轴
        List<NBDanmakusEntity.ItemInfo> remaining = new ArrayList<>();
        Iterator<NBDanmakusEntity.ItemInfo> iterator = dueItems.iterator();
        while (iterator.hasNext()) {
            NBDanmakusEntity.ItemInfo item = iterator.next();
            long time = item.time;
            // Items outside the window, earlier or later, move to remaining and stay in the full
            // buffer for later calls.
            if (time < startTime || time > endTime) {
                iterator.remove();
                remaining.add(item);
            }
        }

        // This copy is what data() returns.
        mCurrentBuffer = due;

        //将总量缓存更新改为游标后弹幕
        if (!mIsLocked) {
            // Skipped when a merge ran during the trim, so the freshly merged buffer is kept.
            mAllBuffer.items = remaining;
        }

        return due;
    }

    /**
     * Clears the buffers, the flags and the pending messages; mRequestSeq is left as it is.
     */
    public void destroy() {
        mCurrentBuffer = null;
        mAllBuffer = null;
        isCompleteCDN = false;
        isComplete = false;
        cancelRequest();
    }


    /**
     * A fetch goes ahead only while the current playback position is in the requested segment and
     * not in that segment's last second.
     */
    public final boolean shouldRetryBarrage(long requestTime) {
        return isSameInterval(mCurrentPosition, requestTime) && !isLastSecond(mCurrentPosition);
    }

    public final boolean isSameInterval(long currentPosition, long requestTime) {
        int interval = ConfigManager.getInstance().getInterval();
        // For example, with interval 60, 65000 ms and 100000 ms both fall in segment 1. Before
        // setCurrentPosition is called, -1 gives -1/1000 = 0, which is segment 0.
        int currentSegment = (int) currentPosition / 1000 / interval;
        int requestedSegment = (int) requestTime / 1000 / interval;
        return currentSegment == requestedSegment;
    }

    //是否是区间最后一秒，最后一秒仅用于补充数据，不做重试
    public final boolean isLastSecond(long currentPosition) {
        int interval = ConfigManager.getInstance().getInterval();
        // With interval 60, 119000 ms gives 119 % 60 = 59 = interval - 1, so it counts as the last
        // second.
        return (currentPosition / 1000) % interval == interval - 1;
    }


    /**
     * Removes null items and items with empty content from the given list in place. A null or
     * empty list is left as it is.
     */
    public final void cacheAvatar(List<NBDanmakusEntity.ItemInfo> items) {
        if (null == items || items.size() <= 0) {
            return;
        }

        Iterator<NBDanmakusEntity.ItemInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            NBDanmakusEntity.ItemInfo itemInfo = iterator.next();
            if (itemInfo == null || TextUtils.isEmpty(itemInfo.content)) {
                iterator.remove();
            }
        }
    }

    public final void cancelRequest() {
        // Removes only queued messages. Network calls already sent keep running, and their
        // callbacks are screened by mRequestSeq and the completion flags.
        mHandler.removeMessages(300);
        mHandler.removeMessages(100);
        mHandler.removeMessages(200);
    }
}
