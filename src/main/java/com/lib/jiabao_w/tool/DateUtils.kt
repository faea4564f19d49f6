/*
 * Builds Unix timestamps in seconds and date strings from the default calendar and time zone. It
 * also produces month and day lists that stop at the current month and day. Months are 1-based in
 * getTimestamp, getMonthOfDay and convertToTimestamp but 0-based in getMonthArray and getDayArray,
 * so callers must convert between the two.
 */
package com.lib.jiabao_w.tool

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object DateUtils {

    //本月1号零点的时间戳
    fun getToMonthOneDayTimeStamp():String{
        val calendar = Calendar.getInstance()
        // Seconds are zeroed but milliseconds are not; the division by 1000 drops them anyway.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return (calendar.timeInMillis/1000).toString()
    }

    //现在的时间戳
    fun getNowTimeStamp():String{
        return ((System.currentTimeMillis())/1000).toString()
    }

    fun getTimestamp(year: Int,month: Int,day:Int): Long {
        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, hence month-1; MILLISECOND is cleared next because set
        // leaves it at its current value.
        calendar.set(year,month-1,day,0,0,0 )
        calendar[Calendar.MILLISECOND] = 0
        return  (calendar.timeInMillis/1000)
    }
    fun getTimestamp(year: Int,month: Int): Long = getTimestamp(year,month,1)


    fun getTodayMonth(): String {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month: Int = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]

        // There is no zero padding, so the third day of the third month appears as year-3-3.
        return  "$year-${month+1}-$day"
    }

    fun getLastYear(): String {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month: Int = calendar[Calendar.MONTH]+1
        val day = calendar[Calendar.DATE]

        // February 29 maps to the 28th because the previous year has no leap day.
        if (month == 2 && day ==29){
            return "${year-1}-$month-28"
        }

        return "${year-1}-$month-$day"
    }

    //获取若干个月之前的日期
    fun getPastDate(months: Int):String{
        val calendar = Calendar.getInstance()
        // Calendar.add clamps the day, so going one month back from the 31st into a 30-day month
        // gives the 30th.
        calendar.add(Calendar.MONTH,-months)
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val date: String = formatter.format(calendar.time)
        return date
    }



    //获取当前月份
    fun getCurrentMonth(): String {
        val calendar = Calendar.getInstance()
        val month: Int = calendar[Calendar.MONTH]

        return (month+1).toString()
    }
    //  判断大、小月及闰年
    fun getMonthOfDay(year: Int, month:Int):Int {
        val day: Int =
            when (month) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                4, 6, 9, 11 -> 30
                2 -> {
                    // Gregorian rule: 2000 is a leap year and 1900 is not; any month outside 1..12
                    // yields 0.
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                        29
                    } else {
                        28
                    }
                }
                else -> 0
            }
        return day
    }
    fun getMonthArray(year: Int):List<Int>{
        val calendar = Calendar.getInstance()
        val nowYear = calendar[Calendar.YEAR]

        val monthArray = ArrayList<Int>()
        // Indices are 0-based Calendar months; in the current year the list ends at the current
        // month, so in the fourth month it holds 0..3.
        if(nowYear!=year){
            for (i in 0..11){
                monthArray.add(i)
            }
        }else{
            val nowMonth:Int = calendar[Calendar.MONTH]
            for (i in 0..nowMonth){
                monthArray.add(i)
            }
        }
        return monthArray
    }
    fun getDayArray(year: Int,month: Int):List<Int>{
        val calendar = Calendar.getInstance()
        val nowYear = calendar[Calendar.YEAR]
        val nowMonth:Int = calendar[Calendar.MONTH]

        val dayArray = ArrayList<Int>()

        if(nowMonth!=month||nowYear!=year){
            // month is 0-based here, so month+1 is passed to getMonthOfDay; days are listed
            // starting from 1.
            for (i in 0 until getMonthOfDay(year,month+1)){
                dayArray.add(i+1)
            }
        }else{
            val nowDay:Int = calendar[Calendar.DATE]
            for (i in 1..nowDay){
                dayArray.add(i)
            }
        }
        return dayArray
    }
    fun convertToTimestamp(dateStr:String = "",year: Int = -1,month: Int = -1,day:Int = -1,callback:(Long)-> Unit)  {
        var queryTimeStr = dateStr

        if(queryTimeStr.isEmpty()){
            // Only day==0 selects the first of the month; any other value, including the default
            // -1, selects the month's last day.
            queryTimeStr = if(day==0){
                "$year-$month-01"
            }else{
                "$year-$month-${getMonthOfDay(year,month)}"
            }
        }

        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // Malformed text makes parse throw ParseException; the callback runs synchronously on the
        // caller's thread.
        val date = formatter.parse(queryTimeStr)

        callback((date.time/1000))
    }

    //时间戳转时间
    fun timestampToConvert(timestamp:Long):String{
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        // The input is in seconds, so it is scaled to milliseconds for Date.
        return simpleDateFormat.format(Date(timestamp*1000))
    }
}
