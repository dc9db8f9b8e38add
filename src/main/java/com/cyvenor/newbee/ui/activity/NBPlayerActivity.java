/*
 * Base activity for video players that hosts one portrait player fragment and keeps it in step
 * with network, orientation, subscription and mark changes, feeding it data from a view model that
 * the subclass supplies through viewModel(). initView registers the event-bus and network
 * observers, builds the orientation switcher and attaches the portrait fragment through
 * initContent. initData then observes the view model's feed-list and single-item results and
 * routes them into mCurrentFragment. Those observers dereference mCurrentFragment without a null
 * check, so they assume initContent has already set it. onResume and onPause toggle mResumed, the
 * switcher's pause state and the screenshot listener, and onDestroy undoes the registrations made
 * in initView.
 */
package com.cyvenor.newbee.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.common.route.FeedItemLoadListener;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.ui.base.NBRootActivity;
import com.cyvenor.newbee.ui.fragment.NBFeedSimpleFragment;
import com.cyvenor.newbee.ui.fragment.NBLandscapePlayerFragment;
import com.cyvenor.newbee.ui.fragment.NBPortraitPlayerFragment;
import com.cyvenor.newbee.utils.NetWorkObserver;
import com.cyvenor.newbee.utils.NetworkUtil;
import com.cyvenor.newbee.utils.screen_orientation.OrientationSwitcher;
import com.cyvenor.newbee.utils.snapshot.SnapshotListenerManager;
import com.cyvenor.newbee.utils.user_behavior.GuideRecorder;
import com.cyvenor.newbee.vm.NBPlayVM;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class NBPlayerActivity extends NBRootActivity {

    /**
     * Created disabled in initSwitcher and turned on only through enableSwitch; its listener flips
     * the current fragment's UI between portrait and landscape.
     */
    public OrientationSwitcher mSwitcher;

    /**
     * Starts as Wi-Fi, is overwritten in initView with the current type and then on each network
     * change; skipMobileNetwork reads it.
     */
    public int mNetworkType = NetworkUtil.TYPE_WIFI;
    public NetWorkObserver mNetworkObserver;
    /**
     * volatile so isResumedInternal sees the latest value written by onResume or onPause, even
     * when it is read from another thread.
     */
    public volatile boolean mResumed;

    public NBPortraitPlayerFragment mVerPlayerFragment;
    public NBLandscapePlayerFragment mHorPlayerFragment;
    /**
     * Fragment that receives all callbacks; initContent sets it to the portrait fragment, and
     * other code compares it by reference with mVerPlayerFragment or mHorPlayerFragment to tell
     * which one is showing.
     */
    public NBFeedSimpleFragment mCurrentFragment;
    public SnapshotListenerManager mManager;

    public NBPlayVM mViewModel;

    /**
     * True until the first successful feed load; while it is true, LOADING shows the full-screen
     * mask and the first SUCCESS may start the slide guide.
     */
    public boolean mIsFirstLoad = true;
    /**
     * One-shot flag that onLoadMore passes to getFeedList and then clears.
     */
    public boolean mShouldLoadMore = false;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        NBEventBus.getDefault().register(mObserver);

        mNetworkObserver = new NetWorkObserver(this);
        mNetworkObserver.registerObserver();
        // The new type is stored before it is forwarded, so skipMobileNetwork agrees with what the
        // fragment was told.
        mNetworkObserver.setOnNetworkChangeListener(networkType -> {
            mNetworkType = networkType;
            if (mCurrentFragment != null) {
                mCurrentFragment.onNetworkChange(networkType);
            }
        });
        // Reads the current type directly instead of waiting for the listener to report one.
        mNetworkType = NetWorkObserver.getCurrentNetworkType();
        initSwitcher();
        // The extra defaults to portrait, so a missing is_portrait flag gives horScreen false.
        initContent(!getIntent().getBooleanExtra("is_portrait", true));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkUtil.getCurrentNetworkTypeValue(NBPlayerActivity.this);
            }
        }, 5000);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // viewModel() is the subclass hook and must return non-null, because both LiveData sources
        // are observed straight away.
        mViewModel = viewModel();
        mViewModel.feedList().observe(this, data -> {
            switch (data.getStatus()) {
                case LOADING:
                    if (mIsFirstLoad) {
                        toggleLoadingView(true);
                    }
                    break;
                case SUCCESS:
                    toggleLoadingView(false);
                    mCurrentFragment.hideLoadError();
                    List<NBFeedItemVideoEntityLocal> total = data.getData().getList();
                    // Only the portrait fragment receives the feed list and the background source
                    // task.
                    if (mCurrentFragment == mVerPlayerFragment) {
                        // 提交后台异步任务
                        List<String> vids = new ArrayList<>();
                        // One video id is collected per item, in feed order, before the items are
                        // inserted, so the source task covers exactly the batch being added.
                        for (NBFeedItemVideoEntityLocal item : total) vids.add(item.getVideoInfo().getVideoId());
                        mViewModel.submitBackgroundVideoSourceTask(vids);

                        mVerPlayerFragment.insertData(total);
                    }

                    // Only a success clears the flag. For example, a first FAIL leaves it true, so
                    // a retry still shows the loading mask.
                    if (mIsFirstLoad) {
                        mIsFirstLoad = false;
                        if (!GuideRecorder.Companion.getInstance().hasSlideGuide()) {
                            // Targets mVerPlayerFragment directly, and only when the recorder
                            // reports that the slide guide has not been shown.
                            mVerPlayerFragment.startGuide();
                        }
                    }
                    break;
                case FAIL:
                    toggleLoadingView(false);
                    mCurrentFragment.tryShowLoadError(data.getMessage());
                    break;
            }
        });
        // Only SUCCESS is handled; LOADING and FAIL results for a single item produce no UI change
        // here.
        mViewModel.itemVideo().observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    mCurrentFragment.insertVideo(data.getData());
                    break;
            }
        });
    }

    /**
     * Runs for every event on the default bus; codes not listed fall through with no effect.
     */
    public final NBEventObserver<Object> mObserver = event -> {
        switch (event.getCode()) {
            // pause playback unless this is the content player
            case 10019:
                // Returns early for NBContentPlayerActivity, so only other player activities pause
                // on this code.
                if (this instanceof NBContentPlayerActivity) {
                    return;
                }
                if (mCurrentFragment != null) {
                    mCurrentFragment.releaseExtraAndPausePlayer();
                }
                break;
            // pause playback unless this is the feed player
            case 10020:
                if (this instanceof NBFeedPlayerActivity) {
                    return;
                }
                if (mCurrentFragment != null) {
                    mCurrentFragment.releaseExtraAndPausePlayer();
                }
                break;
            // subscribed
            case 10015:
                // Defaults to empty, so the fragment always gets a non-null id even when the
                // payload is not a String.
                String subscribeCollectId = "";
                Object data1 = event.getData();
                if (data1 instanceof String) {
                    subscribeCollectId = (String) data1;
                }
                if (mCurrentFragment != null) {
                    mCurrentFragment.setSubscribeStatus(true, subscribeCollectId);
                }
                break;
            // unsubscribed
            case 10016:
                String subCollectId = "";
                Object data2 = event.getData();
                if (data2 instanceof String) {
                    subCollectId = (String) data2;
                }
                if (mCurrentFragment != null) {
                    mCurrentFragment.setSubscribeStatus(false, subCollectId);
                }
                break;
            // marked
            case 10017:
                if (mCurrentFragment != null) {
                    mCurrentFragment.setMarkStatus(true);
                }
                break;
            // unmarked
            case 10018:
                if (mCurrentFragment != null) {
                    mCurrentFragment.setMarkStatus(false);
                }
                break;
        }
    };

    /**
     * Starts disabled; orientation changes are ignored until enableSwitch(true) is called.
     */
    public final void initSwitcher() {
        mSwitcher = new OrientationSwitcher(this);
        mSwitcher.setEnable(false);
        // A portrait value of true shows the portrait UI and hides the back view, and false shows
        // the back view.
        mSwitcher.setOrientationChangeListener(portrait -> {
            mCurrentFragment.toggleUi(portrait);
            mCurrentFragment.toggleBackView(!portrait);
        });
    }

    public final void toggleLoadingView(boolean display) {
        // Assumes the layout from layoutResource contains loading_mask; GONE, unlike INVISIBLE,
        // also frees its space.
        View viewById = findViewById(R.id.loading_mask);
        viewById.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public abstract NBPlayVM viewModel();

    @Override
    public int layoutResource() {
        return R.layout.newbee_activity_feed_player;
    }

    /**
     * Forwards onNewIntent only to those of the two fragments that have been created.
     */
    public void reset() {
        if (mVerPlayerFragment != null) {
            mVerPlayerFragment.onNewIntent();
        }
        if (mHorPlayerFragment != null) {
            mHorPlayerFragment.onNewIntent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSwitcher != null) {
            mSwitcher.releaseListener();
        }

        NBEventBus.getDefault().unregister(mObserver);
        if (mNetworkObserver != null) {
            mNetworkObserver.unregisterObserver();
            // Nulled after destroy, so a second onDestroy skips this block.
            mNetworkObserver.destroy();
            mNetworkObserver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        if (mSwitcher != null) {
            mSwitcher.setPause(true);
        }
        // Reference comparison: the landscape menu is closed only when that fragment is the
        // current one.
        if (mCurrentFragment == mHorPlayerFragment) {
            mHorPlayerFragment.closeMenu();
        }
        if (mManager != null) {
            mManager.stopListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mSwitcher != null) {
            mSwitcher.setPause(false);
        }

        // Runs on every resume: an existing manager is stopped and restarted, and onPause stops it
        // again.
        initSnapShotManager();
        // No page view is reported while the fragment is showing a popup.
        if (mCurrentFragment != null && !mCurrentFragment.hasPopShow()) {
            sendPvEvent();
        }
    }

    public boolean isResumedInternal() {
        return mResumed;
    }

    /**
     * Each report gets a fresh random paid. screen is 1 when the portrait fragment is current and
     * 0 otherwise, and sob is added only when non-empty, so the null passed by sendPvEvent leaves
     * it out.
     */
    public void sendPvEventFromScroll(final String sob) {
        NBPvEvent pvEvent = NBPvEvent.create();
        pvEvent.setCntp("dm_play");
        pvEvent.setPaid(UUID.randomUUID().toString());
        pvEvent.addLob("screen", (mCurrentFragment == mVerPlayerFragment) ? 1 : 0);
        if (!TextUtils.isEmpty(sob)) {
            pvEvent.addLob("sob", sob);
        }
        pvEvent.report();
    }

    public void sendPvEvent() {
        sendPvEventFromScroll(null);
    }

    public final void initSnapShotManager() {
        // Stopping before the unconditional startListener below avoids starting a second listener
        // when the activity resumes repeatedly.
        if (mManager != null) {
            mManager.stopListener();
        } else {
            mManager = new SnapshotListenerManager(this,
                    snapshot -> {
                        // The callback always returns null; its only effect is launching a share
                        // screen with the snapshot as the cover.
                        if (mCurrentFragment == null) return null;
                        NBShareEntity entity = mCurrentFragment.provideShare(1);
                        entity.setCover(snapshot);
                        // orientation 0 means landscape
                        boolean portrait = mSwitcher.getScreenOrientation() != 0;
                        if (!portrait) {
                            NBShareLandscapeActivity.Companion.start(NBPlayerActivity.this, entity);
                        } else {
                            NBSharePortraitActivity.Companion.start(NBPlayerActivity.this, entity);
                        }
                        return null;
                    });
        }
        mManager.startListener();
    }

    /**
     * Lazily creates the portrait fragment once; synchronized so that concurrent callers get the
     * same instance.
     */
    public final synchronized NBPortraitPlayerFragment portraitFragment() {
        if (mVerPlayerFragment == null) {
            mVerPlayerFragment = NBPortraitPlayerFragment.newInstance();
        }
        return mVerPlayerFragment;
    }

    public final void initContent(boolean horScreen) {
        NBPortraitPlayerFragment verFragment = portraitFragment();
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, at the
        // cost of that change possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.feed_player_container, verFragment, "fragment_state_portrait").commitAllowingStateLoss();
        mCurrentFragment = verFragment;
        if (horScreen) {
            mSwitcher.getScreenOrientation();
        }
    }

    /**
     * Does nothing until the switcher and the view model both exist. The first call after
     * mShouldLoadMore is set passes true, and later calls pass false.
     */
    public void onLoadMore() {
        if (mSwitcher == null) return;
        if (mViewModel == null) return;
        mViewModel.getFeedList(null, mShouldLoadMore, false);
        if (mShouldLoadMore) {
            mShouldLoadMore = false;
        }
    }

    /**
     * Unlike onLoadMore, it shows the mask and always passes true.
     */
    public void emptyLoad() {
        if (mSwitcher == null) return;
        if (mViewModel == null) return;
        toggleLoadingView(true);
        mViewModel.getFeedList(null, true, false);
    }

    public void enableSwitch(boolean enable) {
        if (mSwitcher != null) mSwitcher.setEnable(enable);
    }

    /**
     * Playback may go ahead if mobile autoplay is enabled, the global skip flag is set, or the
     * network is not mobile; on Wi-Fi, for example, it returns true regardless of the settings.
     */
    public boolean skipMobileNetwork() {
        return NBSetting.isAutoPlayInMobileNet()
                || NBGlobalSetting.sAllowSkipMobileNetwork
                || mNetworkType != NetworkUtil.TYPE_MOBILE;
    }

    public void performSwitch(boolean force) {
        if (mCurrentFragment != null) {
            mSwitcher.performClick();
        }
    }

    /**
     * Uses the same convention as the snapshot callback: orientation 0 counts as landscape.
     */
    public boolean isLandscape() {
        return mSwitcher.getScreenOrientation() == 0;
    }

    /**
     * Requests a single feed item; on success the itemVideo observer in initData inserts it into
     * the current fragment.
     */
    public void insertVideo(String id, boolean isVer, FeedItemLoadListener listener) {
        if (mCurrentFragment == null) return;
        mViewModel.getFeedItem(id, listener);
    }

    @Override
    public boolean displayInNotch() {
        return true;
    }
}
