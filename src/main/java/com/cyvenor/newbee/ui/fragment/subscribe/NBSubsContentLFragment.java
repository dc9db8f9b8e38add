/*
 * Landscape variant of the subscribed-content list. It inflates the landscape layout and hands the
 * base class its list, empty view and landscape adapter. Paging, row actions and reporting all
 * stay in NBSubsContentFragment.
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
import com.cyvenor.newbee.ui.adapter.NBSubscribeAdapter;
import com.cyvenor.newbee.ui.adapter.NBSubscribeLandscapeAdapter;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;

/**
 * 订阅内容
 */
public class NBSubsContentLFragment extends NBSubsContentFragment implements ILoadMoreHelper.OnLoadMoreListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 列表内容 布局
        return inflater.inflate(R.layout.newbee_fragment_subscribe_content_landscape, null);
    }

    @Override
    public RecyclerView recyclerView(View itemView) {
        // Both lookups run in initView on the view inflated here, so the landscape layout must
        // contain both ids.
        return itemView.findViewById(R.id.subscribe_list);
    }

    @Override
    public View emptyView(View itemView) {
        return itemView.findViewById(R.id.empty_view);
    }

    @Override
    public NBSubscribeAdapter createAdapter(Context context) {
        // The context argument is not used in building this adapter.
        return new NBSubscribeLandscapeAdapter();
    }
}
