package com.cyvenor.newbee.bcal.bitmapcompress;

import android.graphics.Bitmap;

/**
 *  压缩选项
 */
public class CompressOptions {
  /**
   *  生成picture的宽度
   */
  public int width;
  /**
   *  生成picture的高度
   */
  public int height;
  /**
   *  生成Picture的位深
   */
  public Bitmap.Config config;
  /**
   *  输出picture的路径
   */
  public String output;
}
