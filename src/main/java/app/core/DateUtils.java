/*
 * Formats a millisecond timestamp as a year-month-day string in the device's default time zone.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatDate(long timeStamp){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(timeStamp));
        return date;
    }
}
