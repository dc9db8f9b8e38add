/*
 * Watches a MediaStore image URI and reports new screenshots. On each change, if PermissionExt
 * allows, a background query fetches the newest image. If that image's DATE_TAKEN is under five
 * seconds old, its path goes to a main-thread handler that re-checks it every 100 ms, for roughly
 * 600 ms, against the screenshot keywords. A matching path is passed to snapshotTokenCallback
 * unless it equals the last reported path. duration and lastReportedPath are per-instance state
 * touched only on the main looper.
 */
package com.cyvenor.newbee.utils.snapshot

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import com.cyvenor.newbee.utils.NewBeeThreadPool
import com.cyvenor.newbee.utils.permission.PermissionExt
import com.cyvenor.newbee.utils.snapshot.bean.SnapshotEntity

/**
 * <p> 文件描述：<截屏回调监听显示>
 */
class MediaContentObserver(
    private val uri: Uri,
    private val act: FragmentActivity,
    handler: Handler,
    private val snapshotTokenCallback: (token: String) -> Unit
) : ContentObserver(handler) {

    /**
     * Only the one-argument onChange is overridden, so the changed URI is ignored and the newest
     * row of uri is always queried.
     */
    override fun onChange(selfChange: Boolean) {
        //有读取权限时才查询最新图片
        if (PermissionExt.checkPermission(act)) {
            getLatestImage(null, act)
        }
    }

    companion object {
        //媒体位置列表
        private val MEDIA_PROJECTIONS =
            arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN)

        //媒体触发条件
        private val KEYWORDS = arrayOf(
            "screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏", "screen-sh"
        )
    }

    /**
     * Suppresses repeat reports: a path is delivered only once until a different path has been
     * reported.
     */
    private var lastReportedPath: String = ""
    /**
     * Milliseconds of polling so far; reset to 0 whenever a poll ends.
     */
    private var duration: Long = 0L

    //截屏执行handler
    private val pollHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (101 == msg.what) {
                val filePath = msg.obj
                if (filePath is String) {
                    // While repeating, duration runs 0, 100, ... 500 and reaches 600 on the last
                    // repost, so a non-matching path is checked seven times before polling gives
                    // up.
                    if (!SnapshotUtils.checkScreenShot(filePath, KEYWORDS) && duration <= 500L) {
                        //如果未查询到截屏名且未超时
                        duration += 100L //时间累计
                        sendMessageDelayed(Message.obtain().apply {
                            what = 101
                            obj = filePath
                        }, 100L) //发送下一次的延迟消息
                    } else {
                        //匹配到截屏或者超时则结束轮询
                        duration = 0
                        if (SnapshotUtils.checkScreenShot(filePath, KEYWORDS)) {
                            if (lastReportedPath != filePath) {
                                snapshotTokenCallback.invoke(filePath)
                                lastReportedPath = filePath
                            }
                        } else {
                            Log.d("Tobrin", "Not screenshot event:$filePath")
                        }
                    }
                }
            }
        }
    }

    //异步查询最新图片
    private fun getLatestImage(from: String?, context: Context) {
        // Runs the query off the main thread; any exception is printed and dropped, so no message
        // is sent.
        NewBeeThreadPool.getCommonExecutor().execute {
            try {
                //判断查询方式
                val entity = if (Build.VERSION.SDK_INT >= 29) {
                    queryImagesP(from, context)
                } else {
                    queryImages(from, context)
                }
                // Rejects images whose DATE_TAKEN is five seconds or more before now, as well as
                // empty paths.
                if (SnapshotUtils.checkTime(entity.addTime)) {
                    if (!entity.path.isNullOrEmpty()) {
                        //发送启动延迟查询文件路径的Handler信息
                        pollHandler.sendMessage(Message.obtain().also {
                            it.what = 101
                            it.obj = entity.path
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    //获取图片文件路径(Android Q以前)
    private fun queryImages(from: String?, context: Context): SnapshotEntity {
        val entity = SnapshotEntity()
        var cursor: Cursor? = null
        try {
            //查询最新的图片
            cursor = context.applicationContext.contentResolver
                .query(
                    uri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    "date_added desc limit 1"
                )
            // With no cursor or no rows, the unfilled SnapshotEntity is returned; the finally
            // block still closes the cursor on every return.
            if (cursor == null) return entity
            if (cursor.moveToFirst()) {
                //查询最新图片路径
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MEDIA_PROJECTIONS[0]))
                //查询最新图片添加时间
                val addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTIONS[1]))
                entity.let {
                    it.path = path
                    it.addTime = addTime
                    // Returns the filled entity straight from the let block, skipping the final
                    // return.
                    return@queryImages it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (null != cursor && !cursor.isClosed) {
                cursor.close()
            }
        }
        return entity
    }

    //获取图片文件路径(Android Q适配)
    @RequiresApi(Build.VERSION_CODES.O)
    @WorkerThread
    fun queryImagesP(from: String?, context: Context): SnapshotEntity {
        val entity = SnapshotEntity()
        var cursor: Cursor? = null
        // Null selection and selection arguments match all rows; the sort plus limit "1 offset 0"
        // yields only the newest date_added row.
        val args = Bundle().apply {
            putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION, null
            )
            putStringArray(
                ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null
            )
            //查询以添加时间为基准由大到小排序,且只查询最新的一条数据
            putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                "date_added desc"
            )
            putString(
                ContentResolver.QUERY_ARG_SQL_LIMIT,
                "1 offset 0"
            )
        }
        try {
            // Uses the Bundle overload of ContentResolver.query; the trailing null is the
            // CancellationSignal.
            cursor = context.applicationContext.contentResolver.query(uri, MEDIA_PROJECTIONS, args, null)
            if (cursor == null) {
                return entity
            }
            if (cursor.moveToFirst()) {
                // 查询最新图片路径
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MEDIA_PROJECTIONS[0]))
                // 查询最新图片添加时间
                val addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MEDIA_PROJECTIONS[1]))
                entity.let {
                    it.path = path
                    it.addTime = addTime
                    return@queryImagesP it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (null != cursor && !cursor.isClosed) {
                cursor.close()
            }
        }

        return entity
    }
}
