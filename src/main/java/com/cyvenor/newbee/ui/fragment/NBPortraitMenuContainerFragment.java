/*
 * Builds a three-tab portrait menu in a tab host run by the child fragment manager, and acts as
 * that host's TabProvider by supplying a Lottie-animated view for each tab. A separate page slides
 * in over the tabs in R.id.me_container through a back-stacked child transaction. Tab clicks and
 * tab changes both report a click event carrying the tab index. Back presses go first to that
 * overlay page, then to the child back stack, then to the current tab's fragment if it handles
 * back presses.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentMainBinding;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.fragment.subscribe.NBSubscribeListPFragment;
import com.cyvenor.newbee.ui.fragment.vault.NBVaultContainerPortraitFragment;
import com.cyvenor.newbee.ui.view.NBFragmentTabHost;
import com.cyvenor.newbee.ui.view.NBTabView;
import com.cyvenor.newbee.ui.view.pop.i.IBackPressedHandler;
import com.cyvenor.newbee.vm.NBBaseVM;

/**
 * Hosts three tabs in a fragment tab host, plus an overlay "me" page placed in R.id.me_container.
 * It supplies the tab views and routes back presses.
 */
public class NBPortraitMenuContainerFragment extends NBMvvmBaseFragment<NBBaseVM, NewbeeFragmentMainBinding> implements NBFragmentTabHost.TabProvider, IBackPressedHandler {

      /**
       * Null until showMeFragment first runs, then kept and reused; onBackPressed offers it each
       * back press before anything else.
       */
      public NBMeFragment mMeFragment;

      @Override
      public Class<? extends NBBaseVM> viewModel() {
            return NBBaseVM.class;
      }

      @Override
      public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The host must be bound to the child fragment manager and its content container
            // before any tab is added.
            mDataBinding.mainTabHost.setUp(getChildFragmentManager(), R.id.newbee_tab_host_container);
            mDataBinding.mainTabHost.addTabContent(NBVaultContainerPortraitFragment.class.getSimpleName(), NBVaultContainerPortraitFragment.class, null);
            mDataBinding.mainTabHost.addTabContent(NBHistoryPortraitContainer.class.getSimpleName(), NBHistoryPortraitContainer.class, null);

            // Unlike the two tabs above, this tag is a fixed literal rather than the class's
            // simple name, so any lookup by tag must use this string.
            mDataBinding.mainTabHost.addTabContent("NBSubscribeListPortraitFragment", NBSubscribeListPFragment.class, null);
            // Called only after all three tabs are added, so getCount and createTabView answer for
            // the full set.
            mDataBinding.mainTabHost.setUpTab(this);
      }

      /**
       * The same instance is shown on every call; replace swaps out whatever is in me_container,
       * and addToBackStack lets onBackPressed remove it again with popBackStack.
       */
      public void showMeFragment() {
            if (mMeFragment == null) {
                  mMeFragment = new NBMeFragment();
            }
            getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out, R.anim.newbee_slide_right_in, R.anim.newbee_slide_right_out)
                .replace(R.id.me_container, mMeFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
      }

      public void setCurrentTab(int pos) {
            mDataBinding.mainTabHost.setCurrentTabByIndex(pos);
      }

      /**
       * Index 1 is the history tab, following the add order in initView; its inner tab is changed
       * only if the current tab's fragment exists and is an NBHistoryPortraitContainer.
       */
      public void toHistoryFragment(boolean isFilm) {
            setCurrentTab(1);
            NBFragmentTabHost.ContentInfo mainFragment = mDataBinding.mainTabHost.getCurrentTab();
            if (mainFragment != null && mainFragment.fragment instanceof NBHistoryPortraitContainer) {
                  NBHistoryPortraitContainer fragment = (NBHistoryPortraitContainer)mainFragment.fragment;
                  fragment.changeTab(isFilm);
            }
      }

      @Override
      public void initData(Bundle savedInstanceState) {
            // Clicks are never intercepted, and both a click and a tab change report, so one user
            // action may send two events.
            mDataBinding.mainTabHost.setTabHostListener(new NBFragmentTabHost.TabHostListener() {
                  @Override
                  public boolean isInterceptClick(int position, String tabTag) {
                        return false;
                  }

                  @Override
                  public void onTabClick(int position, String tabTag) {
                        Log.d("NBMainFragment", "onTabClick : " + position);
                        reportTabClick(position);
                  }

                  @Override
                  public void onTabChange(int position, String tabTag) {
                        Log.d("NBMainFragment", "onTabChange : " + position);
                        reportTabClick(position);
                  }
            });
      }

      /**
       * Every report carries label "btn" and pos 49; only tabId varies, e.g. 2 for the subscribe
       * tab.
       */
      public final void reportTabClick(int position) {
            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(49);
            event.addLob("tabId", position);
            event.report();
      }

      @Override
      public int layoutResource() {
            return R.layout.newbee_fragment_main;
      }

      @Override
      public View createTabView(ViewGroup container, int position) {
            // With no context or once detached, the host receives null instead of a tab view.
            if (getContext() == null || isDetached()) {
                  return null;
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.newbee_item_main_tab, container, false);
            NBTabView imageTitle = view.findViewById(R.id.newbee_tab_host_tab_image);
            view.setClickable(true);
            // Positions above 2 still get the inflated view, but with no animation set.
            switch (position) {
                  case 0:
                        imageTitle.setAnimation("lottie_tab_lib.json");
                        break;
                  case 1:
                        imageTitle.setAnimation("lottie_tab_history.json");
                        break;
                  case 2:
                        imageTitle.setAnimation("lottie_tab_subscribe.json");
                        break;
            }
            return view;
      }

      @Override
      public int getCount() {
            return mDataBinding.mainTabHost.getTabSize();
      }

      public void setTabVisibility(boolean show) {
            mDataBinding.mainTabHost.tabVisibility(show);
      }

      @Override
      public boolean onBackPressed() {
            if(isDetached()){
                  return false;
            }
            if (mMeFragment != null && mMeFragment.onBackPressed()) {
                  return true;
            }
            // Reached only when the overlay page declined the press; a back-stacked transaction
            // such as the one from showMeFragment is popped instead of leaving.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                  getChildFragmentManager().popBackStack();
                  return true;
            }
            // Only with an empty child back stack does the current tab get the press; returning
            // false lets the caller handle it.
            NBFragmentTabHost.ContentInfo mainFragment = mDataBinding.mainTabHost.getCurrentTab();
            if (mainFragment != null && mainFragment.fragment instanceof IBackPressedHandler) {
                  IBackPressedHandler backPressedHandler = (IBackPressedHandler)mainFragment.fragment;
                  return backPressedHandler.onBackPressed();
            }
            return false;
      }
}
