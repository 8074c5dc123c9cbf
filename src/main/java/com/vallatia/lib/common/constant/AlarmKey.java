/*
 * Each constant wraps the literal key string that getValue returns; TYPE, KEY and MESSAGE use the
 * same strings as the APPAlarm constants.
 */
package com.vallatia.lib.common.constant;

/**
 *
 * <PRE>
 * 알람 수신시 사용될 키값을 정의한다.
 * </PRE>
 */
public enum AlarmKey {
    TYPE("Type"),
    KEY("Key"),
    MESSAGE("Message"),
    DEVICE_TAC("preTAC"),
    DEVICE_CELL_ID("preCellID");

    private final String value;

    AlarmKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
