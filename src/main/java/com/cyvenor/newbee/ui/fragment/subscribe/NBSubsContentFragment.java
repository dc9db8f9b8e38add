/*
 * Shows the user's subscribed items in a paged list, with an empty view when there are none.
 * Subclasses supply the layout's list, the empty view and the adapter. initView wires the list,
 * adapter and paging helper, and initData wires the row actions and asks for the first page.
 * Requests, unsubscribes and opening an item's detail all go to the parent
 * NBSubscribeListFragment, which sends results back through onData, onFail, insertData and
 * removeData. The row position recorded when a detail opens is what bus event 30001 later removes.
 * On-screen rows are reported as exposures, each at most once.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.model.subscribe.NBSubscribeMultiEntity;
import com.cyvenor.newbee.ui.adapter.NBSubscribeAdapter;
import com.cyvenor.newbee.ui.adapter.i.UpAvatarClickListener;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 已订阅内容 ui视图 控制器
 */
public abstract class NBSubsContentFragment extends NBCommonFragment implements ILoadMoreHelper.OnLoadMoreListener {
    public RecyclerView mContentRecyclerView;
    /**
     * Both views come from the subclass hooks in initView, and every empty-view toggle
     * dereferences mEmptyView, so nothing here may run before initView.
     */
    public View mEmptyView;
    /** subscribe adapter */
    public NBSubscribeAdapter mAdapter;
    /** 加载更多 */
    public ILoadMoreHelper mLoadMoreHelper;
    /** 记录升起的WindowItem下标 */
    public int mCurrentPosition;
    /** adapter数据观察者 通知ui效果变化 */
    public RecyclerView.AdapterDataObserver mDataObserver;

    /**
     * 内容列表控件
     * @param itemView content
     * @return recyclerView
     */
    public abstract RecyclerView recyclerView(View itemView);

    /**
     * 空视图
     * @param itemView content
     * @return view
     */
    public abstract View emptyView(View itemView);

    /**
     * 内容列表的适配器
     * @param context ctx
     * @return NBSubscribeAdapter
     */
    public abstract NBSubscribeAdapter createAdapter(Context context);

    /**
     * clear
     */
    public void clear() {
        // The list is cleared in place rather than replaced, so the list object given to
        // LoadMoreHelper in initView is still the adapter's list. notifyDataSetChanged then
        // reaches the data observer, which shows the empty view.
        NBSubscribeAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 实现列表交互效果
     * @param itemView 根布局
     * @param savedInstanceState 上次界面状态数据
     */
    @Override
    public void initView(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        // 注册事件
        NBEventBus.getDefault().register(mEventObserver);

        // adapter的数据观察者
        mDataObserver = new RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, and the other AdapterDataObserver callbacks do nothing
            // by default. So only full refreshes such as notifyDataSetChanged land here, and the
            // insert and remove methods below toggle the empty view themselves.
            @Override
            public void onChanged() {
                // 没有数据，显示空视图
                if ((mAdapter == null ? 0 : mAdapter.getItemCount()) > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }
        };

        // 内容列表控件
        mContentRecyclerView = recyclerView(itemView);
        // 列表布局管理器
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mContentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When a scroll settles, the rows now on screen are reported with stype 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignShowEvent(2);
                }
            }
        });

        // 列表的空视图
        mEmptyView = emptyView(itemView);
        // 移除原有的动画
        RecyclerViewUtil.removeSimpleAnimator(mContentRecyclerView);
        // 创建适配器
        mAdapter = createAdapter(getContext());
        // The observer is registered before setAdapter and unregistered in onDestroy.
        mAdapter.registerAdapterDataObserver(mDataObserver);
        mContentRecyclerView.setAdapter(mAdapter);
        // LoadMoreHelper 辅助列表实现上拉加载更多  传入控件， 传入数据集合， 监听器
        mLoadMoreHelper = new LoadMoreHelper();
        // The helper gets the adapter's own list and this fragment as its listener, and its
        // onLoadMore callback asks the parent for the next page.
        mLoadMoreHelper.attachRecyclerView(mContentRecyclerView, mAdapter.getData(), this);
    }

    /**
     * 显示空视图
     */
    public final void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭空视图
     */
    public final void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * This dereferences mAdapter at once, so initView must have run first. It wires four row
     * interactions and then requests the first page.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 条目的长按事件 长按后显示关闭按钮 进行关闭操作
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A long press only marks the row's entity and redraws that one row. Returning
                // true consumes the press, so the same gesture does not also fire a click.
                NBSubscribeMultiEntity itemMultiData = mAdapter.getData().get(position);
                NBSubscribeEntity itemData = itemMultiData.getContent();

                // A row with no content is still redrawn, but nothing is marked on it.
                if (itemData != null) {
                    itemData.setCanDelete(true);
                }

                mAdapter.notifyItemChanged(position);
                return true;
            }
        });

        // 条目的头像位置的点击事件
        mAdapter.setUpAvatarClickListener(new UpAvatarClickListener() {
            @Override
            public void onUpAvatarClick(View view, View itemView, int pos) {
                // An avatar tap is reported with pos 11 and then takes the same detail path as a
                // cover tap. It passes the row's itemView so that openDescWithAnim can find the
                // cover inside it.
                reportAvatarClick();
                NBSubscribeMultiEntity itemMultiData = mAdapter.getData().get(pos);
                // 点击头像打开window view
                openDescWithAnim(itemMultiData, itemView, pos);
            }
        });

        // 条目的点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on a row in delete mode only leaves delete mode. A second tap then opens
                // the detail.
                NBSubscribeMultiEntity itemMultiData = mAdapter.getData().get(position);
                // 在删除状态下, 禁止开启描述内容
                if (itemMultiData.getContent() != null && itemMultiData.getContent().isCanDelete()) {
                    itemMultiData.getContent().setCanDelete(false);
                    mAdapter.notifyItemChanged(position);
                } else {
                    // 点击封面打开window view
                    openDescWithAnim(itemMultiData, view, position);
                }
            }
        });

        // 条目内的控件点击事件 点击删除按钮进行取消订阅
        mAdapter.addChildClickViewIds(R.id.iv_close);
        // Only R.id.iv_close is registered as a child click id, so the id check below covers every
        // child click.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_close) {
                    NBSubscribeMultiEntity data = mAdapter.getData().get(position);
                    NBSubscribeEntity itemData = data.getContent();
                    // The row is removed before anything is sent, and it is removed even without
                    // content. In that case no event is sent and the parent is not told.
                    mAdapter.removeAt(position);
                    if (itemData != null) {
                        // Event 10016 carries the uuid to bus observers. The parent is notified
                        // separately afterwards.
                        NBEventBus.getDefault().send(new NBEvent<>(10016, itemData.getUuid()));
                        // 通知取消订阅
                        notifyUnsubscribe(itemData.getUuid());
                    }
                }
            }
        });

        // false asks for the first page. Later pages come through onLoadMore with true.
        requestSubscribeList(false);
    }


    /**
     * 获取item ui的高
     */
    public int getItemHeight() {
        // This measures the first laid-out child. It gives 0 when there is no layout manager. Any
        // exception, for example when no child is laid out yet, is caught and also gives 0.
        try {
            // 当前列表的布局管理器
            RecyclerView.LayoutManager lm = mContentRecyclerView.getLayoutManager();
            if (lm == null) {
                return 0;
            }
            return lm.getChildAt(0).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onLoadMore() {
        requestSubscribeList(true);
    }

    /**
     * 订阅接口的请求， 通过父fragment 支持滚动切换数据
     * @param isLoadMore true的情况代表要继续加载下一批
     */
    public final void requestSubscribeList(boolean isLoadMore) {
        // A request is sent only when the parent is NBSubscribeListFragment. Under any other
        // parent, or none, this does nothing.
        Fragment fragment = getParentFragment();
        if (fragment instanceof NBSubscribeListFragment) {
            ((NBSubscribeListFragment) fragment).requestSubscribeList(isLoadMore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDataObserver is null if initView never ran, so the observer is detached only when both
        // it and the adapter exist.
        if (mAdapter != null && mDataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }

        if (mEventObserver != null) {
            NBEventBus.getDefault().unregister(mEventObserver);
        }
    }

    /**
     * 获得请求后的数据，追加到列表
     * @param dataList ui数据集合
     */
    public void onData(List<NBSubscribeMultiEntity> dataList) {
        // Appends to the rows already shown; it never replaces them. The next page may load now.
        mLoadMoreHelper.endLoading();
        // A null page still ends loading here, and updateData then returns without changes.
        updateData(dataList);
    }

    public void onFail(NBStateData<List<NBSubscribeEntity>> data) {
        // Ends the paging state first, just as onData does, so a failure does not leave the helper
        // loading.
        mLoadMoreHelper.endLoading();
        // Only the error status renders the adapter's failure view. Its retry action requests the
        // first page again, and screenType() == 1 is passed through as a flag. Other fail statuses
        // only update the empty view.
        if (data.getFailStatus() == FunctionViewExt.FAIL_STATUS_ERROR) {
            FunctionViewExt.INSTANCE.renderEmpty(data.getFailStatus(), mAdapter, screenType() == 1,
                    new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    requestSubscribeList(false);
                    return null;
                }
            });
        }

        // 没有数据，显示空视图
        if (mAdapter.getData().size() <= 0) {
            // The empty view follows the list size, not the fail status, so a failed next page
            // over existing rows keeps it hidden.
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * 通知父fragment取消订阅
     * @param uuid 被取消订阅的内容id
     */
    public void notifyUnsubscribe(String uuid) {
        // Same parent check as requestSubscribeList: any other parent gets no notice.
        Fragment fragment = getParentFragment();
        if (fragment instanceof NBSubscribeListFragment) {
            ((NBSubscribeListFragment) fragment).onUnsubscribe(uuid);
        }
    }

    /**
     * 记录插入前已有的数据 更新到ui
     * @param dataList 当前集合
     */
    public void updateData(List<NBSubscribeMultiEntity> dataList) {
        // A null page is ignored. An empty page inserts nothing but still rechecks the empty view.
        if (dataList == null) {
            return;
        }

        // New rows are appended after the current ones. Example: with 10 rows and a page of 5,
        // notifyItemRangeInserted(10, 5) animates rows 10 to 14 only.
        int currentItemCount = mAdapter.getData().size();
        mAdapter.getData().addAll(dataList);
        mAdapter.notifyItemRangeInserted(currentItemCount, dataList.size());

        // 没有数据，显示空视图
        if (mAdapter.getData().size() <= 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * 插入一条数据到 ui中
     * @param entity 插入一条数据
     */
    public void insertData(NBSubscribeEntity entity) {
        // 包装一层
        NBSubscribeMultiEntity wrapperEntity = new NBSubscribeMultiEntity(null, entity, false);
        // The wrapper is appended at the end, so with 3 rows it lands at index 3 and only that
        // slot is animated in.
        int currentItemCount = mAdapter.getData().size();
        mAdapter.getData().add(wrapperEntity);
        mAdapter.notifyItemInserted(currentItemCount);

        // 没有数据，显示空视图
        if (mAdapter.getItemCount() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    /**
     * 通过uuid移除一条数据
     * @param uuid id
     */
    public void removeData(String uuid) {
        // This is a linear search by uuid that skips rows without content. Only the first match is
        // removed, so duplicate uuids need one call each.
        List<NBSubscribeMultiEntity> data = mAdapter.getData();
        // removePosition is read only when a match was found, so its starting value of 0 never
        // names a row.
        int removePosition = 0;
        NBSubscribeMultiEntity removeEntity = null;

        // 找到需要移除的数据
        for (int i = 0; i < data.size(); i++) {
            NBSubscribeMultiEntity entity = data.get(i);
            if (entity == null || entity.getContent() == null) {
                continue;
            }

            // TextUtils.equals treats two nulls as equal, so a null uuid matches the first content
            // whose uuid is also null.
            if (TextUtils.equals(entity.getContent().getUuid(), uuid)) {
                removePosition = i;
                removeEntity = entity;
                break;
            }
        }

        // remove
        if (removeEntity != null) {
            // The row is removed by object and the found index is notified. Example: a match at
            // index 4 of 6 rows animates row 4 out and leaves 5 rows.
            mAdapter.getData().remove(removeEntity);
            mAdapter.notifyItemRemoved(removePosition);
        }

        // 没有数据，显示空视图
        if (mAdapter.getItemCount() > 0) {
            // The empty view is rechecked even when nothing matched.
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    /**
     * 通过entity移除一条数据
     */
    public void removeData(NBSubscribeEntity entity) {
        // This is the same search as removeData(String), keyed on entity.getUuid(), so entity must
        // not be null.
        List<NBSubscribeMultiEntity> data = mAdapter.getData();
        int removePosition = 0;
        NBSubscribeMultiEntity removeEntity = null;

        // 找到需要移除的数据
        for (int i = 0; i < data.size(); i++) {
            NBSubscribeMultiEntity row = data.get(i);
            if (row == null || row.getContent() == null) {
                continue;
            }

            if (TextUtils.equals(row.getContent().getUuid(), entity.getUuid())) {
                removePosition = i;
                removeEntity = row;
                break;
            }
        }

        // remove
        if (removeEntity != null) {
            mAdapter.getData().remove(removeEntity);
            mAdapter.notifyItemRemoved(removePosition);
        }

        // 没有数据，显示空视图
        if (mAdapter.getItemCount() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    /**
     * 动画展开升起的window view
     * @param itemMultiData view对应数据
     * @param view view
     * @param position view下标
     */
    public final void openDescWithAnim(NBSubscribeMultiEntity itemMultiData, View view, int position) {
        // 记录当前view在窗口的x y
        int[] xy = new int[2];
        // view must contain R.id.iv_cover. A cover tap passes the clicked row view, and an avatar
        // tap passes the row's itemView.
        ImageView imageView = view.findViewById(R.id.iv_cover);
        // 所在window的位置
        imageView.getLocationInWindow(xy);

        // These are the cover's bounds in window coordinates. Example: a 200×120 cover at (16,
        // 300) gives Rect(16, 300, 216, 420), which the parent receives as the detail's start
        // bounds.
        Rect startRect = new Rect(xy[0], xy[1], xy[0] + imageView.getWidth(), xy[1] + imageView.getHeight());
        // The position is recorded before the content check, so a tap on a row without content
        // still becomes the row that event 30001 removes.
        mCurrentPosition = position;
        NBSubscribeEntity content = itemMultiData.getContent();
        if (content != null) {
            // The click is reported with pos 50 only when there is content to open.
            reportClickEvent();

            // 通过父fragment打开详情ui
            Fragment fragment = getParentFragment();
            if (fragment instanceof NBSubscribeListFragment) {
                ((NBSubscribeListFragment) fragment).openDescFragment(startRect, content);
            }
        }
    }

    /**
     * This bus observer is registered in initView. On code 30001 it removes the row recorded by
     * the last openDescWithAnim. Other codes are ignored, as is any event that arrives before the
     * adapter exists.
     */
    public NBEventObserver<Void> mEventObserver = new NBEventObserver<Void>() {
        @Override
        public void onEvent(NBEvent<Void> event) {
            if (mAdapter == null) {
                return;
            }

            if (event.getCode() == 30001) {
                // 移除打开详情时记录的条目
                mAdapter.removeAt(mCurrentPosition);
            }
        }
    };

    /**
     * Each click kind has a fixed label and pos: 50 for opening a detail, 11 for the avatar.
     */
    public final void reportClickEvent() {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(50);
        event.report();
    }

    public final void reportAvatarClick() {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(11);
        event.report();

    }

    /**
     * Each row is reported at most once. Already-exposed rows are skipped, new ones are flagged,
     * and their uuids are joined with '#'. Example: visible rows 2 to 4 where rows 2 and 4 are new
     * with uuids "a" and "c" give "a#c". If no row is new, nothing is sent.
     */
    public final void assignShowEvent(int stype) {
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mContentRecyclerView.getLayoutManager();
            if (manager == null || mAdapter.getData().isEmpty()) {
                return;
            }

            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            // Either method returns -1 when no row is visible.
            if (first < 0 || last < 0) {
                return;
            }
            StringBuilder str = new StringBuilder();
            int total = mAdapter.getData().size();
            NBSubscribeMultiEntity row;
            for (int i = first; i <= last; i++) {
                // Visible positions beyond the data list are skipped.
                if (i < total) {
                    row = mAdapter.getData().get(i);
                    if (!row.isExposed() && row.getContent() != null && !TextUtils.isEmpty(row.getContent().getUuid())) {
                        row.setExposed(true);
                        str.append(row.getContent().getUuid());
                        str.append("#");
                    }
                }
            }

            if (TextUtils.isEmpty(str)) {
                return;
            }

            // This drops the trailing '#', and str is known to be non-empty at this point.
            str.deleteCharAt(str.length() - 1);
            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_sub");
            event.addLob("smod", 1);
            event.addLob("stype", stype);
            event.addLob("uuid", str);
            event.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
