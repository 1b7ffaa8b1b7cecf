/*
 * Blank checks and a check for mainland mobile numbers.
 */
package com.jaltetix.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits, 11 in all; a number that starts with
     * 12 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否为大陆手机号：11 位，1 开头
     */
    public static boolean isPhoneNumber(String str) {
        // Surrounding spaces are trimmed before matching.
        return str != null && PHONE.matcher(str.trim()).matches();
    }
}
