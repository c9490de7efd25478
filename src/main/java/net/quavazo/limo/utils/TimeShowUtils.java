/*
 * Formats a timestamp given in seconds as a Chinese relative-time label in minutes, hours or days.
 */
package net.quavazo.limo.utils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

/**
 * 将时间戳转换为相对时间显示
 */
public class TimeShowUtils {

    public static String parseTime2Show(long time) {
        // The seconds are turned into milliseconds, and the span comes back in whole seconds. Its
        // absolute value is used, so future times read as past.
        long timeSpanByNow = TimeUtils.getTimeSpanByNow(time * 1000, TimeConstants.SEC);
        timeSpanByNow = Math.abs(timeSpanByNow);
        String timeString = "";
        // Thresholds are inclusive and division truncates: 60 s is "just now", 3599 s gives 59
        // minutes, and 90000 s gives 1 day.
        if (timeSpanByNow <= 60) {
            timeString = "刚刚";
        } else if (timeSpanByNow <= 60 * 60) {
            timeString = timeSpanByNow / 60 + "分钟前";
        } else if (timeSpanByNow <= 24 * 60 * 60) {
            timeString = timeSpanByNow / (60 * 60) + "小时前";
        } else {
            timeString = timeSpanByNow / (24 * 60 * 60) + "天前";
        }
        return timeString;
    }
}
