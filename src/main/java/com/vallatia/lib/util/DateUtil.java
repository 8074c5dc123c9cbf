package com.vallatia.lib.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 로그용 시각 표시
 */
public class DateUtil {

    private DateUtil() {
    }

    public static String formatTime(long timeMillis, TimeUnitKind unit) {
        return new SimpleDateFormat(unit.getPattern(), Locale.KOREA).format(timeMillis);
    }
}
