package com.vallatia.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 날짜 변환 (게이트웨이 날짜 문자열은 yyyyMMddHHmmss 또는 yyyyMMddHHmm).
 */
public class GatewayDateUtils {

    private GatewayDateUtils() {
    }

    /**
     * 형식이 맞지 않으면 0.
     */
    public static long parseDateTime(String dateTime) {
        String pattern = dateTime.length() >= 14 ? "yyyyMMddHHmmss" : "yyyyMMddHHmm";
        try {
            return new SimpleDateFormat(pattern, Locale.KOREA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 시각을 HHMM 정수로 돌려준다. 13:05 는 1305.
     */
    public static int getHourMinute(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
    }
}
