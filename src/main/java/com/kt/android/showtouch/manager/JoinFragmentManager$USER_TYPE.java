package com.kt.android.showtouch.manager;

/**
 * These codes are matched against the "user_type" preference; isNotMember also treats empty as
 * NOT_MEMBER.
 */
public interface JoinFragmentManager$USER_TYPE{
    public static final String NOT_MEMBER = "N";
    public static final String ASSOCIATE_MEMBER = "U";
    public static final String FULL_MEMBER = "G";
}
