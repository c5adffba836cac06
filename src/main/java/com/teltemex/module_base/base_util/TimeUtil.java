package com.teltemex.module_base.base_util;

import com.teltemex.module_base.base_im.common.util.time.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Teen mode allows use from 06:00 until 22:00.
     */
    private static final int ALLOWED_START_HOUR = 6;
    private static final int ALLOWED_END_HOUR = 22;

    /**
     * @param time milliseconds since the epoch, shown as yyyy-MM-dd HH:mm
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Relative text for notices: 刚刚, N分钟前, 昨天 HH:mm, then the date.
     */
    public static String formatNotifyTime(long time) {
        return TimeFormatter.format(time, true);
    }

    /**
     * Month, day and clock, for history rows.
     */
    public static String formatHistoryTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static boolean isInAllowedTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= ALLOWED_START_HOUR && hour < ALLOWED_END_HOUR;
    }

    /**
     * Whether the time falls on today's date in the device time zone.
     */
    public static boolean isSameDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
