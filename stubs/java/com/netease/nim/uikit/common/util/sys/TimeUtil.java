// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Two digits, for minutes and seconds. */
    public static String unitFormat(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String getDateString2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The time of day for today, "昨天" plus the time for yesterday, the date before that. */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && days == 0) {
            return time;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && days == 1) {
            return abbreviate ? "昨天" : "昨天 " + time;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        return abbreviate ? date : date + " " + time;
    }
}
