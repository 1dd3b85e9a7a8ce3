// Stand-in for RxFFmpeg (native FFmpeg): a progress report (never emitted here).
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
}
