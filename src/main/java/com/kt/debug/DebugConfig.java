/*
 * Holds a single compile-time constant, DEBUG, fixed at true.
 */
package com.kt.debug;

public final class DebugConfig {
    public static final boolean DEBUG = true;
}
