/*
 * Launch screen that gates the app on privacy consent, optionally plays a splash video, starts
 * feed preloading and then opens NBFeedV2Activity. The consent and video flags are read in
 * afterSetContentView and drive every later branch. If the stored policy version is at least 2 and
 * the user agreed, initData goes ahead; otherwise the privacy fragment is shown. Its result then
 * goes through onPrivacyResult. startMain is reached either when the video completes or fails, or
 * 1000 ms after switching to the static image.
 */
package com.cyvenor.newbee.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.player.NBPlayer
import com.cyvenor.newbee.collectdata.v2.NBPvEventNew
import com.cyvenor.newbee.common.NBGlobalSetting
import com.cyvenor.newbee.common.NBPrivacyPolicyVersion
import com.cyvenor.newbee.common.NBSetting
import com.cyvenor.newbee.ui.base.NBRootActivity
import com.cyvenor.newbee.ui.fragment.NBPolicyNoticeFragment
import com.cyvenor.newbee.utils.FileUtil
import com.cyvenor.newbee.utils.app_status.AppStatusManager
import com.cyvenor.newbee.vm.NBFeedVM
import com.cyvenor.newbee.vm.NBShareViewModelProvider
import java.io.File
import kotlin.LazyThreadSafetyMode
import skin.support.widget.SkinCompatSupportable

class NBSplashActivity : NBRootActivity(), SkinCompatSupportable {
    @JvmField
    val viewModel = NBShareViewModelProvider.get(NBFeedVM::class.java)
    @JvmField
    var player: NBPlayer? = null
    /**
     * Cached consent; the player listeners check it so the video ending before consent does not
     * leave the screen.
     */
    @JvmField
    var mAgreePrivacy = false
    @JvmField
    var mShowVideoSplash = false

    /**
     * NONE skips locking; it is read only from activity and UI callbacks here.
     */
    val mPrivacyFragment by lazy(LazyThreadSafetyMode.NONE) {
        NBPolicyNoticeFragment()
    }

    override fun beforeSetContentView() {
        AppStatusManager.sAppStatus = 1
        setTheme(R.style.NewBeeFullScreenTheme)
        fullScreenMode()
    }

    override fun layoutResource(): Int = R.layout.newbee_activity_splash

    /**
     * mShowVideoSplash must be set before initView, because tryLoadVideo reads it there.
     */
    override fun afterSetContentView() {
        mAgreePrivacy = NBSetting.isAgreePrivacy()
        mShowVideoSplash = NBGlobalSetting.isVideoSplash()
    }

    override fun initView(bundle: Bundle?) {
        setTranslucentStatusBar()
        // Runs before the player exists, but the copy callback uses post, so player is assigned by
        // the time setVideoPath runs.
        tryLoadVideo()
        player = NBPlayer(this).apply {
            this.setRenderType(1)
            this.attach(findViewById<FrameLayout>(R.id.frame_surface), "", 0)
            this.setOnCompletionListener {
                if (!mAgreePrivacy) return@setOnCompletionListener
                startMain()
            }
            this.setOnErrorListener {
                if (!mAgreePrivacy) return@setOnErrorListener
                startMain()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // Users whose last seen policy version is below 2 see the notice again even if they agreed
        // earlier.
        if (2 <= NBPrivacyPolicyVersion.getLastVersion() && mAgreePrivacy) {
            loadData()
            if (!mShowVideoSplash) {
                player?.pause()
                // Static mode: stop the video, show the still image, leave after 1000 ms.
                postDelayed({ startMain() }, 1000)
                findViewById<ImageView>(R.id.static_splash).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.frame_surface).visibility = View.GONE
            }
        } else {
            showPrivacyFragment()
        }
    }


    fun showPrivacyFragment() {
        findViewById<FrameLayout>(R.id.fragment).visibility = View.VISIBLE
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment, mPrivacyFragment)
            .commitNowAllowingStateLoss()
        mPrivacyFragment.setResultListener {
            onPrivacyResult(it)
        }
        // The version is recorded when the notice is shown, not when it is accepted.
        NBPrivacyPolicyVersion.setVersion(2)
    }

    fun onPrivacyResult(value: Boolean) {
        NBSetting.setAgreePrivacy(value)
        mAgreePrivacy = value
        if (!value) {
            finish()
            // Refusing ends the whole process, not just this screen.
            Process.killProcess(Process.myPid())
        } else {
            if (mPrivacyFragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .remove(mPrivacyFragment)
                    .commitNowAllowingStateLoss()
            }
            loadData()
            if (mShowVideoSplash) {
                // Restarts from 0 because the video may have played while the notice was open, and
                // its completion is what triggers startMain.
                player?.seekTo(0)
                player?.start()
            } else {
                player?.pause()
                postDelayed({ startMain() }, 1000)
                findViewById<ImageView>(R.id.static_splash).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.frame_surface).visibility = View.GONE
            }
        }
    }

    fun tryLoadVideo() {
        if (mShowVideoSplash) {
            FileUtil.copyAnimationVideoToCache(
                applicationContext,
                cacheDir.absolutePath,
                "newbee_splash_v4.mp4"
            ) {
                post {
                    player?.setVideoPath(Uri.fromFile(File(it)).toString())
                    player?.start()
                }
            }
        }
    }

    fun loadData() {
        // Work starts 500 ms after the call; the logo is hidden 1800 ms later, 2300 ms in total.
        postDelayed({
            viewModel.preLoadFeedList()
            viewModel.reportLaunch()
            viewModel.requestPlayerConfig()
            viewModel.initSdk()
            postDelayed({
                findViewById<ImageView>(R.id.logo).visibility = View.INVISIBLE
            }, 1800)
        }, 500)
    }

    fun startMain() {
        try {
            val albumId = intent.getStringExtra("albumId")
            val landscape = intent.getBooleanExtra("landscape", false)
            val url = intent.getStringExtra("url")
            // albumId wins over url; the videoId extra is written by open but not read here.
            if (!albumId.isNullOrEmpty()) {
                NBFeedV2Activity.start(this, albumId, landscape)
            } else if (!url.isNullOrEmpty()) {
                NBFeedV2Activity.start(this, url)
            } else {
                NBFeedV2Activity.start(this)
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            NBFeedV2Activity.start(this)
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // The page view is reported only once consent is given.
        if (mAgreePrivacy) {
            NBPvEventNew("boot").report()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun applySkin() {
        // Forwards the skin change only while the notice fragment is attached.
        if (mPrivacyFragment.isAdded) mPrivacyFragment.applySkin()
    }

    companion object {
        fun open(ctx: Context) {
            ctx.startActivity(Intent(ctx, NBSplashActivity::class.java))
        }

        /**
         * None of these extras carries a url, so startMain's url branch needs a caller that sets
         * it directly.
         */
        fun open(ctx: Context, albumId: String?, videoId: String?, landscape: Boolean) {
            val intent = Intent(ctx, NBSplashActivity::class.java)
            intent.putExtra("albumId", albumId)
            intent.putExtra("videoId", videoId)
            intent.putExtra("landscape", landscape)
            ctx.startActivity(intent)
        }
    }
}
