package com.lib.jiabao_w.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * The date picker of the statistics screens, and the day and month start times (Unix seconds) they query with.
 */
public class PickerToolManager {

    private PickerToolManager() {
    }

    /**
     * A year-month-day picker from 2018-01-01 to today, starting at today.
     */
    public static TimePickerView initTimePicker(Context context, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * The start (00:00:00) of the day holding the given time in milliseconds, in seconds.
     */
    public static long getDateTimeZero(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * The start of today, in seconds.
     */
    public static long getCurrentZero() {
        return getDateTimeZero(System.currentTimeMillis());
    }

    /**
     * The start of the first day of this month, in seconds.
     */
    public static long getMonthFirstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDateTimeZero(calendar.getTimeInMillis());
    }
}
