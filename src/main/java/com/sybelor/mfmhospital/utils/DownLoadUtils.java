/*
 * Downloads an APK over HTTP on a new background thread into the app's external cache directory as
 * Doctor_<versionName>.apk, and reports percent progress, the saved path or failure to a Listener.
 * Each call starts its own thread and returns at once, and every callback runs on that worker
 * thread, not on the UI thread.
 */
package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {


    /**
     * listener is called without a null check, so it must not be null.
     */
    public static void loadApk(final Context mContext, final String downLoadUrl, final String versionName, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (TextUtils.isEmpty(downLoadUrl)){
                            listener.fail();
                            return;
                    }
                    long lengthOfFile;
                    InputStream is = null;
                    HttpURLConnection connection = null;
                    try {

                        URL url = new URL(downLoadUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        // Accept-Encoding identity asks for an uncompressed body, so the bytes
                        // read match the content length that progress is computed from.
                        connection.setRequestProperty("user-agent", "mozilla/4.0 (compatible; msie 6.0; windows 2000)");
                        connection.setRequestProperty("Accept-Encoding", "identity");
                        connection.setRequestMethod("GET");
                        connection.setDoOutput(false);
                        connection.connect();
                        is = connection.getInputStream();
                        // getContentLength returns -1 when the server sends no length, and that
                        // turns off the progress reports below.
                        lengthOfFile = connection.getContentLength();
                    } catch (Exception e) {
                        //连接失败
                        e.printStackTrace();
                        listener.fail();
                        return;
                    }

                    if (is != null) {
                        FileOutputStream output = null;
                        try {
                        // 外部缓存目录不可用
                        if (mContext.getExternalCacheDir() == null) {
                            listener.fail();
                            return;
                        } else {
                            String APK_FILENAME = mContext.getExternalCacheDir().getPath() + "/Doctor_" + versionName + ".apk";
                            File apkfile = new File(APK_FILENAME);
                            if (!apkfile.exists()) {
                                apkfile.createNewFile();

                            }
                            // FileOutputStream truncates an existing file, so a second download of
                            // the same version overwrites the first.
                            output = new FileOutputStream(apkfile);
                            byte data[] = new byte[1024];
                            long downLoadFileSize = 0L;
                            int numread = 0;
                            while ((numread = is.read(data)) > 0) {
                                output.write(data, 0, numread);
                                downLoadFileSize += numread;
                                if (lengthOfFile > 0) {
                                    // Multiplying before dividing keeps small fractions from
                                    // rounding down to 0, and the long product avoids int
                                    // overflow: 512,000 of 1,024,000 bytes gives 50. It fires for
                                    // every chunk of up to 1 KB, so the same percentage can
                                    // repeat.
                                    int progress = (int) (downLoadFileSize * 100 / lengthOfFile);
                                    listener.progress(progress);
                                }
                            }
                            // Both streams are closed before success, so the file is complete when
                            // the listener reads it; the finally block closes them again through
                            // closeQuietly.
                            output.close();
                            is.close();
                            listener.success(APK_FILENAME);
                        }
                        } finally {
                            closeQuietly(output);
                            closeQuietly(is);
                            connection.disconnect();
                        }

                    } else {
                        listener.fail();

                    }

                } catch (Exception e) {
                    // Any other exception, including one thrown by a listener callback, ends in
                    // fail(), so a listener can receive progress or success and then fail.
                    e.printStackTrace();
                    listener.fail();
                }
            }
        }).start();
    }


    /**
     * Skips null and ignores an IOException from close.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * progress receives a whole percent of the reported length, success receives the saved file
     * path, and fail gives no reason.
     */
    public interface Listener {
        void progress(int progress);

        void success(String APK_FILENAME);

        void fail();

    }


}
