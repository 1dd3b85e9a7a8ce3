// Stand-in for the Aliyun short-video SDK's FastClickUtil: true when the same screen was asked for again
// within a second.
package com.aliyun.svideo.common.utils;

public class FastClickUtil {
    private static String lastName;
    private static long lastTime;

    public static boolean isFastClickActivity(String name) {
        long now = System.currentTimeMillis();
        boolean fast = name.equals(lastName) && now - lastTime < 1000;
        lastName = name;
        lastTime = now;
        return fast;
    }
}
