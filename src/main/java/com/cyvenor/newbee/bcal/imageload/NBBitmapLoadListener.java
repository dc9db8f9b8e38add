package com.cyvenor.newbee.bcal.imageload;

/**
 * @Description Bitmap加载完成回调接口
 */
public interface NBBitmapLoadListener {
}
