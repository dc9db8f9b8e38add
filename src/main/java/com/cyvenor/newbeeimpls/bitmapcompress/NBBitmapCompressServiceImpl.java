/*
 * Compresses a Bitmap to a file through the Tiny library and blocks the calling thread until Tiny
 * finishes. It copies the caller's size, config and output path into Tiny's file options and
 * returns success, error and output path in a CompressResult.
 */
package com.cyvenor.newbeeimpls.bitmapcompress;

import android.graphics.Bitmap;

import com.cyvenor.newbee.bcal.bitmapcompress.CompressOptions;
import com.cyvenor.newbee.bcal.bitmapcompress.CompressResult;
import com.cyvenor.newbee.bcal.bitmapcompress.INBBitmapCompressService;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

public class NBBitmapCompressServiceImpl implements INBBitmapCompressService {

    @Override
    public void dispose() {
        // Asks Tiny to empty its compress directory when the service is released.
        Tiny.getInstance().clearCompressDirectory();
    }

    @Override
    public CompressResult compressBitmapSync(Bitmap bitmap, CompressOptions options) {
        CompressResult compressResult = new CompressResult();
        // If either argument is null, no compression runs and the result carries success false
        // with an IllegalArgumentException.
        if (bitmap == null || options == null) {
            compressResult.success = false;
            compressResult.error = new IllegalArgumentException();
            return compressResult;
        }

        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        fileCompressOptions.height = options.height;
        fileCompressOptions.width = options.width;
        fileCompressOptions.config = options.config;
        fileCompressOptions.outfile = options.output;

        FileResult result =
                Tiny.getInstance()
                        .source(bitmap)
                        .asFile()
                        .withOptions(fileCompressOptions)
                        .compressSync(); // this is synchronous
        // Tiny's FileResult fields are copied as they are, so on failure error holds Tiny's
        // throwable and output is whatever outfile Tiny reported.
        compressResult.error = result.throwable;
        compressResult.success = result.success;
        compressResult.output = result.outfile;
        return compressResult;
    }

}
