// Stand-in for the Aliyun VOD upload SDK: upload callbacks.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

public interface VODUploadCallback {
    void onUploadSucceed(UploadFileInfo info, VodUploadResult result);
    void onUploadFailed(UploadFileInfo info, String code, String message);
    void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize);
    void onUploadTokenExpired();
    void onUploadRetry(String code, String message);
    void onUploadRetryResume();
    void onUploadStarted(UploadFileInfo info);
}
