package com.zenroto.tajicommunity.utils;

import java.text.DecimalFormat;

/**
 * <p/>
 * 功能模块：四舍五入格式化小数位
 */
public class DecimalUtils {

    /**
     * @param decimal 小数位
     * @return String
     * @description 格式化小数位
     */
    public static String formatDecimal(double decimal) {
        // Always two decimals using DecimalFormat's default HALF_EVEN rounding: 3.456 gives
        // "3.46", 5 gives "5.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(decimal);
    }

}
