/*
 * Media layout helpers: one picks an image's display height from size data in its name, and one
 * formats a millisecond duration as minutes and seconds.
 */
package com.zenroto.tajicommunity.utils;

import android.text.TextUtils;
import android.util.Log;

import app.util.NumberUtils;

public class MediaUtils {


    /**
     * 显示图片的想显示的高度
     *
     * @param imageInfo
     * @param screenWidth
     * @return
     */
    public static int getImageDisplayHeight(String imageInfo, int screenWidth) {
        int bmpHeight = screenWidth * 5 / 7;
        if (TextUtils.isEmpty(imageInfo)) {
            return bmpHeight;
        }
        // Expected shape is prefix_WxH_IMG_rest: e.g. "a_300x400_IMG_b" gives width 300 and height
        // 400, which is not wider than tall, so a 1080-pixel screen gets 1440 instead of 771; any
        // other shape falls back to the 5/7 height.
        String[] array = imageInfo.split("_IMG_");
        if (array.length != 2) {
            return bmpHeight;
        }
        String imageInfoTemp = array[0];
        String[] imageInfoArr = imageInfoTemp.split("_");
        if (imageInfoArr.length != 2) {
            return bmpHeight;
        }
        Log.i("lisi", "1===" + imageInfoArr[1]);
        String[] imageSize = imageInfoArr[1].split("x");
        if (imageSize.length != 2) {
            return bmpHeight;
        }
        if (NumberUtils.parseInt(imageSize[0], 1) > NumberUtils.parseInt(imageSize[1], 1)) {
            return bmpHeight;
        }
        return screenWidth * 4 / 3;

    }


    /**
     * 返回 00:00 格式
     *
     * @param millions
     * @return
     */
    public static String formatDuration(long millions) {
        // Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3600000 ms gives
        // "60:00".
        long time = millions / 1000;
        long fen = time / 60;
        String min = fen < 10 ? "0" + fen : fen + "";
        long second = time % 60;
        String sec = second < 10 ? "0" + second : second + "";
        return min + ":" + sec;
    }
}
