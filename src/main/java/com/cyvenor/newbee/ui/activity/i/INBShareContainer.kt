/*
 * Base activity for a share screen. It builds a feed scheme from the intent's share entity and the
 * session's invitation code, asks the view model to draw it as a QR code, and passes the bitmap to
 * subclasses through onQRCodeBitmap. Each Callback share action stores a pending event code and
 * requests permissions; only when every requested permission is granted does dispatchEvent run the
 * matching view-model action on the subclass's sharedView. Subclasses supply the QR size, the
 * shared view, the screen type and the loading mask, and a page-view event is reported on each
 * resume.
 */
package com.cyvenor.newbee.ui.activity.i

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.cyvenor.newbee.R
import com.cyvenor.newbee.collectdata.NBPvEvent
import com.cyvenor.newbee.model.video.NBShareEntity
import com.cyvenor.newbee.schema.SchemeProducer
import com.cyvenor.newbee.session.NBSessionManager
import com.cyvenor.newbee.ui.base.NBCommonActivity
import com.cyvenor.newbee.utils.permission.PermissionExt
import com.cyvenor.newbee.vm.NBShareVM
import com.cyvenor.newbee.vm.NBStateData
import java.util.UUID
import kotlin.LazyThreadSafetyMode

abstract class INBShareContainer : NBCommonActivity() {

    companion object

    interface Callback {

        fun openWechat()

        fun openWeibo()

        fun saveSnapshot()

        fun onFinish()

    }

    val viewModel by viewModels<NBShareVM>()

    /**
     * Falls back to a default entity when the extra is missing, so later reads of albumId, vid and
     * isLandscape never deal with a null entity.
     */
    val shareEntity by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<NBShareEntity>("share_entity")
            ?: NBShareEntity()
    }

    /**
     * Stays null until initData registers it; a callback invoked before then reaches a safe call
     * and does nothing.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set
    /**
     * Pending action code shared between the callbacks and the permission result: 0 for
     * openWechat, 1 for openWeibo, 2 for saveSnapshot. The initial -1 matches no branch in
     * dispatchEvent.
     */
    private var currentShareEvent = -1

    val callbackImpl: Callback = object : Callback {

        override fun openWechat() {
            currentShareEvent = 0
            permissionLauncher?.launch(PermissionExt.PERMISSIONS)
        }

        override fun openWeibo() {
            currentShareEvent = 1
            permissionLauncher?.launch(PermissionExt.PERMISSIONS)
        }

        override fun saveSnapshot() {
            currentShareEvent = 2
            permissionLauncher?.launch(PermissionExt.PERMISSIONS)
        }

        override fun onFinish() {
            finish()
        }
    }

    override fun layoutResource(): Int {
        //去除导航条，全屏显示
        fullScreenMode()
        return -1
    }

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式
        setTranslucentStatusBar()
    }

    override fun initData(savedInstanceState: Bundle?) {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val deniedList = permissions.filter { !it.value }.map { it.key }
            // Any denied permission drops the pending action, and one toast is shown for each
            // denied permission.
            if (deniedList.isNotEmpty()) {
                // one tip per denied permission
                deniedList.forEach { permission ->
                    if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permission)) {
                        Toast.makeText(this, R.string.newbee_io_permission_tip, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, R.string.newbee_io_permission_tip, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Runs the action chosen before the request; for example, openWeibo sets 1, so a
                // full grant leads to skipToWeibo.
                dispatchEvent(currentShareEvent)
            }
        }
        //二维码数据
        viewModel.qrLiveData.observe(this) { bitmap ->
            onQRCodeBitmap(bitmap)
        }
        val albumId = shareEntity.albumId
        val vid = shareEntity.vid
        val isHorizontal = shareEntity.isLandscape
        // Uses an empty invitation code when the session has no user info.
        val schema = SchemeProducer.generateFeed(
            albumId, vid, isHorizontal, NBSessionManager.getSession().userInfo?.invitationCode ?: ""
        )
        // Stores the scheme on the entity because dispatchEvent later passes this same entity to
        // the share calls.
        shareEntity.url = schema
        //生成二维码
        viewModel.produceQR(this, schema, qrSize())
        //保存数据
        viewModel.saveStatusLiveData.observe(this) {
            // The mask shows only while the status is LOADING; every other status hides it, and a
            // null value changes nothing.
            if (it != null) {
                when (it.status) {
                    NBStateData.DataStatus.LOADING -> showLoadingMask()
                    else -> hideLoadingMask()
                }
            }
        }
    }

    /**
     * Codes outside 0..2 match no branch and are ignored.
     */
    fun dispatchEvent(event: Int) {
        when (event) {
            0 -> viewModel.skipToWechat(sharedView(), this, shareEntity)
            1 -> viewModel.skipToWeibo(sharedView(), this, shareEntity)
            2 -> viewModel.viewToBitmap(sharedView(), this)
        }
    }

    override fun onResume() {
        super.onResume()
        reportPv()
    }

    open fun onQRCodeBitmap(bitmap: Bitmap) {

    }

    fun reportPv() {
        NBPvEvent.create().apply {
            cntp = "dm_share"
            // Generates a new random id for each report, so every resume sends its own id.
            paid = UUID.randomUUID().toString()
            addLob("screen", screenType())
        }.report()
    }

    abstract fun qrSize(): Int

    abstract fun sharedView(): View

    abstract fun screenType(): Int

    abstract fun showLoadingMask()

    abstract fun hideLoadingMask()

    override fun needGlidingPager(): Boolean = false

}
