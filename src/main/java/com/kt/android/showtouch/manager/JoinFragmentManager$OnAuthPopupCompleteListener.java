package com.kt.android.showtouch.manager;

/**
 * Held statically; a new onShowDialog call replaces the previous listener.
 */
public interface JoinFragmentManager$OnAuthPopupCompleteListener {
    public void onAuthPopupComplete();
}
