/*
 * Holds one optional, replaceable strategy that supplies a download directory. AppDir.DOWNLOAD
 * asks it on each path() call and keeps its own path when the result is null.
 */
package com.sybelor.mfmhospital.library.config;

/**
 * 扩展（插件）的文件目录
 * <p/>
 */
public class DirectoryExtensions {

    public static void setStoreStrategy(StoreStrategy strategy) {
        STORE_STRATEGY = strategy;
    }

    /** extend store strategy */
    private static StoreStrategy STORE_STRATEGY;

    public interface StoreStrategy {
        String extensionPath();
    }

    public static String getExtensionPath() {
        if (STORE_STRATEGY != null) {
            return STORE_STRATEGY.extensionPath();
        }
        return null;
    }
}
