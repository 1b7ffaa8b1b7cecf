/*
 * Parses a double and falls back to the default on null, blank or malformed text: ("abc", 0) gives
 * 0.0, while " 3.5 " gives 3.5 because parseDouble trims whitespace.
 */
package com.jaltetix.utils;

/**
 * 类型转换
 */
public class ConvertUtil {

    public static double convertToDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
