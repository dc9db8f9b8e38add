/*
 * Shows a list of recommended items, each with a subscribe button, and keeps each button's
 * selected state in step with subscription results. Subclasses supply the layout's list and an
 * adapter. Requests and subscription changes go through the parent NBSubscribeListFragment.
 * initData asks it for recommendations, and onData replaces the whole list. A button tap is
 * converted into an NBSubscribeEntity and passed to the parent's refresh. The parent's onSubscribe
 * and onUnsubscribe calls find the row by uuid and set its selected state.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.subscribe.NBRecommendEntityItem;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.ui.adapter.NBNoSubscribeAdapter;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;

import java.util.List;

/**
 * 推荐界面 ui 控制器， 包括L 和P的父fragment
 */
public abstract class NBSubsRecoFragment extends NBCommonFragment {
    public RecyclerView mRecommendRecyclerView;
    /**
     * Set in initView. Every method except clear dereferences it, so initView must run first.
     */
    public NBNoSubscribeAdapter mAdapter;

    /**
     * 获取列表view
     * @param itemView content
     * @return recyclerView
     */
    public abstract RecyclerView recyclerView(View itemView);

    /**
     * 创建适配器
     * @return NBNoSubscribeAdapter
     */
    public abstract NBNoSubscribeAdapter createAdapter(Context ctx);

    /**
     * clear data
     */
    public void clear() {
        // This covers both a fragment whose initView never ran and an adapter with no data set.
        if (mAdapter != null && mAdapter.getDataSet() != null) {
            mAdapter.getDataSet().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /* 推荐界面渲染控制器 */
    @Override
    public void initView(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        mAdapter = createAdapter(getContext());

        // In both shown subclasses, the hook and the lookup that follows read R.id.rv_recommend,
        // so they yield the same view.
        mRecommendRecyclerView = recyclerView(itemView);

        // 推荐的列表控件
        mRecommendRecyclerView = itemView.findViewById(R.id.rv_recommend);

        // 单纯的垂直布局
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 移除原有动画
        RecyclerViewUtil.removeSimpleAnimator(mRecommendRecyclerView);

        // The adapter reports the selected flag, the row position and the uuid.
        mAdapter.setOnSubscribeClickListener(new NBNoSubscribeAdapter.OnSubscribeClickListener() {
            @Override
            public void onClick(boolean selected, int position, String uuid) {
                // 点击事件, 通知父fragment执行订阅或取消订阅
                notifySubscribe(selected, position, uuid);
            }
        });
        // 绑定适配器
        mRecommendRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 获得数据后渲染ui
     * @param dataList 数据集合
     */
    public void onData(List<NBRecommendEntityItem> dataList) {
        // 推荐数据全量刷新
        mAdapter.setNewInstance(dataList);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Recommendations are requested here, and their data arrives later in onData.
        requestRecommendList();
    }

    /* 推荐数据请求 NBSubscribeListFragment=>NBSubsRecoFragment */
    public final void requestRecommendList() {
        // Only an NBSubscribeListFragment parent can serve the request. Under any other parent,
        // nothing is requested.
        Fragment fragment = getParentFragment();
        if (fragment instanceof NBSubscribeListFragment) {
            // 触发请求发送
            ((NBSubscribeListFragment) fragment).requestRecommendList();
        }
    }

    /**
     * 通知事件
     * @param selected 是否订阅
     * @param position 第几个
     * @param uuid id
     */
    public final void notifySubscribe(boolean selected, int position, String uuid) {
        // Missing or empty data ends here, and position must lie within the data set.
        List<NBRecommendEntityItem> dataSet = mAdapter.getDataSet();
        if (dataSet == null || dataSet.isEmpty()) {
            return;
        }

        // 找到订阅的对象, 转换为订阅内容
        NBRecommendEntityItem itemData = dataSet.get(position);
        // itemData转为NBSubscribeEntity
        NBSubscribeEntity fromData = createFrom(itemData);

        // The parent receives the selected flag unchanged together with the converted entity.
        // Under any other parent, the tap goes nowhere.
        Fragment fragment = getParentFragment();
        if (fragment instanceof NBSubscribeListFragment) {
            ((NBSubscribeListFragment) fragment).refresh(selected, fromData);
        }
    }

    /**
     * 订阅接口请求回来更新ui
     * @param uuid 被订阅的 uuid
     */
    public void onSubscribe(String uuid) {
        toggleSubscribe(uuid, true);
    }

    /**
     * 订阅接口请求回来更新ui
     * @param uuid id
     */
    public void onUnsubscribe(String uuid) {
        toggleSubscribe(uuid, false);
    }

    /**
     * 订阅按钮ui效果，选中或未选中
     * @param uuid id
     * @param isSelected 是否订阅
     */
    public final void toggleSubscribe(String uuid, boolean isSelected) {
        // 推荐已有数据
        List<NBRecommendEntityItem> data = mAdapter.getDataSet();
        // With no recommendations there is nothing to update.
        if (data == null || data.isEmpty()) {
            return;
        }

        // 取消订阅的对象
        int findPosition = -1;
        // The first matching row wins, and a null uuid matches only a row whose uuid is also null.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getUuid(), uuid)) {
                findPosition = i;
                break;
            }
        }
        // 推荐列表中没有该对象
        if (findPosition < 0) {
            return;
        }
        // 显示选中或未选中
        data.get(findPosition).setSelected(isSelected);
        // Only that row is redrawn. A uuid that is not among the recommendations leaves the list
        // untouched.
        mAdapter.notifyItemChanged(findPosition);
    }

    /**
     * 实体类型的转换
     */
    public static NBSubscribeEntity createFrom(NBRecommendEntityItem data) {
        // This copies uuid, avatar, both images, the update text and nickname, in that constructor
        // order. The trailing false is passed as the entity's last field.
        return new NBSubscribeEntity(data.getUuid(), data.getAvatar(), data.getCrossImg(), data.getVerticalImg(),
                data.getUpdateAtDesc(), data.getNickname(), false);
    }
}
