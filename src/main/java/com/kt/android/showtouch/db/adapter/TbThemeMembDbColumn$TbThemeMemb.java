package com.kt.android.showtouch.db.adapter;
