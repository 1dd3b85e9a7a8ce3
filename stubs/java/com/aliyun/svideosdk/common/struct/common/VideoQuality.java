// Stand-in for the Aliyun short-video SDK: output quality.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality { HD }
