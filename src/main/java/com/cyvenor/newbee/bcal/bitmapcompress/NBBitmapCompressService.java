/*
 * Static entry point for bitmap compression. It looks up the service registered under "compress"
 * once, when the class loads, and forwards each call to it.
 */
package com.cyvenor.newbee.bcal.bitmapcompress;

import android.graphics.Bitmap;

import androidx.annotation.WorkerThread;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 *  Bitmap压缩服务
 */
public class NBBitmapCompressService {
  public static INBBitmapCompressService sService = (INBBitmapCompressService) NewBeeBCALContext.getIns().getService("compress");

  /**
   * 压缩Bitmap（同步）
   *
   * @param source  原始数据
   * @param options 压缩选项
   * @return 压缩结果
   */
  @WorkerThread
  public static CompressResult compressBitmapSync(Bitmap source, CompressOptions options) {
    // Missing options give a failed result with an empty path, and a missing service gives a
    // failed result that keeps the requested output path.
    if (options == null) {
      return new CompressResult(false, "");
    }
    if (sService == null) {
      return new CompressResult(false, options.output);
    }
    return sService.compressBitmapSync(source, options);
  }
}
