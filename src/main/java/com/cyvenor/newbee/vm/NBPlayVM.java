/*
 * Base view model for video playback screens. It loads the paged recommendation feed, single album
 * items, the speed-box reward state and app-wide config. Subclasses supply the feed and speed-box
 * LiveData through liveData() and boxLiveData(), which the constructor calls, so observers and
 * request callbacks share those objects. getFeedList keeps its own paging state in mPage, mHasMore
 * and mLoading. remoteConfig and navConfig write their results into NBGlobalSetting rather than
 * LiveData, and speedBoxConfig also switches the player heartbeat on or off. Results are posted
 * from network callbacks, using postValue or the post methods of NBUnFlowStateLiveData.
 */
package com.cyvenor.newbee.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.comm.NetworkUtil;
import com.cyvenor.newbee.bcal.player.NBPlayerHeartbeatService;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.common.route.FeedItemLoadListener;
import com.cyvenor.newbee.model.NavConfigBean;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.me.SpeedBoxBean;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.ConfigBean;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.model.video.NBFeedListEntity;
import com.cyvenor.newbee.model.video.NBFeedVideoInfoLocal;
import com.cyvenor.newbee.model.video.NBShareInfo;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.model.vod.VodPlayerBean;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.repo.feed.NBFeedRepo;
import com.cyvenor.newbee.session.NBSessionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NBPlayVM extends ViewModel {
     public static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public final MutableLiveData<NBStateData<NBFeedListEntity>> mVideos;
    /**
     * True while a feed page request is in flight. Another getFeedList call during that time makes
     * no request unless forceReset clears this flag.
     */
    public boolean mLoading;
    public boolean mHasMore;
    /**
     * The last feed page requested. It is 0 after a reset, so the first request asks for page 1.
     */
    public int mPage;
    public NBFeedRepo mRepo;
    public final NBUnFlowStateLiveData<NBFeedItemVideoEntityLocal> mItemVideo;
    public MutableLiveData<NBStateData<SpeedBoxBean>> mSpeedBox;

    public NBPlayVM() {
        // These are virtual calls from the constructor, so subclass overrides run before subclass
        // fields are set.
        this.mVideos = this.liveData();
        this.mRepo = new NBFeedRepo();
        this.mItemVideo = new NBUnFlowStateLiveData<>();
        this.mSpeedBox = this.boxLiveData();
    }

    public LiveData<NBStateData<NBFeedListEntity>> feedList() {
        return this.mVideos;
    }

    public MutableLiveData<NBStateData<SpeedBoxBean>> getSpeedBox() {
        return this.mSpeedBox;
    }

    public void remoteConfig() {
        this.mRepo.remoteConfig().enqueue(new CallbackWrapper<ConfigBean>() {
            @Override
            public void failure(@NonNull ApiException exception) {
            }

            @Override
            public void success(ConfigBean configBean) {
                // Each flag is true only when the server sends exactly "1"; any other value, or
                // null, turns it off.
                NBGlobalSetting.sAllowLandscapeFeed = TextUtils.equals(configBean.getSupportHorizontalFeedSlide(), "1");
                NBGlobalSetting.sAllowVaultClassify = TextUtils.equals(configBean.getIsShowLibraryTags(), "1");
                NBGlobalSetting.sAllowNicknameChange = TextUtils.equals(configBean.getSupportUpdateNickname(), "1");
                NBGlobalSetting.sAllowShowSwipe = TextUtils.equals(configBean.getSupportShowFloatingLayer(), "1");
                NBGlobalSetting.sActIconConfig = configBean.getActIconConfig();
                // The campaign globals change only when this block is present; otherwise their
                // previous values stay.
                if (configBean.getGpActivityConfig() != null) {
                    NBGlobalSetting.sGpActSpeedBallSwitch = configBean.getGpActivityConfig().getGpActSpeedBallSwitch();
                    NBGlobalSetting.sGpActReportWatchSecond = configBean.getGpActivityConfig().getGpActReportWatchSecond();
                    NBGlobalSetting.sGpActHomePageLink = configBean.getGpActivityConfig().getGpActHomePageLink();
                    NBGlobalSetting.sGpActDetailPageLink = configBean.getGpActivityConfig().getGpActDetailPageLink();

                }
                NBGlobalSetting.setVideoSplash(TextUtils.equals(configBean.getSupportShowBootAnimation(), String.valueOf(1)));
                NBGlobalSetting.sShareLinkType = configBean.getShareLinkType();
            }
        });
    }

    public void navConfig() {
        this.mRepo.navConfig().enqueue(new CallbackWrapper<List<NavConfigBean>>() {
            @Override
            public void failure(@NonNull ApiException exception) {
            }

            @Override
            public void success(List<NavConfigBean> data) {
                // Picks the first entry whose channel mapping is 0 and whose title is non-empty,
                // and makes that title the nav title. For example, [mapping 2 "A", mapping 0 "",
                // mapping 0 "Home"] sets "Home". If no entry matches, the nav title is left
                // unchanged.
                Iterator<NavConfigBean> iterator = data.iterator();

                NavConfigBean bean;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        bean = iterator.next();
                    } while (0 != bean.getChannelMapping());
                } while (TextUtils.isEmpty(bean.getTitle()));

                NBGlobalSetting.setNavTitle(bean.getTitle());
            }
        });
    }

    public void speedBoxConfig() {
        // Signed out, no request is made and observers get a plain fail state with code -1.
        if (!NBSessionManager.getSession().isLogged()) {
            this.mSpeedBox.postValue((new NBStateData<SpeedBoxBean>()).fail());
        } else {
            String token = NBSessionManager.getSession().getUserInfo().getToken();
            // An empty token returns without posting anything, so observers keep their previous
            // state.
            if (TextUtils.isEmpty(token)) {
                return;
            }

            NBApiManager.getIns().getApiService().speedBoxInfo(token).enqueue(new CallbackWrapper<SpeedBoxBean>() {
                @Override
                public void failure(@NonNull ApiException exception) {
                    NBPlayVM.this.mSpeedBox.postValue((new NBStateData<SpeedBoxBean>()).fail());
                }

                @Override
                public void success(SpeedBoxBean data) {
                    // The heartbeat keeps ticking when there is no data, or while reward progress
                    // and today's watch time are both below their caps, or while prize exchanges
                    // remain. Example: devote 5 of 10 with 100 of 600 seconds watched gives true.
                    // Devote 10 of 10 with 2 of 2 exchanges used gives false.
                    NBPlayerHeartbeatService.setShouldTick(
                            (data == null) ||
                                    (data.getDevote() < data.getAwardNeedDevote() &&
                                            data.getTodayCurrentWatchSecond() < data.getTodayMaxWatchSecond()) ||
                                    data.getExchangePrizeNum() < data.getMaxExchangePrizeNum());
                    NBPlayVM.this.mSpeedBox.postValue((new NBStateData<SpeedBoxBean>()).success(data));
                }
            });
        }
    }

    public void getFeedList(String vid, final boolean forceReset, final boolean firstLoad) {
        if (!NetworkUtil.isNetworkConnected(NBApplication.getApp())) {
            // Offline, a fail with code -1 and the network message is posted, and the paging state
            // is left untouched.
            this.mVideos.postValue((new NBStateData<NBFeedListEntity>()).fail(-1, NBApplication.getApp().getString(R.string.newbee_network_unavaiable)));
        } else {
            // A reset also clears mLoading, so it starts a new request even while an earlier one
            // is still pending.
            if (forceReset) {
                this.mHasMore = true;
                this.mPage = 0;
                this.mLoading = false;
            }

            if (this.mHasMore) {
                if (!this.mLoading) {
                    // The page counter advances as the request starts, e.g. from 0 to 1 after a
                    // reset.
                    int page = this.mPage + 1;
                    this.mPage = page;
                    this.mLoading = true;
                    this.mRepo.feed(page, vid).enqueue(new CallbackWrapper<NBFeedListEntity>() {
                        @Override
                        public void failure(@NonNull ApiException exception) {
                            exception.printStackTrace();
                            NBPlayVM.this.mLoading = false;
                            NBPlayVM.this.mVideos.postValue(new NBStateData<NBFeedListEntity>().fail(exception.getErrorCode(), exception.getErrorMsg()));
                        }

                        @Override
                        public void success(NBFeedListEntity data, @NonNull NewBeeBaseResponse<NBFeedListEntity> body) {
                            if (data == null) {
                                NBPlayVM.this.mLoading = false;
                                NBPlayVM.this.mVideos.postValue((new NBStateData<NBFeedListEntity>()).fail(
                                        body.getCode(), body.getMsg()));
                            } else {
                                // mHasMore takes the server's value from any non-null body, even
                                // one with an empty list.
                                NBPlayVM.this.mHasMore = data.isMore();
                                if (data.getList() != null && !data.getList().isEmpty()) {
                                    data.setRefresh(forceReset);
                                    data.setFirstLoad(firstLoad);
                                    NBPlayVM.this.mVideos.postValue((new NBStateData<NBFeedListEntity>()).success(data));
                                } else if (!TextUtils.equals("success", body.getMsg())) {
                                    NBPlayVM.this.mVideos.postValue((new NBStateData<NBFeedListEntity>()).fail(body.getCode(), body.getMsg()));
                                } else {
                                    NBPlayVM.this.mVideos.postValue((new NBStateData<NBFeedListEntity>()).fail(-1, null));
                                }

                                // Loading is cleared after the post, in each branch that has a
                                // body.
                                NBPlayVM.this.mLoading = false;
                            }
                        }
                    });
                }
            }
        }
    }

    public NBUnFlowStateLiveData<NBFeedItemVideoEntityLocal> itemVideo() {
        return this.mItemVideo;
    }

    /**
     * Loads an album as one feed item, from its play page: the episode the page names (or the
     * first) with all the album's episodes. The item reaches the screen through itemVideo(); the
     * listener hears of it, or of the failure, too.
     */
    public void getFeedItem(final String albumId, final FeedItemLoadListener listener) {
        NBApiManager.getIns().getApiService().vodPlayPageDetail(NBDeviceInfo.getDeviceId(), albumId, null)
                .enqueue(new CallbackWrapper<VodPlayerBean>() {
                    @Override
                    public void failure(@NonNull ApiException exception) {
                        NBPlayVM.this.mItemVideo.postFail(exception.getErrorCode(), exception.getErrorMsg());
                        if (listener != null) {
                            listener.onFail(exception.getErrorCode());
                        }
                    }

                    @Override
                    public void success(VodPlayerBean data, @NonNull NewBeeBaseResponse<VodPlayerBean> body) {
                        // A null body, or an album with no usable video, is reported as a failure
                        // using the response's own code and message.
                        NBFeedItemVideoEntityLocal item = data == null ? null : toFeedItem(data);
                        if (item == null) {
                            NBPlayVM.this.mItemVideo.postFail(body.getCode(), body.getMsg());
                            if (listener != null) {
                                listener.onFail(body.getCode());
                            }
                            return;
                        }
                        NBPlayVM.this.mItemVideo.postSuccess(item);
                        if (listener != null) {
                            listener.onSuccess(item);
                        }
                    }
                });
    }

    /**
     * The feed item of a play page, or null when the album has no episode. Screen style 1 is a
     * portrait album.
     */
    public static NBFeedItemVideoEntityLocal toFeedItem(VodPlayerBean page) {
        AlbumBean album = page.getAlbum();
        if (album == null) {
            return null;
        }
        // A missing episode list is treated as empty, so both the fallback below and the episode
        // loop still work.
        List<VideoBean> episodes = album.getAnthologies() == null ? new ArrayList<>() : album.getAnthologies();
        // The page's current video comes first, otherwise the first episode. For example, no
        // current video with episodes [v7, v8] gives v7.
        VideoBean video = album.getVideo() != null ? album.getVideo() : (episodes.isEmpty() ? null : episodes.get(0));
        if (video == null) {
            return null;
        }
        boolean portrait = album.getScreenStyle() == 1;
        NBFeedVideoInfoLocal videoInfo = new NBFeedVideoInfoLocal();
        videoInfo.setVideoId(video.getVid());
        videoInfo.setDefinition(video.getDefinition());
        videoInfo.setSerialno(video.getSerialno());
        videoInfo.setDuration(video.getDuration());
        VideoAlbumInfo albumInfo = new VideoAlbumInfo();
        albumInfo.setAlbumId(album.getAlbumId());
        albumInfo.setTitle(album.getAlbumTitle());
        albumInfo.setSubTitle(album.getAlbumSubTitle());
        albumInfo.setVerticalImg(album.getVerticalImg());
        albumInfo.setCrossImg(album.getCrossImg());
        // The album id goes into the vertical or the horizontal slot depending on orientation, and
        // the other slot is left unset.
        if (portrait) {
            albumInfo.setVerticalAlbumId(album.getAlbumId());
        } else {
            albumInfo.setHorizontalAlbumId(album.getAlbumId());
        }
        List<VideoAnthologyInfo> anthologies = new ArrayList<>();
        for (VideoBean episode : episodes) {
            anthologies.add(new VideoAnthologyInfo(episode.getVid(), episode.getSerialno(), episode.getDefinition()));
        }
        NBShareInfo shareInfo = new NBShareInfo();
        shareInfo.setTitle(album.getAlbumTitle());
        NBFeedItemVideoEntityLocal item = new NBFeedItemVideoEntityLocal();
        item.setId(video.getVid());
        item.setPortrait(portrait);
        item.setVideoInfo(videoInfo);
        item.setMasterAlbumInfo(albumInfo);
        item.setArtistLabelInfo(page.getArtistLabelInfo());
        item.setAnthologies(anthologies);
        // The item gets an empty high-energy list and share info that holds only the album title.
        item.setHighEnergyPoints(new ArrayList<>());
        item.setShareInfo(shareInfo);
        return item;
    }

    public void submitBackgroundVideoSourceTask(List<String> vidArr) {
        this.mRepo.submitBackgroundVideoSourceTask(vidArr);
    }

    public abstract MutableLiveData<NBStateData<NBFeedListEntity>> liveData();

    public abstract MutableLiveData<NBStateData<SpeedBoxBean>> boxLiveData();

    public boolean isHasMore() {
        return this.mHasMore;
    }
}
