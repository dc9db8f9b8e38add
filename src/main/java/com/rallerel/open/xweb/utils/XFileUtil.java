package com.rallerel.open.xweb.utils;

import java.io.File;

/**
 * 文件工具
 */
public class XFileUtil {

    /**
     * Deletes a file, or a directory with everything in it. A missing path is ignored.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
