/*
 * Shows a share card in a landscape layout by filling in the view hooks that the INBShareContainer
 * base class declares. In initView, the base's viewModel, shareEntity and callbackImpl are handed
 * to the data binding. The QR bitmap, the loading mask and the shared layout are then served from
 * this layout's views. It differs from the portrait screen only in its layout, its 55dp QR size
 * and its screen type 0.
 */
package com.cyvenor.newbee.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.cyvenor.newbee.R
import com.cyvenor.newbee.databinding.NewbeeActivityShareLandscapeBinding
import com.cyvenor.newbee.model.video.NBShareEntity
import com.cyvenor.newbee.ui.activity.i.INBShareContainer
import com.cyvenor.newbee.utils.ScreenUtil

class NBShareLandscapeActivity : INBShareContainer() {

    /**
     * The first read of binding calls setContentView, so the layout is inflated whenever binding
     * is first touched (in initView here). The lifecycle owner lets LiveData expressions in the
     * layout refresh.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<NewbeeActivityShareLandscapeBinding>(
            this, R.layout.newbee_activity_share_landscape
        ).apply {
            this.lifecycleOwner = this@NBShareLandscapeActivity
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        binding.apply {
            vm = viewModel
            // The share entity is pushed into the view model's LiveData so the layout, which
            // observes vm, renders it.
            viewModel.sharedLiveData.value = shareEntity
            callback = callbackImpl
        }
    }

    override fun onQRCodeBitmap(bitmap: Bitmap) {
        binding.ivQrCode.setImageBitmap(bitmap)
    }

    override fun showLoadingMask() {
        binding.loadingMask.visibility = View.VISIBLE
    }

    override fun hideLoadingMask() {
        binding.loadingMask.visibility = View.GONE
    }

    override fun sharedView(): ConstraintLayout {
        return binding.clShared
    }

    override fun qrSize(): Int {
        // Converts 55dp into pixels for the current screen density.
        return ScreenUtil.dp2px(this, 55f)
    }

    // 0 = landscape share screen
    override fun screenType(): Int {
        return 0
    }

    companion object {
        /**
         * Puts the entity under the "share_entity" extra, the same key the portrait screen uses.
         */
        fun start(ctx: Context, shareEntity: NBShareEntity) {
            Intent(ctx, NBShareLandscapeActivity::class.java).apply {
                putExtra("share_entity", shareEntity)
            }.let(ctx::startActivity)
        }
    }
}
