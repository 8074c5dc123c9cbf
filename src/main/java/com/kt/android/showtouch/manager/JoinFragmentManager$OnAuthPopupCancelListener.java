package com.kt.android.showtouch.manager;

/**
 * Only one is held at a time, in a static field of JoinFragmentManager.
 */
public interface JoinFragmentManager$OnAuthPopupCancelListener {
    public void onAuthPopupCancel();
}
