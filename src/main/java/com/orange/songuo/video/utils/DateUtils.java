/*
 * Date helpers built on Calendar, SimpleDateFormat and Android's DateFormat. They reformat date
 * strings, read parts of the current date, step today by days, weeks, months or years, shift a
 * dd/MM/yyyy date by the local offset from GMT+8, test whether a yyyy-MM-dd string is today, and
 * render a timestamp with a today or yesterday label. Each method reads the clock or default zone
 * afresh, builds its own formatters and shares no state.
 */
package com.orange.songuo.video.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static final String ORIGINFORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String ORIGINFORMATMM = "yyyy-MM-dd HH:mm";
    public static final String FORMATONE = "HH:mm dd/MM/yyyy";

    /**
     * 转换时间
     */
    public static String formatDate(String inputdate, String inputFormat, String outPutFormat) throws ParseException {
        // Parses with the default locale and zone; text that does not match inputFormat throws
        // ParseException to the caller.
        SimpleDateFormat originFormat = new SimpleDateFormat(inputFormat);
        Date inputData = originFormat.parse(inputdate);
        String inputDateDes = DateFormat.format(outPutFormat, inputData).toString();
        return inputDateDes;
    }


    /**
     * 当前时间（秒）
     */
    public static Long getNow() {
        // Whole seconds since the epoch, truncated by integer division.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        return DateFormat.format("dd/MM/yyyy", System.currentTimeMillis()).toString();
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate(String format) {
        return DateFormat.format(format, System.currentTimeMillis()).toString();
    }

    /**
     * 获取当前天数
     */
    public static String getCurrentDay() {
        Calendar c = Calendar.getInstance();
        String currentDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        return currentDay;
    }

    /**
     * 获取当前月份
     */
    public static String getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12.
        String currentMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        return currentMonth;
    }

    /**
     * 获取当前年份
     */
    public static String getCurrentYear() {
        Calendar c = Calendar.getInstance();
        String currentYear = String.valueOf(c.get(Calendar.YEAR));
        return currentYear;
    }

    /**
     * 获取当前日期的前几天或者后几天的日期
     * 正数获取后面几天的时间
     * 负数获取前面几天的时间
     */
    public static String getIntervalDate(int intervalDate) {
        Calendar curr = Calendar.getInstance();
        curr.setTime(new Date());
        // Calendar.add rolls over month and year borders, so -1 on the first of a month gives the
        // last day of the previous month.
        curr.add(Calendar.DATE, intervalDate);
        SimpleDateFormat matter = new SimpleDateFormat("dd/MM/yyyy");
        return matter.format(curr.getTime());
    }

    /**
     * 获取当前星期的前几周或者后几周的日期
     * 正数获取后面几周的时间
     * 负数获取前面几周的时间
     */
    public static String getIntervalWeek(int intervalWeek) {
        Calendar curr = Calendar.getInstance();
        curr.setTime(new Date());
        curr.add(Calendar.WEEK_OF_MONTH, intervalWeek);
        SimpleDateFormat matter = new SimpleDateFormat("dd/MM/yyyy");
        return matter.format(curr.getTime());
    }

    /**
     * 获取当前月份的前几月或者后几月的日期
     * 正数获取后面几月的时间
     * 负数获取前面几月的时间
     */
    public static String getIntervalMonth(int intervalMonth) {
        Calendar curr = Calendar.getInstance();
        curr.setTime(new Date());
        // The day of month is kept where it exists and otherwise clamped to the last day of the
        // target month.
        curr.add(Calendar.MONTH, intervalMonth);
        SimpleDateFormat matter = new SimpleDateFormat("dd/MM/yyyy");
        return matter.format(curr.getTime());
    }

    /**
     * 获取当前年份的前几年或者后几年的日期
     * 正数获取后面几年的时间
     * 负数获取前面几年的时间
     */
    public static String getIntervalYear(int intervalYear) {
        Calendar curr = Calendar.getInstance();
        curr.setTime(new Date());
        curr.add(Calendar.YEAR, intervalYear);
        SimpleDateFormat matter = new SimpleDateFormat("dd/MM/yyyy");
        return matter.format(curr.getTime());
    }

    /**
     * 按 yyyy-MM-dd kk:mm:ss 格式重新格式化时间
     */
    public static String convertDateFromChina(String chinaDate) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        // Parsing and then formatting normalizes the text: single-digit fields come back
        // zero-padded, and with kk an hour of 0 prints as 24.
        String chinaTime = simpleDateFormat.format(simpleDateFormat.parse(chinaDate));
        return chinaTime;
    }

    /**
     * 将东八区转换成本地时间
     *
     * @param dateString dd/MM/yyyy
     */
    public static String convertDateFromChinaTwo(String dateString) throws ParseException {

        TimeZone europeaftsimple = TimeZone.getDefault();
        TimeZone chinasimple = TimeZone.getTimeZone("GMT+8:00");

        //使用getOffset而非getRawOffset，以包含本地夏令时
        int hour = europeaftsimple.getOffset(System.currentTimeMillis()) - chinasimple.getRawOffset();
        // Integer division drops any fraction, so a +5:30 zone gives -2.5 h and shifts by only -2.
        int hours = hour / (60 * 60 * 1000);

        Date UTCDate2 = new SimpleDateFormat("dd/MM/yyyy").parse(dateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(UTCDate2);
        // The parsed date is local midnight, so any negative shift lands on the day before. A zone
        // at UTC+2 gives 2 - 8 = -6 hours, moving to 18:00 of the previous day; zones at or east
        // of GMT+8 keep the same date.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        SimpleDateFormat chinaform = new SimpleDateFormat("dd/MM/yyyy");
        String chinaTimes = chinaform.format(calendar.getTime());
        return chinaTimes;
    }


    /**
     * 判断是否是当天时间
     *
     * @param ondate yyyy-MM-dd
     */
    public static boolean judgeDate(String ondate) {

        // Null or dashless input gives false. Otherwise three numeric parts are needed: fewer
        // parts throw ArrayIndexOutOfBoundsException, and a day part followed by a time makes
        // parseInt throw NumberFormatException.
        if (null != ondate && ondate.contains("-")) {

            String[] ondateArray = ondate.split("-");
            int year = Integer.parseInt(ondateArray[0]);
            int month = Integer.parseInt(ondateArray[1]);
            int day = Integer.parseInt(ondateArray[2]);

            String currentDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String[] currentDateArray = currentDateString.split("-");
            int currentYear = Integer.parseInt(currentDateArray[0]);
            int currentMonth = Integer.parseInt(currentDateArray[1]);
            int currentDay = Integer.parseInt(currentDateArray[2]);

            // The parts are compared as ints, so unpadded month or day values still match today.
            if (year == currentYear && month == currentMonth && day == currentDay) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 时间戳转换成格式时间
     */
    public static String timetodate(String times) {
        Calendar cd = Calendar.getInstance();
        // The string must be a decimal millisecond count, otherwise Long.valueOf throws
        // NumberFormatException.
        cd.setTimeInMillis(Long.valueOf(times));

        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cd.getTime());
        return date;
    }

    /**
     * 时间戳转换成字符窜
     */
    public static String getDateToString(long time) {
        String whatTime = "";
        Date d = new Date(time);
        int yearCut = Integer.valueOf(new SimpleDateFormat("yyyy").format(d));
        // The D pattern gives the day of the year, 1 to 366, which is compared to tell calendar
        // days apart.
        int dayCut = Integer.valueOf(new SimpleDateFormat("D").format(d));
        Date now = new Date(System.currentTimeMillis());
        int yearNow = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        int dayNow = Integer.valueOf(new SimpleDateFormat("D").format(now));

        if (yearNow - yearCut == 1) {
            boolean isLeap = (yearCut % 4 == 0 && yearCut % 100 != 0) || (yearCut % 400 == 0);
            int yearDays = isLeap ? 366 : 365;

            // Across a year end, only today being day 1 and the timestamp being the previous
            // year's last day (365, or 366 in a leap year) counts as yesterday.
            if (dayNow == 1 && dayCut == yearDays) {
                whatTime = "昨天";
            }
        } else if (yearNow == yearCut) {
            if (dayNow - dayCut == 1) {
                whatTime = "昨天";
            }

            // A timestamp later in the current year matches neither test, leaves the label empty
            // and gets the full date.
            if (dayNow - dayCut == 0) {
                whatTime = "今天";
            }
        }

        if (TextUtils.isEmpty(whatTime)) {
            whatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
        } else {
            // Labelled results keep only the time, such as "今天 09:30"; all others show yyyy-MM-dd
            // HH:mm.
            whatTime = whatTime + " " + new SimpleDateFormat("HH:mm").format(d);
        }
        return whatTime;
    }
}
