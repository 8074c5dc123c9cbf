package com.kt.android.showtouch.fragment.menu;

/**
 * In the subclasses DISTANCE maps to server sort key "d" and NAME to "n".
 */
public enum StampBaseListFragment$SORT_TYPE {
        DISTANCE,
        NAME,
    }
