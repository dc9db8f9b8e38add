package com.cyvenor.newbee.bcal.imageload;

/**
 * @Description Bitmap加载服务接口
 */
public interface NBImageProvideListener {
}
