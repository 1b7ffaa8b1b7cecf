/*
 * Converts date-time strings in the "yyyy年MM月dd日 HH:mm" pattern into millisecond timestamps, hands
 * timestamp-to-text formatting to Tool, and renders a count of seconds as hour and minute text.
 */
package com.jaltetix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 把时间转成毫秒时间戳
     */
    public static String getTime(String user_time) {

        String re_time = null;

        // The pattern must match the whole leading text exactly, for example "2020年01月05日 08:30",
        // and parsing uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        Date d;

        try {

            d = sdf.parse(user_time);

            re_time = String.valueOf(d.getTime());//毫秒的时间戳

        } catch (ParseException e) {

            // On a parse failure the stack trace is printed and null is returned.
            e.printStackTrace();

        }

        return re_time;

    }

    public static String getStrTime(String cc_time) {

        return Tool.secondsToTime(cc_time, Tool.TO_YY_MM_DD_HH_MM);
    }


    /**
     * Only whole hours and minutes reach the result, for example 3725 gives "1小时2分钟" and 125 gives
     * "0小时2分钟".
     */
    public static String changess(int second) {
        int h = 0;
        int d = 0;
        int s = 0;
        int temp = second % 3600;
        String c = "";
        if (second >= 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                }
            }
             c = h+"小时"+d+"分钟";
        } else {
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
            c = "0小时"+d+"分钟";
        }
        return c;
    }
}
