/*
 * Static formatters that turn numeric text, millisecond counts and prices into display strings or
 * into styled SpannableStrings for TextViews. Several parse their input with Double.parseDouble or
 * Integer.parseInt and let the parse exception through on text that is not a number; the distance
 * and count helpers return "0" for null or empty input first. The methods share no state.
 */
package com.zenroto.tajicommunity.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 格式化一些内容的工具类
 */
public class TextFormatUtils {

    /**
     * 格式化数字增加千分位
     * @param num 需要处理的数字
     * @return 增加了千分位的数字
     */
    public static String formatThousands(String num) {
        DecimalFormat df = new DecimalFormat();
        String pattern = "#,###";
        df.applyPattern(pattern);
        // Whole-number pattern, so fractions are rounded by DecimalFormat's default half-even
        // mode: "1234567.89" gives "1,234,568"; the grouping mark follows the default locale.
        double db = Double.parseDouble(num);
        return df.format(db);
    }

    /**
     * 金额处理
     * @param amount 需要处理的数字
     * @return 正常数字
     */
    public static String formatMoney(String amount) {
        DecimalFormat df = new DecimalFormat();
        // 保留两位小数
        String pattern = ",##0.00";
        // Always two decimals and at least one integer digit: "1234.5" gives "1,234.50" and "0.5"
        // gives "0.50".
        df.applyPattern(pattern);
        double db = Double.parseDouble(amount);
        amount = df.format(db);
        return amount;
    }

    /**
     * 对象为空时显示无
     * @param value 对象
     * @return 当对象为空时显示无
     */
    public static String valueOrDash(String value) {
        // Whitespace-only text counts as empty, but non-empty text is returned untrimmed.
        return (value == null || TextUtils.isEmpty(value.trim())) ? "无" : value;
    }


    /**
     * 显示原本对象或0
     * @param value 对象
     * @return 当对象为空时显示0
     */
    public static String valueOrZero(String value) {
        return (value == null || TextUtils.isEmpty(value.trim())) ? "0" : value;
    }

    /**
     * 转公里
     */
    public static String formatDistance(String distance) {
        if (distance == null || TextUtils.isEmpty(distance)) return "0";
        String distanceText;
        // Values from 0 to below 1000 keep the original text plus "m"; anything else, negatives
        // included, is divided by 1000 and kept to one decimal, e.g. "1560" gives "1.6km".
        if (Double.parseDouble(distance) >= 0 && Double.parseDouble(distance) < 1000) {
            distanceText = distance + "m";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            distanceText = df.format(Double.parseDouble(String.valueOf((Double.parseDouble(distance) / 1000)))) + "km";
        }

        return distanceText;
    }

    /**
     * 处理大于千、万的显示问题
     */
    public static String formatCount(String distance) {
        if (distance == null || TextUtils.isEmpty(distance)) return "0";
        // Below 1000 the text is returned as is; from 1000 up to 9999 it is shown in thousands
        // with "k", otherwise in ten-thousands with "w", one decimal each: "1500" gives "1.5k",
        // "1000" gives "1.0k", "25000" gives "2.5w".
        if (Integer.parseInt(distance) >= 0 && Integer.parseInt(distance) < 1000) {
            return distance;
        } else if (Integer.parseInt(distance) >= 1000 && Integer.parseInt(distance) < 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            distance = df.format(Double.parseDouble(String.valueOf((Integer.parseInt(distance) / 1000.0)))) + "k";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            distance = df.format(Double.parseDouble(String.valueOf((Integer.parseInt(distance) / 10000.0)))) + "w";
        }
        return distance;
    }


    /**
     * 处理大于万的显示问题
     */
    public static String formatCountWan(String distance) {
        if (distance == null || TextUtils.isEmpty(distance)) return "0";
        // Same as formatCount without the thousands step: "12345" gives "1.2w".
        if (Integer.parseInt(distance) >= 0 && Integer.parseInt(distance) < 10000) {
            return distance;
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            distance = df.format(Double.parseDouble(String.valueOf((Integer.parseInt(distance) / 10000.0)))) + "w";
        }

        return distance;
    }

    /**
     * 大于99时显示99+
     */
    public static String formatBadgeCount(String distance) {
        if (distance == null || TextUtils.isEmpty(distance)) return "0";
        // Numbers up to 99 come back unchanged, so "7" stays "7" and "150" becomes "99+".
        if (Integer.parseInt(distance) > 99) {
            distance = "99+";
        }
        return distance;
    }


    /**
     * 添加删除线
     *
     * @param priceOld
     */
    public static SpannableString strikeThrough(String priceOld) {
        SpannableString spannableString = new SpannableString(priceOld);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // One strikethrough span covers every character of the text.
        spannableString.setSpan(strikethroughSpan, 0, priceOld.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 处理起步价
     *
     * @param startPrice
     * @return
     */
    public static SpannableString formatStartPrice(String startPrice) {
        //给首字符、中间价格和"起"之后的文字设置不同大小
        SpannableString spannableString = new SpannableString(startPrice);
        AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(12, true);//dp
        //首字符字体是12dp
        spannableString.setSpan(firstSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //价格字体是16dp
        AbsoluteSizeSpan lastSizeSpan = new AbsoluteSizeSpan(16, true);
        // The text must contain 起; without it indexOf returns -1, the span end falls before its
        // start, and setSpan rejects the range.
        spannableString.setSpan(lastSizeSpan, 1, startPrice.indexOf("起") - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan suffixSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(suffixSpan, startPrice.indexOf("起"), startPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 格式化
     *
     * @param ss 毫秒
     * @return 返回 时：分：秒
     */
    public static String formatHms(long ss) {
        // Example: 3725000 ms is 1 hour with 125000 ms left, which is 2 minutes and 5 seconds,
        // giving "01:02:05"; hours are not capped at 24.
        long hh = ss / (1000 * 60 * 60);
        long mm = (ss % (1000 * 60 * 60)) / (1000 * 60);
        long ss1 = (ss % (1000 * 60)) / 1000;
        String time = (hh < 10 ? "0" + hh : hh) + ":" + (mm < 10 ? "0" + mm : mm) + ":" + (ss1 < 10 ? "0" + ss1 : ss1);
        return time;
    }

    /**
     * The member price in tenths of the market price, the discount a price shows: two decimals
     * with a dot whatever the locale ("8.50"), and a whole discount without them ("8"). A market
     * price of 0 gives "10", which callers show as no discount.
     */
    public static String formatDiscount(double memberPrice, double marketPrice) {
        if (marketPrice == 0) {
            return "10";
        }
        String discount = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(memberPrice / marketPrice * 10);
        // substring(1) drops the first digit, so only a one-digit whole discount matches ".00":
        // 8.00 becomes "8", while 10.00 stays "10.00"; a member price of 85 over a market price of
        // 100 gives "8.50".
        return ".00".equals(discount.substring(1)) ? discount.substring(0, 1) : discount;
    }

    /**
     * 设置TextView 内容首字符的大小
     * 用 TextView的getText 获取需设置的文字内容
     *
     * @param textView      :需要更改的TextView
     * @param firstTextSize 首字符的大小
     * @param textSize      除首字符以外的字符的大小
     */
    public static void setFirstCharSize(TextView textView, int firstTextSize, int textSize) {
        // The text must have at least one character, because the first span always covers index 0
        // to 1; the view's text is replaced with this styled copy.
        SpannableString styledText = new SpannableString(textView.getText());
        styledText.setSpan(new AbsoluteSizeSpan(firstTextSize, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(textSize, true), 1, styledText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
    }

}
