/*
 * Stand-in for VideoCompress (com.vincent.videocompressor): transcoding would outgrow its one
 * caller, so compressVideoHigh copies the source file to the destination on a background thread
 * and reports onStart, onProgress, then onSuccess (onFail when the copy fails) on the main thread.
 */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoHigh(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File src = new File(srcPath);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                long total = Math.max(1, src.length()), done = 0;
                int reported = 0;
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent > reported) {
                        reported = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
            } catch (IOException e) {
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }).start();
    }
}
