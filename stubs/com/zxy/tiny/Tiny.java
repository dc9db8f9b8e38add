package com.zxy.tiny;

import android.graphics.Bitmap;

import com.zxy.tiny.common.FileResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the Tiny image compression library (not served): only the members the app calls.
 * It really compresses: the bitmap is scaled to fit the requested size, converted to the requested
 * config and written with Bitmap.compress (PNG for a ".png" file, else JPEG) to the output file, or
 * to a file in the compress directory (the temp directory's "tiny") when none is given.
 */
public final class Tiny {

    private static final Tiny sInstance = new Tiny();

    /** JPEG quality used for every file. */
    public static final int QUALITY = 76;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return sInstance;
    }

    /** The directory compressed files go to when no output file is given. */
    public static File compressDirectory() {
        return new File(System.getProperty("java.io.tmpdir"), "tiny");
    }

    /** Deletes the files of the compress directory. */
    public void clearCompressDirectory() {
        File[] files = compressDirectory().listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }

    public BitmapSource source(Bitmap bitmap) {
        return new BitmapSource(bitmap);
    }

    public static class FileCompressOptions {
        public int width;
        public int height;
        public Bitmap.Config config;
        /** Output path; null for a new file in the compress directory. */
        public String outfile;
    }

    public static final class BitmapSource {
        private final Bitmap bitmap;

        BitmapSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public FileCompressor asFile() {
            return new FileCompressor(bitmap);
        }
    }

    public static final class FileCompressor {
        private final Bitmap bitmap;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        public FileResult compressSync() {
            FileResult result = new FileResult();
            try {
                if (bitmap == null || bitmap.isRecycled()) throw new IllegalArgumentException("no bitmap");
                Bitmap out = scale(bitmap, options.width, options.height);
                if (options.config != null && out.getConfig() != options.config) {
                    Bitmap converted = out.copy(options.config, false);
                    if (converted != null) out = converted;
                }
                File file = options.outfile != null && !options.outfile.isEmpty()
                        ? new File(options.outfile)
                        : new File(compressDirectory(), System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                try (OutputStream os = new FileOutputStream(file)) {
                    if (!out.compress(format, QUALITY, os)) throw new IOException("compress failed");
                }
                result.success = true;
                result.outfile = file.getAbsolutePath();
            } catch (Throwable t) {
                result.success = false;
                result.throwable = t;
            }
            return result;
        }

        /** Fits the bitmap in width x height keeping its shape (one side alone may be given). */
        private static Bitmap scale(Bitmap src, int width, int height) {
            if (width <= 0 && height <= 0) return src;
            float sw = width > 0 ? width / (float) src.getWidth() : Float.MAX_VALUE;
            float sh = height > 0 ? height / (float) src.getHeight() : Float.MAX_VALUE;
            float s = Math.min(sw, sh);
            int w = Math.max(1, Math.round(src.getWidth() * s));
            int h = Math.max(1, Math.round(src.getHeight() * s));
            if (w == src.getWidth() && h == src.getHeight()) return src;
            return Bitmap.createScaledBitmap(src, w, h, true);
        }
    }
}
