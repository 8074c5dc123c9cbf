/*
 * Defines age-group targets as single bits, from AGE10 as 32 down to AGE60 as 1, so they fit the
 * low six bits of a combined target value; ALL is 63, with every one of those bits set.
 */
package com.vallatia.lib.set;

public enum Age {
    AGE10(32),
    AGE20(16),
    AGE30(8),
    AGE40(4),
    AGE50(2),
    AGE60(1),
    ALL(63);

    private int value = 0;

    Age(int value) {
        this.value = value;
    }

    /**
     * Maps only exact single-bit values back. Any other number, such as 0 or a combined 48, yields
     * ALL.
     */
    public static Age valueOf(int value) {
        Age age;
        switch (value) {
            case 32:
                age = Age.AGE10;
                break;
            case 16:
                age = Age.AGE20;
                break;
            case 8:
                age = Age.AGE30;
                break;
            case 4:
                age = Age.AGE40;
                break;
            case 2:
                age = Age.AGE50;
                break;
            case 1:
                age = Age.AGE60;
                break;
            default:
                age = Age.ALL;
                break;
        }
        return age;
    }

    public int getValue() {
        return this.value;
    }
}
