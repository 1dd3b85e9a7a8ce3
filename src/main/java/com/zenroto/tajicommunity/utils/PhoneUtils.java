package com.zenroto.tajicommunity.utils;

/**
 * <p/>
 * 功能模块：手机号格式判断
 */
public class PhoneUtils {

    /**
     * @param phone 手机号码
     * @return boolean
     * @description 判断手机号码格式
     */
    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits starting with 1; spaces or a country prefix fail, and null throws.
        return phone.matches("^1\\d{10}$");
    }

}
