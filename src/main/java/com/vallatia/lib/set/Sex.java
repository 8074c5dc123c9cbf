/*
 * Defines sex targets as the two high bits of a byte, with ALL setting both.
 */
package com.vallatia.lib.set;

public enum Sex {
    MAN(128),
    WOMAN(64),
    ALL(192);

    private int value = 0;

    Sex(int v) {
        value = v;
    }

    /**
     * Unknown numbers map to ALL, not only 192.
     */
    public static Sex valueOf(int value) {
        Sex sex;
        switch (value) {
            case 128:
                sex = Sex.MAN;
                break;
            case 64:
                sex = Sex.WOMAN;
                break;
            case 192:
            default:
                sex = Sex.ALL;
                break;
        }
        return sex;
    }

    public int getValue() {
        return this.value;
    }
}
