package com.kt.android.showtouch.adapter_new;
