package com.vallatia.lib.util;

/**
 * DateUtil.formatTime 의 표시 단위
 */
public enum TimeUnitKind {
    DAY("yyyy-MM-dd"),
    MIN("yyyy-MM-dd HH:mm"),
    SEC("yyyy-MM-dd HH:mm:ss");

    private final String pattern;

    TimeUnitKind(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
