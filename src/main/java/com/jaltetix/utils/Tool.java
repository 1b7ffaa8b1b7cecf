/*
 * Everyday helpers for empty checks, rounding, time formatting and parsing, and images.
 * Second-based timestamps are formatted with patterns chosen by the TO_* codes, and future times
 * are built by adding offsets to now. Picker text is parsed back into timestamps. All time methods
 * use the device's default time zone through Calendar and SimpleDateFormat. The image helpers work
 * as a pair: getimage downsamples and compresses a file, and saveMyBitmap writes a bitmap as JPEG
 * into the folder that FileUtils names.
 */
package com.jaltetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：空值、数字、时间、图片
 */
public class Tool {

    // secondsToTime / seconds2TimeValue formats
    public static final int TO_HH = 1;
    public static final int TO_MM = 2;
    public static final int TO_MTH = 3;
    public static final int TO_HHMM = 4;
    public static final int TO_MMDDHHMM = 5;
    /**
     * pattern maps any code it does not list, including TO_YY_MM_DD_HH_MM, to its default
     * "yyyy-MM-dd HH:mm".
     */
    public static final int TO_YYMMDDHHMMSS = 7;
    // TimeUtils.getStrTime's format
    public static final int TO_YY_MM_DD_HH_MM = 14;

    public static boolean isEmpty(String str) {
        // Unlike StringUtils.isEmpty, this also treats the exact lowercase text "null" as empty; "
        // null " is not caught because that comparison uses the untrimmed string.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static double formatDecimal(double value, int scale) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 at scale 2
        // rounds HALF_UP to 2.68 instead of the 2.67 that binary rounding would give.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatData(String value, String fallback) {
        return isEmpty(value) ? fallback : value;
    }

    private static String pattern(int format) {
        switch (format) {
            case TO_HH:
                return "HH";
            case TO_MM:
                return "mm";
            case TO_MTH:
                // Gives the month without a leading zero, e.g. "3" rather than "03".
                return "M";
            case TO_HHMM:
                return "HH:mm";
            case TO_MMDDHHMM:
                return "MM-dd HH:mm";
            case TO_YYMMDDHHMMSS:
                return "yyyy-MM-dd HH:mm:ss";
            default:
                return "yyyy-MM-dd HH:mm";
        }
    }

    /**
     * @param seconds 秒级时间戳
     */
    public static String secondsToTime(String seconds, int format) {
        if (isEmpty(seconds)) {
            return "";
        }
        try {
            // The input is in seconds, so it is multiplied into milliseconds: "60" becomes 60000
            // ms after the epoch.
            long millis = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat(pattern(format), Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            // Non-numeric text is handed back unchanged, so the caller shows the raw value.
            return seconds;
        }
    }

    public static int seconds2TimeValue(String seconds, int field) {
        // Unlike secondsToTime there is no blank check: null throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        return seconds2TimeValue(Long.parseLong(seconds.trim()) * 1000, field);
    }

    /**
     * @param millis 毫秒级时间戳 (as nextTimeMills gives)
     */
    public static int seconds2TimeValue(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        switch (field) {
            case TO_HH:
                return calendar.get(Calendar.HOUR_OF_DAY);
            case TO_MM:
                return calendar.get(Calendar.MINUTE);
            default:
                // Any field other than TO_HH or TO_MM, including TO_MTH, gives the month as 1 to
                // 12, because Calendar.MONTH counts from 0.
                return calendar.get(Calendar.MONTH) + 1;
        }
    }

    public static long nextTimeMills(int days, int hours, int minutes, int seconds) {
        Calendar calendar = Calendar.getInstance();
        // Each add carries into the larger fields, so 90 minutes moves the clock by one hour and
        // thirty minutes; negative values move it back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        calendar.add(Calendar.MINUTE, minutes);
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTimeInMillis();
    }

    /**
     * @return "yyyy-MM-dd HH:mm:ss 明天" (今天, 明天, 后天, or the weekday further on)
     */
    public static String nextTime(int days, int hours, int minutes, int seconds) {
        long millis = nextTimeMills(days, hours, minutes, seconds);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
        String[] labels = {"今天", "明天", "后天"};
        // Counts calendar days between the target's midnight and today's midnight. Dividing by the
        // day's length and rounding keeps a 23- or 25-hour day around a daylight-saving change at
        // 1. For example, a target tomorrow at 08:00 gives 1, so the label is 明天.
        int dayDiff = (int) Math.round((startOfDay(millis) - startOfDay(System.currentTimeMillis())) / 86400000.0);
        // A difference from 0 to 2 picks a label; anything larger, or negative, uses the full
        // Chinese weekday name from "EEEE", such as 星期五.
        String label = dayDiff >= 0 && dayDiff < labels.length ? labels[dayDiff]
                : new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(millis));
        return time + " " + label;
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int currentYeer() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
     */
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int currentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * @param time "yyyyMMddHHmmss"
     * @return 毫秒
     */
    public static long stringTime2Millis(String time) {
        try {
            // Parsing is lenient by default, so an out-of-range field rolls over (minute 61
            // becomes the next hour's first minute); text that does not match the pattern gives
            // -1.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * 秒 → "X小时Y分钟" / "Y分钟"
     */
    public static String secToTime(long seconds) {
        // Rounds up to whole minutes: 61 s gives 2分钟, 0 gives 0分钟, 3600 s gives 1小时0分钟, and 3601 s
        // gives 61 minutes, shown as 1小时1分钟.
        long minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * "M月d日H时mm分" (this year, or next year for a month already past) → 秒级时间戳
     */
    public static String getTimeInfoString(String text) {
        try {
            // The text has no year, so the parsed Date falls in 1970 and the year is set below;
            // one- or two-digit fields are both accepted, so "12月05日08时30分" parses too.
            Date date = new SimpleDateFormat("M月d日H时m分", Locale.CHINA).parse(text);
            Calendar chosen = Calendar.getInstance();
            chosen.setTime(date);
            Calendar now = Calendar.getInstance();
            // The year is replaced after parsing, so "2月29日" has already rolled over to 3月1日 in
            // non-leap 1970 before this line runs.
            chosen.set(Calendar.YEAR, now.get(Calendar.YEAR));
            // Only the month is compared, so a day earlier in the current month stays in this year
            // and gives a time in the past.
            if (chosen.get(Calendar.MONTH) < now.get(Calendar.MONTH)) {
                chosen.add(Calendar.YEAR, 1);
            }
            // Integer division drops the milliseconds, giving a seconds timestamp as text.
            return String.valueOf(chosen.getTimeInMillis() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * @return minutes from "H:m" earlier to "H:m" later
     */
    public static int getMinutesDiff(String earlier, String later) {
        String[] a = earlier.split(":");
        String[] b = later.split(":");
        // For example, "08:30" to "10:15" gives 615 - 510 = 105; a later time on the clock before
        // the earlier one gives a negative result with no wrap past midnight, and text without ":"
        // throws ArrayIndexOutOfBoundsException.
        return Integer.parseInt(b[0].trim()) * 60 + Integer.parseInt(b[1].trim())
                - Integer.parseInt(a[0].trim()) * 60 - Integer.parseInt(a[1].trim());
    }

    public static String intArray2String(int[] array) {
        StringBuilder builder = new StringBuilder();
        // A comma goes before every element except the first, so {1, 2, 3} gives "1,2,3" and an
        // empty array gives "".
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(array[i]);
        }
        return builder.toString();
    }

    /**
     * @return "姓名,身份证号"
     */
    public static String formatNameAndID(String name, String id) {
        // Blank parts, or parts that are the text "null", become empty, so (null, "x") gives ",x".
        return formatData(name, "") + "," + formatData(id, "");
    }

    /**
     * 按路径读出图片并压缩到 maxKb 以内
     */
    public static Bitmap getimage(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the bounds and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit in 960. A 4000×3000 image goes 2 → 4 → 8 (1000
        // is still over 960) and decodes at 500×375; an unreadable file gives no positive bounds,
        // so the sample stays 1.
        while (options.outWidth / sample > 960 || options.outHeight / sample > 960) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 90 and stops at 10 even if the size is still too large.
        // The integer division lets up to (maxKb + 1) * 1024 - 1 bytes pass.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // maxKb limits the JPEG bytes only; the Bitmap decoded back from them takes memory
        // according to its pixel count.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片到缓存目录
     */
    public static File saveMyBitmap(Bitmap bitmap, Context context) {
        File dir = new File(FileUtils.getCacheImgPath(context));
        // The result of mkdirs is ignored. If the folder cannot be made, the stream below throws,
        // the error is logged, and the File is still returned even though nothing was written to
        // it.
        dir.mkdirs();
        // The file name comes from System.nanoTime so that files saved one after another in a run
        // get different names.
        File file = new File(dir, System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            L.e("saveMyBitmap: " + e.getMessage());
        }
        return file;
    }
}
