/*
 * Base fragment for a subscription list screen. It shows the user's subscribed items in a child
 * content fragment, and shows a child recommendation fragment when that list is empty, shorter
 * than a page or fails to load. Subclasses supply the child fragments, scroll view, loading mask,
 * footer and detail fragment through the abstract factory methods. Results from NBSubscribeVM's
 * two LiveData streams, observed in initData, flow into the child fragments, while requests go out
 * through requestSubscribeList and requestRecommendList. A subscribe change updates the view
 * model, both children and the scroll offset together, and bus events with code 10015 or 10016
 * reload everything.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.subscribe.NBSubscribeMultiEntity;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.fragment.NBBrandDescFragment;
import com.cyvenor.newbee.ui.view.NewBeeNestScrollView;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.newbee.vm.NBSubscribeVM;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class NBSubscribeListFragment extends NBCommonFragment {

    //加载遮罩
    public View mLoadingView;
    /**
     * Shown by toggleFooter only when the recommendation list has more than eight entries; may be
     * null if the subclass finds no footer.
     */
    public View mFooterView;

    //页面滚动层
    public NewBeeNestScrollView mScrollView;

    //上次滑动距离
    public int mLastOffset;

    public View mRoot;

    /**
     * Created in onCreate, so it exists before initData, requestSubscribeList, refresh or
     * onUnsubscribe use it without a null check.
     */
    public NBSubscribeVM mViewModel;

    /**
     * Stays null until the delayed initContentFragment call from initView runs; after that the
     * same instance is reused.
     */
    public NBSubsContentFragment mContentFragment;
    /**
     * Created only by showRecoFragment, which runs after an empty, short or failed subscription
     * load.
     */
    public NBSubsRecoFragment mRecommendFragment;

    /**
     * On a user change, clears the content list, reloads recommendations only when that fragment
     * is attached, and requests the first subscription page again.
     */
    @Override
    public void onUserInfoChange(@Nullable NBUserInfo userInfo) {
        super.onUserInfoChange(userInfo);

        if (null != mContentFragment) {
            mContentFragment.clear();
        }

        if (null != mRecommendFragment && mRecommendFragment.isAdded()) {
            mRecommendFragment.clear();
            requestRecommendList();
        }

        requestSubscribeList(false);
    }

    public View getRootView() {
        return mRoot;
    }

    public void showLoadingMask() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingMask() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
    }

    public void toggleFooter(boolean toShow) {
        if (mFooterView == null) {
            return;
        }
        mFooterView.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    //打开详情页
    public void openDescFragment(Rect rect, NBSubscribeEntity subscribeEntity) {
        // Replaces whatever is in desc_container and adds the change to the back stack, so back
        // returns to the list; commitAllowingStateLoss lets the commit go through even after state
        // has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.desc_container,
                        createNewDescFragment(rect, subscribeEntity, false))
                .addToBackStack("123")
                .commitAllowingStateLoss();
        // Passing false lets a subclass hide the list area while the detail is shown.
        hideContainer(false);
    }

    /**
     * Empty hook: true shows the list area, false hides it; the landscape subclass overrides it.
     */
    public void hideContainer(boolean isShow) {
    }

    //请求非推荐订阅的节目列表
    public void requestSubscribeList(boolean isMore) {
        // Only a first-page request shows the mask; a paging request does not. The view model gets
        // the negated flag, so a first-page call passes true.
        if (!isMore) {
            showLoadingMask();
        }
        mViewModel.getDataSet(!isMore);
    }

    public void requestRecommendList() {
        mViewModel.recommendList();
    }

    //======= 内部实现

    public final void initContentFragment() {
        // The child is created only once; later calls re-attach the same instance to
        // subscribe_container.
        if (mContentFragment == null) {
            mContentFragment = contentFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.subscribe_container, mContentFragment)
                .commitAllowingStateLoss();
    }

    //返回视图内容区域的Fragment
    public abstract NBSubsContentFragment contentFragment();

    public abstract NBSubsRecoFragment recommendFragment();

    public abstract NewBeeNestScrollView scrollView(View root);

    public abstract View loadingView(View root);

    public abstract View footer(View root);

    public abstract NBBrandDescFragment createNewDescFragment(Rect rect, NBSubscribeEntity subscribeEntity, boolean turn);

    /**
     * Registered in initData and unregistered in onDestroy; only codes 10015 and 10016 act, and
     * both reload all lists through refresh().
     */
    public final NBEventObserver<String> mObserver = new NBEventObserver<String>() {
        @Override
        public void onEvent(NBEvent<String> event) {
            int code = event.getCode();
            if (code == 10015 ||
                    code == 10016) {
                refresh();
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        NBEventBus.getDefault().register(mObserver);

        //非推荐订阅的节目列表
        mViewModel.getSubscribeLiveData().observe(this, dataStatus -> {
            // Only SUCCESS and FAIL are handled; any other status leaves the mask and both
            // children as they are.
            NBStateData.DataStatus status = dataStatus.getStatus();
            if (NBStateData.DataStatus.SUCCESS.equals(status)) {
                hideLoadingMask();

                // A null or empty page goes straight to recommendations and hands nothing to the
                // content fragment.
                if (dataStatus.getData() == null || dataStatus.getData().isEmpty()) {
                    showRecoFragment();
                    return;
                }

                // A page shorter than PAGE_SIZE also shows recommendations but still delivers its
                // items; if PAGE_SIZE were 20, a page of 7 shows those 7 with recommendations
                // below.
                if (dataStatus.getData().size() < NBSubscribeVM.PAGE_SIZE) {
                    showRecoFragment();
                }

                // Each entity is wrapped in an NBSubscribeMultiEntity with a null first argument
                // and false, the type the content fragment's onData takes.
                List<NBSubscribeMultiEntity> list = new ArrayList<>();
                for (NBSubscribeEntity entity: dataStatus.getData()) {
                    list.add(new NBSubscribeMultiEntity(null, entity, false));
                }

                if (null != mContentFragment) {
                    mContentFragment.onData(list);
                }
            } else if (NBStateData.DataStatus.FAIL.equals(status)) {
                // On failure the content fragment gets the whole state object, and recommendations
                // are shown as for an empty list.
                hideLoadingMask();

                if (null != mContentFragment) {
                    mContentFragment.onFail(dataStatus);
                }
                showRecoFragment();
            }
        });

        //推荐订阅节目
        mViewModel.getRecommendLiveData().observe(this, stateData -> {
            // Recommendation states other than SUCCESS are ignored.
            if (NBStateData.DataStatus.SUCCESS.equals(stateData.getStatus())) {
                if (null != mRecommendFragment) {
                    mRecommendFragment.onData(stateData.getData());
                }

                // With exactly eight recommendations, fewer, or null data the footer is hidden;
                // nine or more show it.
                toggleFooter(stateData.getData() != null && stateData.getData().size() > 8);
            }
        });

        mScrollView.setOnScrollListenerCompat(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Stores the new position. refresh(boolean, entity)
                        // uses it as the base for its shift.
                        mLastOffset = scrollY;
                    }
                });
    }

    @Override
    public void initView(@NonNull View root, @Nullable Bundle savedInstanceState) {
        // Kept so subclasses can find views later through getRootView.
        mRoot = root;

        //视图控制
        mScrollView = scrollView(root);
        // Either view may be null if a subclass returns none; showLoadingMask, hideLoadingMask and
        // toggleFooter check for that.
        mLoadingView = loadingView(root);
        mFooterView = footer(root);

        // The content fragment is attached 100 ms later, so until then mContentFragment is null
        // and content callbacks in the observers are skipped.
        postDelay(new Runnable() {
            @Override
            public void run() {
                initContentFragment();
            }
        }, 100L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same NBSubscribeVM survives configuration changes;
        // NewInstanceFactory builds it through its no-argument constructor.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBSubscribeVM.class);
    }

    /**
     * Creates the recommendation fragment once and re-attaches it on each call, so repeated short
     * or failed loads keep one instance.
     */
    public final void showRecoFragment() {
        if (mRecommendFragment == null) {
            mRecommendFragment = recommendFragment();
        }

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.recommend_container, mRecommendFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Applies one subscribe (true) or unsubscribe (false) to the view model, content list and
     * recommendations, then moves the scroll position by one item height in the same direction.
     */
    public void refresh(boolean subscribe, NBSubscribeEntity entity) {

        if (mViewModel != null) {
            //更改数据
            if (subscribe) {
                mViewModel.insertSubscribe(entity.getUuid());
                mContentFragment.insertData(entity);
                if (null != mRecommendFragment) {
                    mRecommendFragment.onSubscribe(entity.getUuid());
                }
            } else {
                mViewModel.unSubscribe(entity.getUuid());
                mContentFragment.removeData(entity);

                if (null != mRecommendFragment) {
                    mRecommendFragment.onUnsubscribe(entity.getUuid());
                }
            }
        }

        if (mScrollView != null) {
            // Zero while no content fragment exists, so the position then stays at mLastOffset.
            int scrollHeight = getItemHeight();

            int currentY;
            if (subscribe) {
                currentY = mLastOffset + scrollHeight;
            } else {
                currentY = mLastOffset - scrollHeight;
            }

            // Only the upper end is clamped, to the scroll child's measured height. Example:
            // offset 500 and item height 120 give 620 on subscribe, cut to 600 if the child is 600
            // tall; unsubscribe from 500 gives 380.
            if (currentY > mScrollView.getChildAt(0).getMeasuredHeight()) {
                currentY = mScrollView.getChildAt(0).getMeasuredHeight();
            }


            mScrollView.scrollTo(0, currentY);

            //更新最后的scrollY
            mLastOffset = currentY;
        }
    }

    /**
     * Delegates to the content fragment, or returns 0 before it exists.
     */
    public final int getItemHeight() {
        if (mContentFragment == null) {
            return 0;
        }

        return mContentFragment.getItemHeight();
    }

    /**
     * The content fragment must already exist; the recommendations exist only after a short or
     * failed load. The scroll position is not adjusted.
     */
    public void onUnsubscribe(String uuid) {
        mViewModel.unSubscribe(uuid);
        mContentFragment.removeData(uuid);
        if (null != mRecommendFragment) {
            mRecommendFragment.onUnsubscribe(uuid);
        }
    }

    /**
     * Same steps as onUserInfoChange: clear content, reload recommendations only if attached, then
     * request the first subscription page with the loading mask.
     */
    public void refresh() {
        if (null != mContentFragment) {
            mContentFragment.clear();
        }

        if (null != mRecommendFragment && mRecommendFragment.isAdded()) {
            mRecommendFragment.clear();
            requestRecommendList();
        }

        requestSubscribeList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is reported on resume only while visible; onHiddenChanged reports when the
        // fragment becomes visible while already resumed.
        if (!isHidden()) {
            sendPvEvent();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NBEventBus.getDefault().unregister(mObserver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            sendPvEvent();
        }
    }

    public void sendPvEvent() {
        NBPvEvent event = NBPvEvent.create();
        // Each report carries a fresh random UUID.
        event.setPaid(UUID.randomUUID().toString());
        event.setCntp("dm_sub");
        event.addLob("tagid", 2);
        // screenType() is inherited from the base fragment.
        event.addLob("screen", screenType());
        event.report();
    }
}
