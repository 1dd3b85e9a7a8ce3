// Stand-in for RxFFmpeg (native FFmpeg, not on this machine): every command ends at once with an error
// saying FFmpeg can't run here.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() { return INSTANCE; }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("FFmpeg can't run on this machine"));
    }

    public void exit() { }
}
