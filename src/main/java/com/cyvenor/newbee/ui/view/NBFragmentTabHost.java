package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar that also switches the tab pages: each tab (addTabContent) is a fragment class shown in
 * a container (setUp). A page is created the first time its tab is selected and is then hidden
 * and shown again, not recreated. setUpTab lays the tab views out in equal parts, as the portrait
 * bottom bar; setUpLandscapeTab packs them at the start, as the landscape menu's top bar.
 * <p>
 * A tap on a tab asks the listener isInterceptClick (true drops the tap), reports onTabClick, then
 * selects the tab; setCurrentTabByIndex selects a tab from code and reports onTabChange.
 */
public class NBFragmentTabHost extends LinearLayout {

    public interface TabProvider {
        View createTabView(ViewGroup parent, int index);

        int getCount();
    }

    public interface TabHostListener {
        boolean isInterceptClick(int index, String tag);

        void onTabClick(int index, String tag);

        void onTabChange(int index, String tag);
    }

    public static class ContentInfo {
        public final String tag;
        public final Class<? extends Fragment> clss;
        @Nullable
        public final Bundle args;
        /**
         * Null until the tab is first selected.
         */
        @Nullable
        public Fragment fragment;

        public ContentInfo(String tag, Class<? extends Fragment> clss, @Nullable Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public final List<ContentInfo> mContentTabs = new ArrayList<>();
    public final List<View> mTabViews = new ArrayList<>();
    public FragmentManager mFragmentManager;
    @IdRes
    public int mContainerId;
    @Nullable
    public TabHostListener mTabHostListener;
    public int mCurrentIndex = -1;

    public NBFragmentTabHost(Context context) {
        this(context, null);
    }

    public NBFragmentTabHost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setUp(@NonNull FragmentManager fragmentManager, @IdRes int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void addTabContent(String tag, Class<? extends Fragment> clss, @Nullable Bundle args) {
        mContentTabs.add(new ContentInfo(tag, clss, args));
    }

    public void setUpTab(@NonNull TabProvider provider) {
        setGravity(Gravity.CENTER_VERTICAL);
        buildTabs(provider, true);
    }

    public void setUpLandscapeTab(@NonNull TabProvider provider) {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        buildTabs(provider, false);
    }

    private void buildTabs(TabProvider provider, boolean equalWidth) {
        removeAllViews();
        mTabViews.clear();
        int count = Math.min(provider.getCount(), mContentTabs.size());
        for (int i = 0; i < count; i++) {
            View tabView = provider.createTabView(this, i);
            // Kept by index, a missing view as null, so tab i stays view i.
            mTabViews.add(tabView);
            if (tabView == null) {
                continue;
            }
            final int index = i;
            tabView.setOnClickListener(v -> onTabClicked(index));
            LayoutParams lp = equalWidth
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tabView, lp);
        }
        if (mCurrentIndex < 0 && !mContentTabs.isEmpty()) {
            selectTab(0);
        } else {
            updateTabViews();
        }
    }

    private void onTabClicked(int index) {
        String tag = mContentTabs.get(index).tag;
        if (mTabHostListener != null && mTabHostListener.isInterceptClick(index, tag)) {
            return;
        }
        if (mTabHostListener != null) {
            mTabHostListener.onTabClick(index, tag);
        }
        selectTab(index);
    }

    public void setCurrentTabByIndex(int index) {
        if (index < 0 || index >= mContentTabs.size() || index == mCurrentIndex) {
            return;
        }
        selectTab(index);
        if (mTabHostListener != null) {
            mTabHostListener.onTabChange(index, mContentTabs.get(index).tag);
        }
    }

    private void selectTab(int index) {
        if (index == mCurrentIndex || mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        ContentInfo current = getCurrentTab();
        if (current != null && current.fragment != null) {
            transaction.hide(current.fragment);
        } else if (current == null) {
            // Pages restored by the manager may still be shown; only the selected one stays visible.
            for (int i = 0; i < mContentTabs.size(); i++) {
                Fragment restored = mFragmentManager.findFragmentByTag(mContentTabs.get(i).tag);
                if (i != index && restored != null) {
                    transaction.hide(restored);
                }
            }
        }
        ContentInfo next = mContentTabs.get(index);
        if (next.fragment == null) {
            // A page restored by the manager is reused rather than added twice.
            next.fragment = mFragmentManager.findFragmentByTag(next.tag);
        }
        if (next.fragment == null) {
            next.fragment = mFragmentManager.getFragmentFactory()
                    .instantiate(getContext().getClassLoader(), next.clss.getName());
            next.fragment.setArguments(next.args);
            transaction.add(mContainerId, next.fragment, next.tag);
        } else {
            transaction.show(next.fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;
        updateTabViews();
    }

    private void updateTabViews() {
        for (int i = 0; i < mTabViews.size(); i++) {
            View tabView = mTabViews.get(i);
            if (tabView != null) {
                tabView.setSelected(i == mCurrentIndex);
            }
        }
    }

    @Nullable
    public ContentInfo getCurrentTab() {
        if (mCurrentIndex < 0 || mCurrentIndex >= mContentTabs.size()) {
            return null;
        }
        return mContentTabs.get(mCurrentIndex);
    }

    public int getTabSize() {
        return mContentTabs.size();
    }

    /**
     * Shows or hides the tab bar; the pages stay as they are.
     */
    public void tabVisibility(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTabHostListener(@Nullable TabHostListener listener) {
        mTabHostListener = listener;
    }
}
