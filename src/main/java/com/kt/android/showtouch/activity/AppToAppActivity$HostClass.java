package com.kt.android.showtouch.activity;
