/*
 * Base activity for screens. onCreate runs a fixed order of overridable hooks: transition,
 * pre-layout hook, notch handling, optional layout, post-layout hook, then initView and initData.
 * It also registers a user-info listener that onDestroy removes. A Handler created in onCreate
 * backs post and postDelayed; it is cleared and nulled on destroy, so later posts are dropped.
 * onStop and onStart share two key-value entries to detect a return from the background, and a
 * launch is reported when the gap exceeds 30 seconds.
 */
package com.cyvenor.newbee.ui.base;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.lxj.xpopup.XPopup;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.kv.NBKV;
import com.cyvenor.newbee.bcal.push.INewBeePushService;
import com.cyvenor.newbee.collectdata.NBLaunchEvent;
import com.cyvenor.newbee.collectdata.NBReportParamsManager;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.dialog.NBLoadingPop;
import com.cyvenor.newbee.ui.view.xtoast.NBToast;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.newbee.utils.notch.NotchScreenManager;

import java.util.UUID;

/**
 * description ：AppCompatActivity基類封裝
 */
public abstract class NBRootActivity extends AppCompatActivity {

    /**
     * Created in onCreate before initView, so posts from initView or initData work. It is null
     * before that and after onDestroy, and posts made then are silently ignored.
     */
    public Handler mHandler;

    public NBSessionManager.OnUserInfoChangeListener mUserInfoChangeListener;
    /**
     * Only the most recently shown popup is referenced. Showing twice replaces the reference, so
     * dismissLoadingPop can reach only the latest one.
     */
    public NBLoadingPop mLoadingPop;

    public void showLoadingPop() {
        try {
            mLoadingPop = new NBLoadingPop(this);
            new XPopup.Builder(this)
                    .hasShadowBg(false).isViewMode(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(mLoadingPop).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingPop() {
        try {
            if (mLoadingPop != null && mLoadingPop.isShow()) {
                mLoadingPop.dismiss();
                // Cleared after dismissing, so repeated calls do nothing until the next show.
                mLoadingPop = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation for the slide-up style; finish plays the matching exit animation when
        // the same flag is true.
        if (needGlidingPager()) {
            overridePendingTransition(R.anim.newbee_act_bottom_top, R.anim.newbee_act_placeholder);
        }
        beforeSetContentView();//参数预处理等操作
        if (isNotch() && displayInNotch()) {
            NotchScreenManager.getInstance().setDisplayInNotch(this);
        }
        // -1 is the default meaning no layout. A subclass returning a real id gets setContentView
        // here, after beforeSetContentView and notch setup, so both hooks run before any views
        // exist.
        if (-1 != layoutResource()) {
            setContentView(layoutResource());
        }
        afterSetContentView();
        // The method reference is kept in a field so onDestroy can unregister this same instance.
        mUserInfoChangeListener = this::onUserInfoChange;
        NBSessionManager.getSession().registerUserInfoChangeListener(mUserInfoChangeListener);
        //创建Handler
        mHandler = new Handler();
        //初始化View
        initView(savedInstanceState);
        //初始化数据
        initData(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // 关闭程序后，再启动应用，触发冷启动，跳转第一个的启动页面
        if (-1 == AppStatusManager.sAppStatus) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /***
     * 界面预处理等操作
     */
    public void beforeSetContentView() {

    }


    /***
     * 界面及相应控件初始化
     * @param savedInstanceState Bundle
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);


    /***
     * 初始化数据
     * @param savedInstanceState Bundle
     */
    public abstract void initData(Bundle savedInstanceState);

    /***
     * 初始化Layout,layoutId > 0 子类需要重写layoutResource方法，不重载默认没有Layout
     *
     * @return layoutId int
     */
    @LayoutRes
    public int layoutResource() {
        return -1;
    }

    /**
     * 用户信息变化回调，子类按需重写
     */
    public void onUserInfoChange(@Nullable NBUserInfo userInfo) {

    }

    public void afterSetContentView() {

    }

    /***
     * 是否使用上下滑入滑出的转场动画
     *
     * @return bool
     */
    public boolean needGlidingPager() {
        return false;
    }

    /**
     * 判断是不是刘海屏
     * @return bool
     */
    public boolean isNotch() {
        return NotchScreenManager.getInstance().hasNotch(this);
    }

    /**
     * 设置是否显示刘海
     */
    public boolean displayInNotch() {
        return false;
    }

    //设置Activity为透明状态栏
    public void setTranslucentStatusBar() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The current flags are read first and layout-fullscreen is ORed in, so flags set
        // elsewhere are kept.
        int option = decorView.getSystemUiVisibility();
        option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        //让内容，显示到状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //适配刘海屏
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        decorView.setSystemUiVisibility(option);

        //状态栏颜色透明 全屏显示
        window.setStatusBarColor(0x00);
    }

    /**
     * 全屏设置：沉浸式全屏，隐藏虚拟导航栏
     */
    public void fullScreenMode() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        // ORs onto the current flags so none set elsewhere are lost. The immersive flags keep the
        // navigation bar hidden across touches instead of reappearing on the first tap.
        int systemUiVis = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟导航栏
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //内容延伸到导航栏区域
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //内容延伸到状态栏区域
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE //保持布局稳定
                | View.SYSTEM_UI_FLAG_IMMERSIVE; //全面屏沉浸式模式

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //全屏Flag

        decorView.setSystemUiVisibility(systemUiVis);
    }


    /**
     * 通过主线程Handler执行任务
     *
     * @param action
     */
    public void post(Runnable action) {
        if (mHandler != null) {
            mHandler.post(action);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);//删除Handler的所有消息
            // Nulling the field turns post and postDelayed into no-ops from here on.
            mHandler = null;
        }
        if(mUserInfoChangeListener != null){
            NBSessionManager.getSession().unregisterUserInfoChangeListener(mUserInfoChangeListener);
        }
        NBToast.hideToast();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 上报app启动消息
        boolean enterBackground = NBKV.getBool("enter_background", false);
        if (enterBackground) {
            long backgroundTime = NBKV.getLong("background_time", 0L);
            long gap = System.currentTimeMillis() - backgroundTime;
            //不回报从进入后台小于30秒后就重新回到前台的情形
            if (gap > 30 * 1000) {
                NBReportParamsManager.getIns().sid = UUID.randomUUID().toString();
                NBLaunchEvent launchEvent = NBLaunchEvent.create();
                launchEvent.setIsStart(false);
                launchEvent.report();
                // The push service is looked up by name and may be absent, hence the null check.
                INewBeePushService pushService = (INewBeePushService) NewBeeBCALContext.getIns().getService("push");
                if (pushService != null) {
                    pushService.reportOpenedPushRegId("appresume");
                }
            }
            NBKV.putBool("enter_background", false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NBKV.putLong("background_time", System.currentTimeMillis());
        NBKV.putBool("enter_background", true);
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Each call goes through SkinAppCompatDelegateImpl.get, so every subclass uses that
        // delegate instead of the default AppCompat one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so it replaces the default close transition
        // for slide-up screens.
        super.finish();
        if (needGlidingPager()) {
            overridePendingTransition(R.anim.newbee_act_placeholder, R.anim.newbee_act_top_bottom);
        }
    }
}
