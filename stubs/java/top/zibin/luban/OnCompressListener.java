package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for the Luban image compression library (top.zibin.luban), written for this project.
 * Compression callbacks. The app sets one but compresses with the synchronous
 * {@link Luban.Builder#get()}, which does not call it.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
