/*
 * Gives the total byte size of a file or directory tree and turns byte counts into short text for
 * display, through one shared instance.
 */
package com.sybelor.mfmhospital.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件（夹）大小计算与格式化
 */
public class GetFileSizeUtil {

    private static final GetFileSizeUtil INSTANCE = new GetFileSizeUtil();

    private GetFileSizeUtil() {
    }

    public static GetFileSizeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Size in bytes of a file, or of everything below a directory. 0 when it does not exist.
     */
    public long getFileSize(File file) throws Exception {
        // A plain file ends the recursion; anything else, including a path that does not exist,
        // falls through to the directory walk.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the path is not a readable directory, so such a path adds 0.
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * e.g. 0 → "0B", 1536 → "1.50KB", 3145728 → "3.00MB".
     */
    public String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit starts at 1024 of the one below, e.g. 1023 gives "1023B" and 1024 gives
        // "1.00KB". The decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
