/*
 * Prepares share content for WeChat and Weibo. It renders a view into an image saved to the
 * gallery, builds the key/value bundle that NBSocializer.share receives, and can compress a remote
 * cover before sharing. When the global share link type is "1", both share paths use a snapshot of
 * the view: it is created once and then reused through the flag and cached path that saveCallback
 * sets. For other link types, WeChat shares a compressed cover and Weibo shares the entity's
 * fields directly. Save and compress progress goes to saveStatusLiveData; QR bitmaps go to
 * qrLiveData.
 */
package com.cyvenor.newbee.vm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.comm.BitmapUtils
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl
import com.cyvenor.newbee.bcal.imageload.ImageRequestListener
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.bcal.socialize.NBSocializer
import com.cyvenor.newbee.common.NBGlobalSetting
import com.cyvenor.newbee.model.video.NBShareEntity
import com.cyvenor.newbee.repo.share.NBShareRepo

/**
 * Describe: 分享相关VModel
 */

class NBShareVM : NBBaseVM() {

    private val repo = NBShareRepo()

    val sharedLiveData = MutableLiveData<NBShareEntity>()

    //保存结果LiveData
    val saveStatusLiveData: NBUnFlowStateLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        NBUnFlowStateLiveData()
    }

    //二维码图片返回LiveData
    val qrLiveData = MutableLiveData<Bitmap>()

    //是否已生成快照
    private var isSnapshotGenerate = false

    //快照地址缓存
    private var screenshotPath = ""

    //生成二维码
    fun produceQR(act: Activity, url: String, size: Int) {
        // Assigning value requires the main thread, hence the runOnUiThread around the repo
        // callback.
        repo.produceQR(act, url, size) { bitmap ->
            act.runOnUiThread {
                qrLiveData.value = bitmap
            }
        }
    }

    /**
     * 生成bitmap并保存到系统相册
     */
    fun viewToBitmap(view: View, ctx: Activity) {
        // Loading is posted first; saveCallback later posts either success or failure.
        saveStatusLiveData.postLoading()
        repo.saveBitmap(ctx, view, saveCallback {
            ctx.runOnUiThread {
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.newbee_save_gallery), Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    fun skipToWechat(view: View, ctx: FragmentActivity, shareInfo: NBShareEntity) {
        // Any link type other than "1" skips the snapshot and shares the compressed cover instead.
        if (NBGlobalSetting.sShareLinkType != "1") {
            transImage(ctx, shareInfo.cover, shareInfo)
            return
        }

        // The first share saves the snapshot and shares it from the UI thread. Later shares reuse
        // screenshotPath without saving again.
        if (!isSnapshotGenerate) {
            //创建图片
            saveStatusLiveData.postLoading()
            repo.saveBitmap(ctx, view, saveCallback { file ->
                ctx.runOnUiThread {
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.newbee_save_gallery), Toast.LENGTH_SHORT
                )
                    .show()
                val bundle = generateBundle(shareInfo, file)
                NBSocializer.share(2, ctx, bundle, null)
                }
            })
        } else {
            val bundle = generateBundle(shareInfo, screenshotPath)
            NBSocializer.share(2, ctx, bundle, null)
        }

    }

    /**
     * 压缩图片再分享
     */
    fun transImage(
        ctx: FragmentActivity,
        url: String,
        shareInfo: NBShareEntity
    ) {

        NBImageLoadService.load(
            ctx, ImageConfigImpl.builder()
                .url(url)
                .loadListener(object : ImageRequestListener {
                    // The drawable is cast to BitmapDrawable so its bitmap can be compressed to
                    // 200 by 200.
                    override fun onResourceReady(resource: Drawable) {
                        repo.compress(
                            (resource as BitmapDrawable).bitmap,
                            ctx,
                            200,
                            200,
                            false,
                            object : BitmapUtils.SaveBitmapCallBack() {
                                override fun onSuccess(file: String?) {
                                    // This bundle uses the same keys as generateBundle, but
                                    // _image_ holds the compressed file and there is no
                                    // _bitmap_data_ entry. When reached from skipToWechat, the
                                    // link type is not "1", so the style is 0.
                                    val bundle = Bundle().apply {
                                        putString("_title_", shareInfo.title)
                                        putString(
                                            "_dsc_",
                                            shareInfo.desc
                                        )
                                        putString(
                                            "_image_",
                                            file
                                        )
                                        putString(
                                            "_link_url_",
                                            shareInfo.url
                                        )
                                        putInt(
                                            "_style_",
                                            if (NBGlobalSetting.sShareLinkType == "1") 1 else 0
                                        )
                                    }
                                    ctx.runOnUiThread { NBSocializer.share(2, ctx, bundle, null) }
                                }

                                // A compression or load failure only posts a fail state; nothing
                                // is shared.
                                override fun onIOFailed() {
                                    saveStatusLiveData.postFail()
                                }
                            })

                    }

                    override fun onLoadFailed() {
                        saveStatusLiveData.postFail()
                    }
                })
                .isLoadOnly(true)
                .build()
        )
    }

    fun skipToWeibo(view: View, ctx: FragmentActivity, shareInfo: NBShareEntity) {
        // For other link types, Weibo gets title, description, cover and link with no image file
        // attached.
        if (NBGlobalSetting.sShareLinkType != "1") {
            val bundle = generateBundle(shareInfo, null)
            NBSocializer.share(1, ctx, bundle, null)
            return
        }

        // Same once-only snapshot flow as skipToWechat.
        if (!isSnapshotGenerate) {
            //创建图片
            saveStatusLiveData.postLoading()
            repo.saveBitmap(ctx, view, saveCallback { file ->
                ctx.runOnUiThread {
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.newbee_save_gallery), Toast.LENGTH_SHORT
                )
                    .show()

                val bundle = generateBundle(shareInfo, file)
                NBSocializer.share(1, ctx, bundle, null)
                }
            })
        } else {
            val bundle = generateBundle(shareInfo, screenshotPath)
            NBSocializer.share(1, ctx, bundle, null)
        }
    }

    /**
     * 创建分享需要的数据
     */
    fun generateBundle(shareInfo: NBShareEntity, filePath: String?): Bundle {
        val bundle = Bundle().apply {
            putString("_title_", shareInfo.title)
            putString("_dsc_", shareInfo.desc)
            putString("_image_", shareInfo.cover)
            putString("_link_url_", shareInfo.url)
            // _bitmap_data_ is added only for a non-empty path, so passing null yields a bundle
            // without it.
            if (!filePath.isNullOrEmpty()) putString("_bitmap_data_", filePath)
            // Style is 1 for link type "1" and 0 for every other type.
            putInt("_style_", if (NBGlobalSetting.sShareLinkType == "1") 1 else 0)
        }
        return bundle
    }

    fun saveCallback(successCallback: (filePath: String) -> Unit) =
        object : BitmapUtils.SaveBitmapCallBack() {
            override fun onSuccess(file: String) {
                // The flag is set before the callback, but screenshotPath is assigned only after
                // it, so the callback must use its file argument rather than screenshotPath.
                isSnapshotGenerate = true
                successCallback.invoke(file)
                screenshotPath = file
                saveStatusLiveData.postSuccess(true)
            }

            override fun onIOFailed() {
                // A failed save clears the flag, so the next share tries to save the snapshot
                // again.
                isSnapshotGenerate = false
                saveStatusLiveData.postFail()
            }
        }
}
