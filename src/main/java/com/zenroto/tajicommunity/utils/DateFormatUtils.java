/*
 * Converts between date-time text and millisecond timestamps, both held as strings, using
 * SimpleDateFormat in the device's default time zone, and gives an empty string when there is
 * nothing to convert or parsing fails.
 */
package com.zenroto.tajicommunity.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化的工具类
 */
public class DateFormatUtils {

    /**
     * 按时间格式把时间字符串转为时间戳
     *
     * @param creatTime 时间字符串
     * @param formatStr 时间格式
     * @return 毫秒时间戳，解析失败时返回空字符串
     */
    public static String parseDateToMillis(String creatTime, String formatStr) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            // Text that does not match formatStr throws ParseException, which the catch turns into
            // the empty result.
            Date d = sdf.parse(creatTime);
            return String.valueOf(d.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 时间戳转时间
     * @param backTime   时间戳
     * @param formatTime  时间格式
     * @return  正常时间格式
     */
    public static String formatTimestamp(String backTime, String formatTime) {
        // 如果时间为空的话，直接返回空即可
        if (backTime != null && !backTime.isEmpty() && !backTime.equals("null")) {
            if (formatTime == null || formatTime.isEmpty()) {
                formatTime = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(formatTime);

            // backTime must be a count of milliseconds; any other text makes Long.valueOf throw,
            // and this method does not catch it.
            Date date = new Date(Long.valueOf(backTime));//长整型转换成日期类型
            return sdf.format(date);
        }
        return "";
    }
}
