// Stand-in for the Tencent cloud player UI kit: the trial-viewing limit (tip text, seconds).
package com.tencent.liteav.demo.superplayer.model;

public class VipWatchModel {
    public VipWatchModel(String tip, long canWatchSeconds) { }
}
