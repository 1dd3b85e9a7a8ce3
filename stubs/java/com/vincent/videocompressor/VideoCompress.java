// Stand-in for VideoCompressor (MediaCodec hardware encoding on a device): calls onStart, then, on the main
// thread, onFail: compression can't run on this machine.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

public class VideoCompress {
    public interface CompressListener {
        void onStart();
        void onSuccess();
        void onFail();
        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(listener::onFail);
    }
}
