package com.kt.android.showtouch.manager;

/**
 * Holder type with no members of its own; the response listener interface is declared under this
 * name.
 */
public class MocaInterface {
}
