package com.cyvenor.newbee.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.view.pop.i.IBackPressedHandler;

/**
 * description ：Fragment基類封裝
 * <p>
 * Follows NBRootActivity's order: onCreate registers the user-info listener, creates the Handler
 * and hands non-null arguments to onArguments; once the view exists (onViewCreated), initView then
 * initData run. onDestroy drops pending posts and unregisters the listener.
 */
public class NBRootFragment extends Fragment implements IBackPressedHandler {

    /**
     * Set in onAttach.
     */
    public Context mContext;

    /**
     * Main-thread Handler, created in onCreate and cleared of its posts in onDestroy.
     */
    public Handler mH;

    public NBSessionManager.OnUserInfoChangeListener mUserInfoChangeListener;

    /**
     * Set in onDestroy; postDelay drops posts from then on.
     */
    public boolean mDestroyed;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mH = new Handler(Looper.getMainLooper());
        // The listener is kept in a field so that onDestroy unregisters the same instance.
        mUserInfoChangeListener = this::onUserInfoChange;
        NBSessionManager.getSession().registerUserInfoChangeListener(mUserInfoChangeListener);
        Bundle arguments = getArguments();
        if (arguments != null) {
            onArguments(arguments);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化View
        initView(view, savedInstanceState);
        //初始化数据
        initData(savedInstanceState);
    }

    /**
     * 参数预处理，只在参数不为空时回调
     */
    public void onArguments(@NonNull Bundle arguments) {

    }

    /***
     * 界面及相应控件初始化
     */
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /***
     * 初始化数据
     */
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 用户信息变化回调，子类按需重写
     */
    public void onUserInfoChange(@Nullable NBUserInfo userInfo) {

    }

    /**
     * 0 landscape, 1 portrait; reported with the page's events.
     */
    public int screenType() {
        return 1;
    }

    /**
     * 通过主线程Handler延迟执行任务；onCreate之前与onDestroy之后丢弃
     */
    public void postDelay(Runnable runnable, long delayMillis) {
        if (mH != null && !mDestroyed) {
            mH.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Shows a page of this fragment in one of its own containers. With addToBackStack the page
     * goes on the child back stack, which onBackPressed and performBack pop.
     */
    public void startFragment(@NonNull Fragment fragment, @IdRes int containerId, boolean addToBackStack) {
        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes this page: pops it when it is on its manager's back stack, otherwise hands the back
     * press to the activity.
     */
    public void performBack() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Pops the page last opened with startFragment, if any.
     */
    @Override
    public boolean onBackPressed() {
        if (!isAdded()) {
            return false;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        if (mH != null) {
            // A null token removes every pending callback and message.
            mH.removeCallbacksAndMessages(null);
        }
        if (mUserInfoChangeListener != null) {
            NBSessionManager.getSession().unregisterUserInfoChangeListener(mUserInfoChangeListener);
        }
    }
}
