package cn.com.zenvifen.common.util;

import android.os.CountDownTimer;
import android.widget.Button;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {

    /**
     * These formatters are shared and SimpleDateFormat is not thread-safe, so use them from one
     * thread at a time.
     */
    public static final SimpleDateFormat MMM_DDD_FORMAT = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    // 日期格式
    public static final SimpleDateFormat MYYYYM_MDD_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat MYYYY_MM_DD_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat MYYYYM_MDD_SLASH_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static final SimpleDateFormat MM_MDDHHMM_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat MM_MDDHHMMSS_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat MYYYYM_MDDHHMMSS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat MYYYYM_MDDHHMM_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat MHHMMSS_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat MYYYYM_MDD_POINT_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public static final SimpleDateFormat MYYYYM_MDDHHMM_SLASH_FORMAT = new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.getDefault());
    public static final SimpleDateFormat MYYYYM_MDDHHMMSS_SLASH_FORMAT = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.getDefault());


    public static final SimpleDateFormat MHHMM_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat MHHMMSS_CHINES_FORMAT = new SimpleDateFormat("HH小时mm分ss秒", Locale.getDefault());
    public static final SimpleDateFormat MMMSS_CHINES_FORMAT = new SimpleDateFormat("mm分ss秒", Locale.getDefault());
    public static final SimpleDateFormat MSS_CHINES_FORMAT = new SimpleDateFormat("ss秒", Locale.getDefault());

    /**
     * Returns whole days from DATE1 to DATE2, negative when DATE2 is earlier. Inputs are yyyyMMdd;
     * a 14-character value is cut to its first 8.
     */
    public static int compareDate(String DATE1, String DATE2) {

        if (DATE1.length() == 14) {
            DATE1 = DATE1.substring(0, 8);
        }
        if (DATE2.length() == 14) {
            DATE2 = DATE2.substring(0, 8);
        }

        Date dt1 = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            // An unparseable string leaves the current time in place.
            dt1 = df.parse(DATE1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date dt2 = new Date();
        try {
            dt2 = df.parse(DATE2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final GregorianCalendar gc1 = new GregorianCalendar();
        final GregorianCalendar gc2 = new GregorianCalendar();
        gc1.setTime(dt1);
        gc2.setTime(dt2);

        final long ms = (gc2.getTimeInMillis() + gc2.get(Calendar.ZONE_OFFSET) + gc2.get(Calendar.DST_OFFSET))
                - (gc1.getTimeInMillis() + gc1.get(Calendar.ZONE_OFFSET) + gc1.get(Calendar.DST_OFFSET));

        // Integer division drops partial days: 86399999 ms gives 0, 172800000 gives 2.
        return (int) ((double) (ms / (1000 * 60 * 60 * 24)));

    }

    /**
     * Takes milliseconds, unlike convertTimeStampToDate, which takes seconds.
     */
    public static int compareTimeStamp(final long DATE1, final long DATE2) {

        return (int) ((double) ((DATE2 - DATE1) / (1000 * 60 * 60 * 24)));

    }


    /**
     * timeStamp is in seconds.
     */
    public static Date convertTimeStampToDate(final long timeStamp) {

        return new Date(timeStamp * 1000);

    }


    /**
     * Returns null instead of throwing when the text does not parse.
     */
    public static Date convertStringToDate(String dateStr, SimpleDateFormat sdf) {
        ParsePosition pos = new ParsePosition(0);
        // pos解析的开始位置
        return sdf.parse(dateStr, pos);
    }

    /**
     * Seconds, with milliseconds truncated.
     */
    public static long convertDateToTimeStamp(Date date) {
        return date.getTime() / 1000;
    }

    public static String convertDateToString(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    public static String convertTimeStampToString(long timeStamp, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(convertTimeStampToDate(timeStamp));
    }

    /**
     * m is 1-based. Milliseconds keep their current value, so two calls with equal arguments can
     * differ.
     */
    public static Date getShortDateInstance(int y, int m, int d) {
        Date date = new Date();
        GregorianCalendar gc1 = new GregorianCalendar();
        gc1.set(Calendar.YEAR, y);
        gc1.set(Calendar.MONTH, m - 1);
        gc1.set(Calendar.DAY_OF_MONTH, d);
        gc1.set(Calendar.HOUR_OF_DAY, 0);
        gc1.set(Calendar.MINUTE, 0);
        gc1.set(Calendar.SECOND, 0);
        date = gc1.getTime();
        return date;
    }

    public static Date getLongDateInstance(int y, int m, int d, int h, int mi) {
        Date date = new Date();
        GregorianCalendar gc1 = new GregorianCalendar();
        gc1.set(Calendar.YEAR, y);
        gc1.set(Calendar.MONTH, m - 1);
        gc1.set(Calendar.DAY_OF_MONTH, d);
        gc1.set(Calendar.HOUR_OF_DAY, h);
        gc1.set(Calendar.MINUTE, mi);
        gc1.set(Calendar.SECOND, 0);
        date = gc1.getTime();
        return date;
    }

    /**
     * Today at local midnight, with milliseconds zero.
     */
    public static Date getNowShortDateInstance() {
        Calendar calendar = Calendar.getInstance();
        GregorianCalendar gc1 = new GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return gc1.getTime();
    }


    //获取当前时间戳
    public static long getNowDateStamp() {
        // Milliseconds, unlike convertDateToTimeStamp, which returns seconds.
        return Calendar.getInstance().getTime().getTime();
    }

    //通过时间戳获取年数
    public static int convertTimeStampToYears(final long timeStamp) {
        // timeStamp is in seconds. Days elapsed / 365 + 1, never below 1: 400 days gives 2, 0 days
        // gives 1.
        int years = compareTimeStamp(timeStamp * 1000, convertDateToTimeStamp(new Date()) * 1000) / 365 + 1;
        if (years < 1) {
            return 1;
        }
        return years;
    }

    public static int getTodayNightTimeStamp() {

        Calendar calendar = Calendar.getInstance();
        // Hour 24 rolls over to midnight at the start of the next day.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Seconds since the epoch, cast to int.
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Non-static inner class, so construction needs a TimeUtil instance. Every tick writes the
     * seconds remaining.
     */
    public class TimerCount extends CountDownTimer {

        private Button btn;

        public TimerCount(long millisInFuture, long countDownInterval, Button btn) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn.setClickable(false);
            btn.setText("重新获取" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btn.setClickable(true);
            btn.setText("获取验证码");
        }
    }
}
