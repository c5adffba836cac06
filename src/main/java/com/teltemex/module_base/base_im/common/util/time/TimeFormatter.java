package com.teltemex.module_base.base_im.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time text for lists: 刚刚, N分钟前, N小时前 within the day, 昨天, then the date.
 */
public class TimeFormatter {

    /**
     * @param time     milliseconds since the epoch
     * @param withTime whether the hour and minute follow 昨天 and the date
     */
    public static String format(long time, boolean withTime) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        String clock = withTime ? new SimpleDateFormat(" HH:mm", Locale.CHINA).format(new Date(time)) : "";
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (time >= dayStart && diff >= 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (time >= dayStart - 24 * 60 * 60 * 1000L && time < dayStart) {
            return "昨天" + clock;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time)) + clock;
    }
}
