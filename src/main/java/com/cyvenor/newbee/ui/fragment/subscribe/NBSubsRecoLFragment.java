/*
 * Landscape recommendation list. It inflates the landscape layout and supplies the list view and a
 * landscape adapter built with the given context, while loading, subscription and button state are
 * handled by NBSubsRecoFragment.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.adapter.NBNoSubscribeAdapter;
import com.cyvenor.newbee.ui.adapter.NBNoSubscribeLandscapeAdapter;

/**
 * 未订阅界面
 */
public class NBSubsRecoLFragment extends NBSubsRecoFragment {
    /**
     * 解析L的布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 非订阅推荐列表布局
        return inflater.inflate(R.layout.newbee_fragment_subscribe_recommend_landscape, null);
    }

    /* 渲染ui实现 */
    @Override
    public NBNoSubscribeAdapter createAdapter(Context ctx) {
        // The context here is the one initView passes from getContext().
        return new NBNoSubscribeLandscapeAdapter(ctx);
    }

    @Override
    public RecyclerView recyclerView(View itemView) {
        // The landscape layout must contain R.id.rv_recommend, which the base class also looks up
        // directly.
        return itemView.findViewById(R.id.rv_recommend);
    }
}
