// Stand-in for the Aliyun short-video SDK: crop display mode.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode { FILL }
