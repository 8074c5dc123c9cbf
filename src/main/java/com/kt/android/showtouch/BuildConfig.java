package com.kt.android.showtouch;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
