package com.cyvenor.newbee.bcal.bitmapcompress;

import android.graphics.Bitmap;

import androidx.annotation.WorkerThread;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 *  Bitmap压缩服务
 */
public interface INBBitmapCompressService extends INewBeeBCALService {

  /**
   * 压缩Bitmap（同步）
   *
   * @param source  原始数据
   * @param options 压缩选项
   * @return 压缩结果
   */
  @WorkerThread
  CompressResult compressBitmapSync(Bitmap source, CompressOptions options);
}
