/*
 * Lists keyword suggestions for the current search input and opens the player for a tapped
 * suggestion that has an album id. The keyword comes first from the arguments and later from
 * updateKeywords. Each time it is passed to the adapter and suggestions are requested from the
 * view model. Each SUCCESS emission with non-null data replaces the whole list, while LOADING and
 * FAIL leave the current suggestions showing.
 */
package com.cyvenor.newbee.ui.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchSuggestBinding;
import com.cyvenor.newbee.model.search.NBSuggestEntity;
import com.cyvenor.newbee.ui.adapter.NBSearchSuggestAdapter;
import com.cyvenor.newbee.ui.view.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.newbee.vm.NBStateData;

public class NBSearchSuggestFragment extends NBSearchChildFragment {
    public NewbeeFragmentSearchSuggestBinding mBinding;
    public String mKeywords;

    public NBSearchSuggestAdapter mSuggestAdapter;

    public static NBSearchSuggestFragment newInstance(String keywords) {
        NBSearchSuggestFragment fragment = new NBSearchSuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_keywords_", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        mKeywords = arguments.getString("_keywords_");
    }

    /**
     * The keyword is stored before the early return. A call made before initView still takes
     * effect, because initView and initData read mKeywords later.
     */
    public void updateKeywords(String keywords) {
        mKeywords = keywords;
        if (isDetached() || null == mSuggestAdapter || null == getViewModel()) {
            return;
        }
        mSuggestAdapter.setKeyword(keywords);
        getViewModel().getSearchSuggest(mKeywords);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_search_suggest, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mBinding.rvSuggest.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        mSuggestAdapter = new NBSearchSuggestAdapter();
        mSuggestAdapter.setKeyword(mKeywords);
        mBinding.rvSuggest.setAdapter(mSuggestAdapter);

        mSuggestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NBSuggestEntity entity = mSuggestAdapter.getItem(position);
                // A suggestion without an album id does nothing when tapped.
                if (entity != null && !TextUtils.isEmpty(entity.getAlbumId())) {
                    SupPageRouter.INSTANCE.navigationToVodPlayer(mContext, entity.getScreenStyle(), entity.getAlbumId());
                }
            }
        });

        if (getViewModel() != null) {
            // setNewInstance replaces the list instead of appending, so each response shows only
            // suggestions for the latest request.
            getViewModel().suggestLiveData().observe(this, stateData -> {
                if (stateData != null && stateData.getStatus() == NBStateData.DataStatus.SUCCESS && stateData.getData() != null) {
                    mSuggestAdapter.setNewInstance(stateData.getData());
                }
            });
        }

        mBinding.rvSuggest.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // 上下滚动事件 键盘隐藏
                    KeyboardUtils.hideSoftInput(v);
                    break;
            }
            // Returning false lets the RecyclerView still scroll after the keyboard is hidden.
            return false;
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getViewModel() != null) {
            // The initial fetch uses the argument keyword, or the latest one if updateKeywords ran
            // before this.
            getViewModel().getSearchSuggest(mKeywords);
        }
    }
}
