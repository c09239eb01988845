/*
 * Converts between the current time and the int-seconds timestamps used here, and formats such a
 * timestamp as text in the default time zone.
 */
package com.oct.ga.comm;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatetimeUtil {

    /**
     * @return 当前时间，单位秒
     */
    public static int currentTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * @return yy-MM-dd HH:mm，14个字符
     */
    public static String time2Str(int timestamp) {
        // Multiplying by the long 1000L widens before multiplying, so seconds become milliseconds
        // without int overflow.
        return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(timestamp * 1000L));
    }
}
