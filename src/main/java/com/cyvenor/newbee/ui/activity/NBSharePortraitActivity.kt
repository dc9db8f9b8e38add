/*
 * Shows a share card in a portrait layout by filling in the view hooks that the INBShareContainer
 * base class declares. In initView, the base's viewModel, shareEntity and callbackImpl are bound
 * into the layout, and the share entity is pushed into the view model's LiveData. The layout's
 * views then serve the QR bitmap, the loading mask and the shared area. It is the twin of the
 * landscape screen, with a 74dp QR code and screen type 1.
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
import com.cyvenor.newbee.databinding.NewbeeActivitySharePortraitBinding
import com.cyvenor.newbee.model.video.NBShareEntity
import com.cyvenor.newbee.ui.activity.i.INBShareContainer
import com.cyvenor.newbee.utils.ScreenUtil

class NBSharePortraitActivity : INBShareContainer() {

    /**
     * Being lazy, this calls setContentView on first access, so the layout appears only once
     * something reads binding. Setting the lifecycle owner makes LiveData in the layout update.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<NewbeeActivitySharePortraitBinding>(
            this, R.layout.newbee_activity_share_portrait
        ).apply {
            this.lifecycleOwner = this@NBSharePortraitActivity
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        binding.apply {
            vm = viewModel
            // Setting the value after vm is bound lets the observing layout show the entity right
            // away.
            viewModel.sharedLiveData.value = shareEntity
            callback = callbackImpl
        }
    }

    override fun onQRCodeBitmap(bitmap: Bitmap) {
        binding.ivQrCode.setImageBitmap(bitmap)
    }

    companion object {

        /**
         * Both share screens use the same "share_entity" extra key.
         */
        fun start(ctx: Context, shareEntity: NBShareEntity) {
            Intent(ctx, NBSharePortraitActivity::class.java).let { intent ->
                intent.putExtra("share_entity", shareEntity)
                ctx.startActivity(intent)
            }
        }

    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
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
        // 74dp in pixels, larger than the 55dp used by the landscape screen.
        return ScreenUtil.dp2px(this, 74f)
    }

    // 1 = portrait share screen
    override fun screenType(): Int {
        return 1
    }
}
