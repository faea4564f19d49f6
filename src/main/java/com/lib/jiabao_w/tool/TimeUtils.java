/*
 * Formats and parses times with a fresh SimpleDateFormat per call, in the default time zone and
 * locale. Most methods take or return seconds since the epoch and multiply or divide by 1000 at
 * the Date boundary; stampedConvertMS takes milliseconds. A formatting exception yields an empty
 * string and a parse failure yields 0.
 */
package com.lib.jiabao_w.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */

public class TimeUtils {

    //根据时间戳转换时间
    public static String stampedConvert(long stampedTime) {
        String str = "";
        // Input is seconds; Date needs milliseconds.
        long ms = stampedTime * 1000;
        Date date = new Date(ms);
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //拼接年份和两位数月份
    public static String getWith0Time(int year, int month) {
        // Pads one-digit months: month 3 appends 03, month 11 appends 11; there is no range check.
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        if (month < 10) {
            builder.append(0);
        }
        builder.append(month);
        return builder.toString();
    }

    //根据时间戳转换时间(分：秒)
    public static String stampedConvertMS(long stampedTime) {
        String str = "";
        // Milliseconds here: 90000 gives 01:30 wherever the zone offset is a whole number of
        // hours.
        Date date = new Date(stampedTime);
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("mm:ss");
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //根据时间字符串转换为时间戳
    public static long stringToStamped(String s) {
        // Default lenient parsing rolls out-of-range fields, such as minute 75, over instead of
        // failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long ts = date.getTime();
        // Integer division turns milliseconds into whole seconds.
        return ts / 1000;
    }

    //根据时间戳转换时间（年月日）
    public static String stampedConvertYMD(long stampedTime) {
        String str = "";
        long ms = stampedTime * 1000;
        Date date = new Date(ms);
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd");
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //根据时间戳转换时间（年月日时分）
    public static String stampedConvertYMDHM(long stampedTime) {
        String str = "";
        long ms = stampedTime * 1000;
        Date date = new Date(ms);
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //根据时间戳转换时间（年月日时分）带中文格式
    public static String stampedConvertYMDHM_CN(long stampedTime) {
        String str = "";
        long ms = stampedTime * 1000;
        Date date = new Date(ms);
        SimpleDateFormat format;
        try {
            // Year, month and day carry Chinese markers, with no space before the time.
            format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Hours and minutes only, in 24-hour form, from a seconds timestamp.
     */
    public static String stampedConvertHM(long stampedTime) {
        String str = "";
        long ms = stampedTime * 1000;
        Date date = new Date(ms);
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("HH:mm");
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取当天日期字符串(yyyyMMdd)
     */
    public static String getTodayString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The Calendar round trip yields the same instant as date.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return sdf.format(c.getTime());
    }

    /**
     * 当前时间戳秒数
     */
    public static String getCurrentTimeStamped() {
        long time = System.currentTimeMillis();
        // Integer division drops the millisecond part, so the string is whole seconds.
        return String.valueOf(time / 1000);
    }

    /**
     * 获取之前的时间戳（秒）
     *
     * @param day 几天前
     */
    public static long getDayAgo(int day) {
        long ms = System.currentTimeMillis();
        // Subtracts day * 86400 seconds, so day 2 gives now minus 172800; the product is int
        // arithmetic, exact while day is at most 24855.
        return ms / 1000 - day * 24 * 60 * 60;
    }
}
