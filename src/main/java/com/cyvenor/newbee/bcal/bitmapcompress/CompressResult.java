/*
 * Carries the outcome of one bitmap compression: a success flag, the output path, and an optional
 * error.
 */
package com.cyvenor.newbee.bcal.bitmapcompress;

/**
 *  压缩结果
 */
public class CompressResult {
  /**
   *  是否成功
   */
  public boolean success;
  /**
   *  错误信息,仅在失败时才输出
   */
  public Throwable error;
  /**
   *  Picture路径
   */
  public String output;

  public CompressResult() {
  }

  /**
   * This constructor leaves error null.
   */
  public CompressResult(boolean success, String output) {
    this.success = success;
    this.output = output;
  }
}
