/*
 * Writes bitmaps to JPEG files and builds QR code bitmaps with the app icon in the middle, both on
 * the shared common executor. saveBitmap renders a view and hands it to compress, which makes an
 * app-named folder, encodes an RGB_565 JPEG through NBBitmapCompressService and reports to the
 * SaveBitmapCallBack. produceQR scales the icon, lays it over the encoded matrix pixel by pixel
 * and passes the finished ARGB_8888 bitmap to its lambda. Callbacks and the lambda run on the
 * executor thread, not the caller's thread.
 */
package com.cyvenor.newbee.repo.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Environment
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.bitmapcompress.CompressOptions
import com.cyvenor.newbee.bcal.bitmapcompress.NBBitmapCompressService
import com.cyvenor.newbee.bcal.comm.BitmapUtils
import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool
import com.cyvenor.newbee.utils.MediaScannerConnectionUtils
import java.io.File
import java.util.Hashtable

class NBShareRepo {
    fun saveBitmap(
        act: Activity,
        view: View,
        callBack: BitmapUtils.SaveBitmapCallBack
    ) {
        // Always asks for a media refresh, so the file goes to the public DCIM folder.
        compress(
            BitmapUtils.createBitmapFromView(view),
            act,
            -1,
            -1,
            true,
            callBack
        )
    }

    fun compress(
        bitmap: Bitmap?,
        act: Activity,
        width: Int,
        height: Int,
        refreshSystem: Boolean,  // 是否需要刷新更新系统相册
        callBack: BitmapUtils.SaveBitmapCallBack
    ) {
        NewBeeThreadPool.getCommonExecutor().execute {
            var externalFilesDir: File? = null

            // Without a refresh the file stays in the app's own pictures folder;
            // getExternalFilesDir may return null, so public DCIM is the fallback.
            externalFilesDir = when (refreshSystem) {
                false -> {
                    act.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                }

                else -> {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                }
            }

            val externalDirName =
                File("${externalFilesDir?.absolutePath}/${act.getString(R.string.newbee_app_name)}")
            // An existing directory counts as success; otherwise mkdirs must create it, and any
            // failure ends the task through onIOFailed.
            val dirCreateSuccess =
                (externalDirName.exists() && externalDirName.isDirectory) || externalDirName.mkdirs()
            if (!dirCreateSuccess) {
                callBack.onIOFailed()
                return@execute
            }
            val options = CompressOptions()
            options.config = Bitmap.Config.RGB_565
            // File names carry the current time in milliseconds, so two saves in the same
            // millisecond would share one name.
            options.output =
                "${externalDirName.absolutePath}/newbee_${System.currentTimeMillis()}.jpg"
            options.width = width
            options.height = height
            val result =
                NBBitmapCompressService.compressBitmapSync(
                    bitmap,
                    options
                )
            if (result.success) {
                // Only files in the public folder are announced to the media scanner, matching the
                // folder choice above.
                if (refreshSystem) {
                    MediaScannerConnectionUtils.refresh(
                        act,
                        result.output
                    )
                }
                callBack.onSuccess(result.output)
            } else {
                callBack.onIOFailed()
            }
        }
    }

    /**
     * 生成带logo的二维码 QRcode
     *
     * @param url  二维码包含的信息
     * @param size 二维码的尺寸
     */
    fun produceQR(act: Activity, url: String, size: Int, result: (Bitmap) -> Unit) {
        NewBeeThreadPool.getCommonExecutor().execute {
            var logoWidth: Int
            var logoHeight: Int
            var xStart: Int
            var yStart: Int

            // 获取logo，并重置logo大小
            val bmpLogo: Bitmap? =
                BitmapFactory.decodeResource(act.resources, R.mipmap.newbee_icon)?.let {
                    val matrix = Matrix()
                    // Each scale fits the logo into one fifth of size, and the smaller one keeps
                    // the aspect ratio, for example size 500 and a 200x100 icon give 0.5 and 1.0,
                    // so 0.5 yields a 100x50 logo.
                    val scaleWidth = size * 1.0f / 5 / it.width.toFloat()
                    val scaleHeight = size * 1.0f / 5 / it.height.toFloat()
                    val scale = if (scaleWidth < scaleHeight) scaleWidth else scaleHeight
                    matrix.postScale(scale, scale)
                    // 得到新的图片
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
            // With no logo the width and height are zero, so the overlay test below never matches
            // and the start point is unused.
            if (null == bmpLogo) {
                logoWidth = 0
                logoHeight = 0
                yStart = size / 2
                xStart = yStart
            } else {
                logoWidth = bmpLogo.width
                logoHeight = bmpLogo.height
                // Centres the logo; for size 500 and a 100x50 logo it starts at x 200, y 225.
                xStart = (size - logoWidth) / 2
                yStart = (size - logoHeight) / 2
            }

            val hints = Hashtable<EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "utf-8")
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                // Zero margin lets the matrix fill the whole size by size bitmap with no quiet
                // zone.
                put(EncodeHintType.MARGIN, 0)
            }

            try {
                val bitMatrix = MultiFormatWriter()
                    .encode(
                        url,
                        BarcodeFormat.QR_CODE,
                        size,
                        size,
                        hints
                    )
                // Row-major buffer, one ARGB int per pixel at index y * size + x, as setPixels
                // with stride size expects.
                val pixels = IntArray(size * size)

                for (y in 0..<size) {
                    for (x in 0..<size) {
                        // Pixels inside the logo rectangle take the logo colour; the bmpLogo
                        // assertion holds because a null logo has zero width.
                        if (x >= xStart && x < (xStart + logoWidth)
                            && y >= yStart && y < (yStart + logoHeight)
                        ) {
                            val pixel = bmpLogo!!.getPixel((x - xStart), (y - yStart))
                            // A logo pixel equal to 0 is fully transparent, so the QR module
                            // underneath shows through.
                            if (pixel == 0) {
                                pixels[y * size + x] = if (bitMatrix.get(x, y)) {
                                    // -16777216
                                    Color.BLACK
                                } else {
                                    // -1
                                    Color.WHITE
                                }
                            } else {
                                pixels[y * size + x] = pixel
                            }
                            continue
                        }
                        pixels[y * size + x] = if (bitMatrix.get(x, y)) {
                            // -16777216
                            Color.BLACK
                        } else {
                            // -1
                            Color.WHITE
                        }
                    }
                }

                Bitmap
                    .createBitmap(
                        size,
                        size,
                        Bitmap.Config.ARGB_8888
                    )
                    .apply {
                        setPixels(pixels, 0, size, 0, 0, size, size)
                    }.run {
                        // The result lambda is invoked on the executor thread.
                        result(this)
                    }
            } catch (e: WriterException) {
                // On an encoding error the stack trace is printed and the result lambda is never
                // called.
                e.printStackTrace()
            }
        }
    }
}
