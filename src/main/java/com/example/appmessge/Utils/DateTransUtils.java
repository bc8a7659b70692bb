/*
 * Converts between the current clock, day or hour offsets, and the two text layouts fixed by DATE
 * and DATE_TIME. All work goes through Calendar and a SimpleDateFormat built per call, in the
 * default time zone and locale. Shifting methods add to a Calendar and then format it; difference
 * methods parse the text and subtract epoch milliseconds; weekday names come from DAY_OF_WEEK. A
 * ParseException is caught and printed, and the method then falls back to the current time or
 * returns 0.
 */
package com.example.appmessge.Utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具：所有日期时间都以字符串传递，日期 "yyyy-MM-dd"，日期时间 "yyyy-MM-dd HH:mm:ss"。
 * Every method is static, so both DateTransUtils.x() and dtUtil.x() work.
 */
public class DateTransUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each call builds its own SimpleDateFormat, so no formatter object is shared between calls or
     * threads.
     */
    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    //当前时间往后推 day 天（负数为往前），"yyyy-MM-dd HH:mm:ss"
    public static String getDateTime(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar, DATE_TIME);
    }

    //今天往前推 day 天的日期（0 为今天，6 为六天前），"yyyy-MM-dd"
    public static String getDateString(int day) {
        Calendar calendar = Calendar.getInstance();
        // The offset is negated here, unlike getDateStringLater, so a positive day moves back in
        // time.
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        return format(calendar, DATE);
    }

    //今天往后推 day 天的日期（1 为明天），"yyyy-MM-dd"
    public static String getDateStringLater(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar, DATE);
    }

    //当前时间往后推 hour 小时 minute 分钟，"yyyy-MM-dd HH:mm:ss"
    public static String getDateStringByHour(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        // Each add normalizes the fields, so a minute value of 90 carries one hour into the hour
        // field.
        calendar.add(Calendar.MINUTE, minute);
        return format(calendar, DATE_TIME);
    }

    //日期 date（"yyyy-MM-dd"）往后推 day 天，"yyyy-MM-dd"
    public static String getDateLater(String date, int day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar, DATE);
    }

    //当前时间减去 dateTime（"yyyy-MM-dd HH:mm:ss"）的秒数，dateTime 在将来时为负数；无法解析时为 0
    public static int getSSNumberToNow(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME).parse(dateTime);
            // Dividing by 1000 truncates toward zero. The int cast overflows only for spans longer
            // than about 68 years, since 2^31 seconds is roughly that long.
            return (int) ((System.currentTimeMillis() - date.getTime()) / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //从日期 date（"yyyy-MM-dd"）到今天的天数；无法解析时为 0
    public static int getDayNumberToNow(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE);
        try {
            long from = sdf.parse(date).getTime();
            // Today is formatted and parsed again to drop the time of day, so both values are
            // local midnights.
            long today = sdf.parse(sdf.format(new Date())).getTime();
            // Rounding instead of truncating absorbs the 23- or 25-hour days around a
            // daylight-saving change. For example, yesterday gives 86400000 / 86400000.0 = 1.
            return (int) Math.round((today - from) / (24 * 3600 * 1000.0));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //日期 "yyyy-MM-dd" 是星期几：type 为 2 时 "周一"，否则 "星期一"
    public static String getWeekByDate(String date, int type) {
        return week(date, DATE, type);
    }

    //日期时间 "yyyy-MM-dd HH:mm:ss" 是星期几：type 为 2 时 "周一"，否则 "星期一"
    public static String getWeekByDateTime(String dateTime, int type) {
        return week(dateTime, DATE_TIME, type);
    }

    private static String week(String text, String pattern, int type) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern).parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String[] days = {"日", "一", "二", "三", "四", "五", "六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // from 日. If parsing failed, the current day is named.
        return (type == 2 ? "周" : "星期") + days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    //当前时间的数字串 "yyyyMMddHHmmss"
    public static String getNowDateSting() {
        return format(Calendar.getInstance(), "yyyyMMddHHmmss");
    }

    //孩子端上传的应用图标：图片字节（PNG 等）的 Base64 文本，转成 Drawable
    public static Drawable byteToDrawable(String icon) {
        byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
        // decodeByteArray returns null for bytes it cannot read as an image, and the drawable is
        // then built with no bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
