/*
 * Holds a sex and an age target and packs them into one int, with sex in the top two bits of a
 * byte and age in the low six.
 */
package com.vallatia.lib.set;

public class ReceiveTarget {
    private Sex sex = Sex.ALL;
    private Age age = Age.ALL;
    public static final int REMOVE_SEX_MASK = 63;  // 0x3F(0011 1111)
    public static final int REMOVE_AGE_MASK = 192;  // 0xC0(1100 0000)

    public Age getAge() {
        return age;
    }

    /**
     * WOMAN (64) with AGE30 (8) gives 72, and the defaults give 192 | 63 = 255.
     */
    public int getInt() {
        return 0 | this.sex.getValue() | this.age.getValue();
    }

    public Sex getSex() {
        return sex;
    }

    public boolean hasData() {
        return age != Age.ALL || sex != Sex.ALL;
    }

    public void setAge(Age value) {
        age = value;
    }

    public void setSex(Sex value) {
        sex = value;
    }

    @Override
    public String toString() {
        return "성별=" + sex.name() + ", 나이=" + age.name();
    }
}
