/*
 * Declares native accessors backed by the ktusimdefinedata library, which the static block loads
 * once when the class is initialized. Three return byte arrays, one returns a string array, and
 * the rest return strings.
 */
package com.kt.ollehusim.data;

public class DataDefine {

    static {
        // Runs before any native method can be bound. If the library is absent, an
        // UnsatisfiedLinkError surfaces from class initialization.
        System.loadLibrary("ktusimdefinedata");
    }

    public native String[] ad();
    public native String ap();
    public native String au();
    public native String ba();
    public native String bfa();
    public native String bfp();
    public native String ca();
    public native String cas();
    public native String de();
    public native String dpa();
    public native byte[] dpp();
    public native String ka();
    public native String la();
    public native String oa();
    public native String ppa();
    public native byte[] sk();
    public native byte[] toa();
    public native String va();
    public native String wk();
    public native String wr();
    public native String zp();
    public native String getCard45Aid();
    public native String getCard46Aid();
}
