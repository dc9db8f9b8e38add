package com.cyvenor.newbee.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * The storage permissions needed to read screenshots and save pictures to the gallery. From
 * Android 10 on pictures are saved through the media store, so writing needs no permission.
 */
object PermissionExt {

    @JvmField
    val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @JvmStatic
    fun checkPermission(act: FragmentActivity): Boolean {
        return PERMISSIONS.all {
            ContextCompat.checkSelfPermission(act, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
