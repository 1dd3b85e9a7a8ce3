// Stand-in for the Aliyun short-video SDK's start-up (native libraries and a licence): registers nothing;
// the SDK's screens say they can't run here.
package com.aliyun.svideosdk;

import android.content.Context;

public class AlivcSdkCore {
    public static void register(Context context) { }
}
