package com.kt.android.showtouch.manager;

/**
 * onShowDialog calls onAlreadyFullMember when the user is already a full member.
 */
public interface JoinFragmentManager$OnGotoFragmentListener {
    public void onAlreadyFullMember();
    public void onNextFragmentAfterAuth();
}
