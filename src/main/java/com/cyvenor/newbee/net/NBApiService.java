/*
 * Declares the Retrofit endpoints that NBApiManager turns into a proxy: each method returns an
 * unexecuted Call whose body Gson parses into the declared type, mostly wrapped in
 * NewBeeBaseResponse. Relative paths resolve against the base URL from NBApiManager.getDomain,
 * absolute URLs in an annotation ignore it, and @Url methods take their address at call time.
 * Query arguments that are null are left out of the URL, while int arguments are always sent.
 * Methods whose data is a List fit NBCallableHandler.handleList, which reports an empty list as a
 * failure.
 */
package com.cyvenor.newbee.net;

import com.cyvenor.newbee.danmu.entity.BarrageApiConfigEntity;
import com.cyvenor.newbee.danmu.entity.NBDanmakusRawEntity;
import com.cyvenor.newbee.model.NBAppUpdateInfo;
import com.cyvenor.newbee.model.NBPlayerConfig;
import com.cyvenor.newbee.model.NavConfigBean;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.NewBeeResponseCompat;
import com.cyvenor.newbee.model.PopupsBean;
import com.cyvenor.newbee.model.SecondFloorBean;
import com.cyvenor.newbee.model.filmdetail.NBActorIntroEntity;
import com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceListEntity;
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceTagItemEntity;
import com.cyvenor.newbee.model.me.NBMeBannerEntity;
import com.cyvenor.newbee.model.me.SpeedBoxBean;
import com.cyvenor.newbee.model.search.NBSearchResultEntity;
import com.cyvenor.newbee.model.search.NBSuggestEntity;
import com.cyvenor.newbee.model.subscribe.NBBrandEntity;
import com.cyvenor.newbee.model.subscribe.NBRecommendEntityItem;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.swipe.NBSwipeEntity;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.model.vault.NBChannelEntity;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.model.vault.NBRecommendListEntity;
import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.ConfigBean;
import com.cyvenor.newbee.model.video.FeedCardBean;
import com.cyvenor.newbee.model.video.NBDispInfo;
import com.cyvenor.newbee.model.video.NBFeedListEntity;
import com.cyvenor.newbee.model.video.NBLabelOfVideoListEntity;
import com.cyvenor.newbee.model.video.NBPieceDetailEntity;
import com.cyvenor.newbee.model.video.NBVideoSourceResp;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhanceWrapper;
import com.cyvenor.newbee.model.vod.CollectFlagBean;
import com.cyvenor.newbee.model.vod.VodPlayerBean;
import com.cyvenor.newbee.model.vod.VodRecommendBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络接口层
 */

public interface NBApiService {
    /**
     * Absolute URL, so the base URL is not used; getSwipe sends the same twelve query names, so
     * both can be filled from one set of device values.
     */
    @GET("https://mobile.service.example/config/play")
    Call<NewBeeBaseResponse<NBPlayerConfig>> playerConfig(@Query("appVersion") String appVersion,
                                                          @Query("did") String did,
                                                          @Query("osType") String osType,
                                                          @Query("osVersion") String osVersion,
                                                          @Query("sdk_version") String sdkVersion,
                                                          @Query("os") String os,
                                                          @Query("mf") String mf,
                                                          @Query("mod") String mod,
                                                          @Query("channel") String channel,
                                                          @Query("apiVersion") String apiVersion,
                                                          @Query("cputy") String cputy,
                                                          @Query("omxcn") String omxcn);


    /**
     * Relative path, appended to the base URL's path; osType comes before appVersion here, the
     * reverse of channelList, and both are Strings, so a swap still compiles.
     */
    @GET("newbee/common/check/version")
    Call<NewBeeBaseResponse<NBAppUpdateInfo>> checkUpdate(@Query("osType") String osType,
                                                          @Query("appVersion") String appVersion
    );

    @GET("newbee/common/cms/channel/list")
    Call<NewBeeBaseResponse<List<NBChannelEntity>>> channelList(@Query("appVersion") String appVersion,
                                                                @Query("osType") String osType
    );

    @GET("newbee/common/bottom/navigate/list")
    Call<NewBeeBaseResponse<List<NavConfigBean>>> navConfig();

    /**
     * Gson fills ConfigBean's private fields by matching JSON keys to field names, so renaming a
     * field there changes which key it reads.
     */
    @GET("newbee/common/base/config")
    Call<NewBeeBaseResponse<ConfigBean>> remoteConfig();

    /**
     * Only did is sent; the List result lets it go through NBCallableHandler.handleList.
     */
    @GET("newbee/manage/page/rec/tags/v3")
    Call<NewBeeBaseResponse<List<NBVaultEntity>>> getRecommendTabDataSet(@Query("did") String did);

    /**
     * Query order in the URL follows the parameters: did, pageSize, pageNum, tagName, tagId;
     * tagName and tagId are both Strings, so swapping them compiles but sends wrong values.
     */
    @GET("newbee/manage/page/film/library/v3")
    Call<NewBeeBaseResponse<NBRecommendListEntity>> getRecommendTabItemData(@Query("did") String did,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("pageNum") int pageNum,
                                                                            @Query("tagName") String tagName,
                                                                            @Query("tagId") String tagId);

    /**
     * Same tag pair as getRecommendTabItemData but placed before the paging ints, and screenType
     * is always sent since it is an int.
     */
    @GET("newbee/manage/page/film/library")
    Call<NewBeeBaseResponse<NBLabelOfVideoListEntity>> getLabelOfFilmDataSet(@Query("did") String did,
                                                                             @Query("tagName") String tagName,
                                                                             @Query("tagId") String tagId,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("pageNum") int pageNum,
                                                                             @Query("screenType") int screenType);

    /**
     * Paging ints come first and did last; getChoicenessData takes the identical parameter list.
     */
    @GET("newbee/manage/page/chosen/module/data")
    Call<NewBeeBaseResponse<List<FeedCardBean>>> getRecommendData(@Query("pageSize") int pageSize,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("screenType") int screenType,
                                                                  @Query("did") String did);

    /**
     * token and vid may be null, which drops them from the query, e.g. feed(did, 10, 1, null,
     * null) sends only did, pageSize and pageNum.
     */
    @GET("newbee/play/page/feed/v3")
    Call<NewBeeBaseResponse<NBFeedListEntity>> feed(@Query("did") String did,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("token") String token,
                                                    @Query("vid") String vid);

    /**
     * Here pageNum precedes pageSize, unlike the library calls; both are ints, so passing them in
     * the other order compiles silently. Retrofit URL-encodes keyWords.
     */
    @GET("newbee/search/key/words")
    Call<NewBeeBaseResponse<NBSearchResultEntity>> search(@Query("keyWords") String keyWords,
                                                          @Query("screenType") int screenType,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    @GET("newbee/search/suggest")
    Call<NewBeeBaseResponse<List<NBSuggestEntity>>> searchSuggest(@Query("keyWords") String keyWords);

    @GET("newbee/manage/page/chosen/hot/top/more")
    Call<NewBeeBaseResponse<List<AlbumBean>>> searchTop();

    /**
     * The caller supplies the whole address; a relative string would be resolved against the base
     * URL. The body is parsed straight into NBDispInfo, with no NewBeeBaseResponse wrapper.
     */
    @GET
    Call<NBDispInfo> getDispInfo(@Url String url);

    /**
     * The query parameters are appended after any query already in urlFromIFcode, and support is
     * sent under the literal name _support. As with getDispInfo, the body is not wrapped.
     */
    @GET
    Call<NBVideoSourceResp> getSource(@Url String urlFromIFcode,
                                      @Query("playType") int playType,
                                      @Query("fileSourceType") int fileSourceType,
                                      @Query("seekSourceType") int seekSourceType,
                                      @Query("definition") int definition,
                                      @Query("_support") String support,
                                      @Query("osVersion") String osVersion,
                                      @Query("videoId") String videoId);

    /**
     * data is parsed as a plain JSON string rather than an object; authType is always sent as an
     * int.
     */
    @GET("newbee/user/getToken")
    Call<NewBeeBaseResponse<String>> getToken(@Query("authType") int authType, @Query("code") String code);

    /**
     * Only token is sent; a null token is left out of the query entirely.
     */
    @GET("newbee/user/getUserInfo/v2")
    Call<NewBeeBaseResponse<NBUserInfo>> getUserInfo(@Query("token") String token);

    /**
     * Each map entry becomes a query parameter; a null key or value makes Retrofit throw
     * IllegalArgumentException when the request is built, and HashMap iteration leaves the
     * parameter order unfixed.
     */
    @GET("http://barrage.service.example/cdn/opbarrage")
    Call<NBDanmakusRawEntity> requestBarrage(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST()
    Call<NBDanmakusRawEntity> requestCDNBarrage(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * Same map rules as requestBarrage, with the body parsed straight into BarrageApiConfigEntity.
     */
    @GET("http://barrage.service.example/getctlbarrage")
    Call<BarrageApiConfigEntity> requestBarrageConfig(@QueryMap HashMap<String, String> params);

    @GET("newbee/artist/label/page/info")
    Call<NewBeeBaseResponse<NBBrandEntity>> brandDataSet(@Query("token") String token,
                                                         @Query("artistId") String artistId);

    /**
     * No parameters; an empty list comes out as a failure when passed through handleList.
     */
    @GET("newbee/activity/list")
    Call<NewBeeBaseResponse<List<NBMeBannerEntity>>> getBannerInfo();

    /**
     * Same twelve query names as playerConfig, in the same order, but on a relative path, so it
     * follows the base URL.
     */
    @GET("newbee/float/layer/rec/feed")
    Call<NewBeeBaseResponse<NBSwipeEntity>> getSwipe(@Query("appVersion") String appVersion,
                                                     @Query("did") String did,
                                                     @Query("osType") String osType,
                                                     @Query("osVersion") String osVersion,
                                                     @Query("sdk_version") String sdk_version,
                                                     @Query("os") String os,
                                                     @Query("mf") String mf,
                                                     @Query("mod") String mod,
                                                     @Query("channel") String channel,
                                                     @Query("apiVersion") String apiVersion,
                                                     @Query("cputy") String cputy,
                                                     @Query("omxcn") String omxcn);

    /**
     * Object values are turned into strings by toString before form encoding, so a number or
     * boolean is sent as its text.
     */
    @FormUrlEncoded
    @POST("newbee/collect/album/list")
    Call<NewBeeBaseResponse<VideoAlbumInfoEnhanceWrapper>> getCollectData(@FieldMap HashMap<String, Object> params);

    /**
     * Same form rules as getCollectData, posted to the play history path instead.
     */
    @FormUrlEncoded
    @POST("newbee/play/history")
    Call<NewBeeBaseResponse<VideoAlbumInfoEnhanceWrapper>> getHistoryData(@FieldMap HashMap<String, Object> params);

    @GET("newbee/star/label/page/info")
    Call<NewBeeBaseResponse<NBActorIntroEntity>> getActorIntro(@Query("starId") String starId);

    @GET("newbee/manage/page/piece/detail")
    Call<NewBeeBaseResponse<NBPieceDetailEntity>> pieceDetail(@Query("pieceListId") String pieceListId);
    /**
     * logout and clearUser both send only token on different paths; with Object as the data type,
     * Gson yields a map, list, string, number or boolean depending on the JSON.
     */
    @GET("newbee/user/sign/out")
    Call<NewBeeBaseResponse<Object>> logout(@Query("token")String token);
  
    @GET("newbee/user/logout")
    Call<NewBeeBaseResponse<Object>> clearUser(@Query("token")String token);
    /**
     * The RequestBody is sent unchanged, so the caller sets its content type; the reply is read as
     * NewBeeResponseCompat instead of NewBeeBaseResponse.
     */
    @POST("http://support.service.example/dmwj/report")
    Call<NewBeeResponseCompat<Object>> feedback(@Body RequestBody body);

    /**
     * Takes the same followUuid and uniqId pair as unsubscribe; the two calls differ only in path.
     */
    @GET("newbee/subscribe/follow/add")
    Call<NewBeeBaseResponse<Object>> subscribe(@Query("followUuid") String followUuid,
                                               @Query("uniqId") String uniqId
        );

    @GET("newbee/subscribe/follow/remove")
    Call<NewBeeBaseResponse<Object>> unsubscribe(@Query("followUuid") String followUuid,
                                                 @Query("uniqId") String uniqId
        );

    /**
     * Form POST built from a String map; a null key or value is rejected just as in the query
     * maps.
     */
    @FormUrlEncoded
    @POST("newbee/subscribe/batch/follow/add")
    Call<NewBeeBaseResponse<Object>> syncSubscribeData(@FieldMap HashMap<String, String> params);


    /**
     * addCollect, removeCollect and isMarked share the uniqId and albumId pair; only isMarked
     * parses its data, into CollectFlagBean.
     */
    @GET("newbee/collect/add")
    Call<NewBeeBaseResponse<Object>> addCollect(@Query("uniqId") String uniqId,
                                                @Query("albumId") String albumId
        );

    @GET("newbee/collect/remove")
    Call<NewBeeBaseResponse<Object>> removeCollect(@Query("uniqId") String uniqId,
                                                   @Query("albumId") String albumId
        );

    @GET("newbee/collect/flag/album")
    Call<NewBeeBaseResponse<CollectFlagBean>> isMarked(@Query("uniqId") String uniqId,
                                                       @Query("albumId") String albumId
        );

    /**
     * Batch form POST, with the same map rules as syncSubscribeData.
     */
    @FormUrlEncoded
    @POST("newbee/collect/batch/add")
    Call<NewBeeBaseResponse<Object>> syncCollectData(@FieldMap HashMap<String, String> params);

    /**
     * token travels in the query while the RequestBody goes out unchanged as the body, so the
     * caller chooses its encoding and content type.
     */
    @POST("newbee/user/updateUserInfo")
    Call<NewBeeBaseResponse<Object>> updateUserInfo(@Query("token") String token,
                                           @Body RequestBody body);

    /**
     * 播放页面详情
     */
    @GET("newbee/play/page/detail")
    Call<NewBeeBaseResponse<VodPlayerBean>> vodPlayPageDetail(@Query("did") String did,
                                                         @Query("albumId") String albumId,
                                                         @Query("vid") String vid);

    /*<!-- Vod底点播放完让选择播放什么-->*/
    @GET("newbee/play/page/detail/next")
    Call<NewBeeBaseResponse<VodRecommendBean>> vodRecommend(@Query("albumId") String albumId, @Query("vid") String vid);

    /**
     * A leading slash resolves from the host root of the base URL, dropping any path the base has;
     * the same holds for each path below that starts with /.
     */
    @GET("/nb/gp/activity/user/speed/ball/info")
    Call<NewBeeBaseResponse<SpeedBoxBean>> speedBoxInfo(@Query("token") String token);

    @GET("/nb/gp/activity/user/report/watch/time")
    Call<NewBeeBaseResponse<Object>> gpActivityReport(@Query("token") String token);

    /**
     * 开屏弹窗列表
     */
    @GET("/dm/nb/popups/list")
    Call<NewBeeBaseResponse<List<PopupsBean>>> popupsList();

    /**
     * 二楼入口
     */
    @GET("/dm/nb/down/second/floor/list")
    Call<NewBeeBaseResponse<List<SecondFloorBean>>> secondFloorList();

    /**
     * Form POST to a root-relative path; the map follows the same null rules as the other field
     * maps.
     */
    @FormUrlEncoded
    @POST("/newbee/play/page/add/barrage")
    Call<NewBeeBaseResponse<Object>> sendBarrage(@FieldMap HashMap<String, String> params);

    /**
     * Absolute URL to a separate host; Object map values are sent as their toString text in the
     * query.
     */
    @GET("https://history.service.example/playHistory/combine")
    Call<NewBeeBaseResponse<Object>> combineHistory(@QueryMap HashMap<String, Object> params);

    /**
     * Same host and map rules as combineHistory, on the heartbeat path.
     */
    @GET("https://history.service.example/playHistory/v2/heartbeat")
    Call<NewBeeBaseResponse<Object>> playHistoryHeartbeat(@QueryMap HashMap<String, Object> params);

    /**
     * The film library's tabs. mappingType 1 marks the special channel.
     */
    @GET("newbee/manage/page/film/library/tags")
    Call<NewBeeBaseResponse<List<NBFilmPieceTagItemEntity>>> getFilmPieceTags(@Query("did") String did);

    /**
     * A page of the special channel, in the page order of getRecommendData.
     */
    @GET("newbee/manage/page/chosen/channel/data")
    Call<NewBeeBaseResponse<NBFilmChoicenessEntity>> getChoicenessData(@Query("pageSize") int pageSize,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("screenType") int screenType,
                                                                       @Query("did") String did);

    /**
     * Pages with pageSize before pageNum, as in getRecommendTabItemData; both are always sent.
     */
    @GET("newbee/manage/page/piece/list")
    Call<NewBeeBaseResponse<NBFilmPieceListEntity>> getFilmPieceList(@Query("did") String did,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("pageNum") int pageNum);

    /**
     * 剧集简介
     */
    @GET("newbee/play/page/album/intro")
    Call<NewBeeBaseResponse<NBFilmIntroEntity>> getFilmIntro(@Query("did") String did,
                                                             @Query("albumId") String albumId);

    /**
     * The brands uniqId follows, newest first.
     */
    @GET("newbee/subscribe/follow/list")
    Call<NewBeeBaseResponse<List<NBSubscribeEntity>>> getSubscribeList(@Query("uniqId") String uniqId,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize);

    /**
     * Brands to suggest to uniqId, those it follows left out.
     */
    @GET("newbee/subscribe/recommend/list")
    Call<NewBeeBaseResponse<List<NBRecommendEntityItem>>> getRecommendBrands(@Query("uniqId") String uniqId);
}
