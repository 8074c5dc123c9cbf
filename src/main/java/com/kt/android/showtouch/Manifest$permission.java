package com.kt.android.showtouch;
