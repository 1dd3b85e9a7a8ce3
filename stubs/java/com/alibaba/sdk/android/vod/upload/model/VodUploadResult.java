// Stand-in for the Aliyun VOD upload SDK: an upload's result (never produced here).
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
}
