/*
 * Maps each storage location to an absolute directory string, built once in the constructor from a
 * base chosen by Type plus a subfolder name. The constructor calls AppDelegate.getAppContext(), so
 * the app context must be ready before this enum is first used. path() and subPath() pass the
 * string to FileUtils.createFile before returning it.
 */
package com.sybelor.mfmhospital.library.config;

import android.os.Environment;

import com.sybelor.mfmhospital.library.AppDelegate;
import com.sybelor.mfmhospital.utils.FileUtils;

import java.io.File;

/**
 * 应用的本地文件目录地址
 */
public enum AppDir {
    /** 应用的缓存文件目录 */
    APP_CACHE("", Type.CACHE),
    /** 存放下载缓存的图片 */
    IMAGE("image", Type.CACHE),
    /** 存放拍摄的照片路径 */
    CAMERA("camera", Type.CACHE),
    /** 存放下载的GIF图片 */
    GIF("gif", Type.CACHE),
    /** 缓存基金的expend */
    FUND("fund", Type.CACHE),

    /** 保存错误日志 */
    CRASH("crash", Type.FILE),
    /** 保存音视频 */
    PLAYER("player", Type.FILE),
    /** 下载扩展目录 */
    DOWNLOAD("download", Type.FILE) {
        @Override
        public String path() {
            // A non-null strategy result overwrites the stored field, so it stays in force even if
            // the strategy later returns null. subPath() reads the field directly, so it sees the
            // extension only after path() has run.
            String extension = DirectoryExtensions.getExtensionPath();
            if (extension != null) {
                path = extension;
            }
            return super.path();
        }
    },

    MEDIA("微胎心",Type.MEDIA);

    AppDir(String path, Type type) {
        String base = "";
        switch (type) {
            case CACHE:
                base = getCachePath();
                break;
            case FILE:
                base = getFilePath();
                break;
            case MEDIA:
                base = getMediaPath();
                break;
        }
        // No separator is added here because each base already ends with one: the cache base plus
        // "image" gives <cache>/image. APP_CACHE's empty name leaves just the base, with its
        // trailing separator.
        this.path = base + path;
    }

    String path;

    public String path() {
        FileUtils.createFile(this.path);
        return this.path;
    }

    public String subPath(String sub) {
        String path = this.path + File.separator + sub;
        FileUtils.createFile(path);
        return path;
    }

    private static String getCachePath() {
        return AppDelegate.getAppContext().getExternalCacheDir() + File.separator;
    }

    private static String getFilePath() {
        return AppDelegate.getAppContext().getExternalFilesDir(null) + File.separator;
    }

    private static String getMediaPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator;
    }

    enum Type {
        CACHE, FILE,MEDIA
    }
}
