// Stand-in for the Aliyun VOD upload client (uploads to Aliyun's outside servers): start() answers every added
// file, on the main thread, with onUploadFailed: the upload can't run on this machine.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) { }

    @Override public void init(VODUploadCallback callback) { this.callback = callback; }
    @Override public void addFile(String filePath, VodInfo vodInfo) { files.add(new UploadFileInfo(filePath, vodInfo)); }

    @Override
    public void start() {
        for (UploadFileInfo info : files) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onUploadFailed(info, "Unavailable", "VOD upload can't run on this machine"));
        }
    }

    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void resumeWithAuth(String uploadAuth) { }
    @Override public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) { }
}
