package com.kt.android.showtouch.view;

// Notifies listeners whenever the keyboard is hidden or shown
public interface MocaBenefitCalendarRelativeLayout$IKeyboardChanged {
	/**
	 * Shown fires when the layout gets shorter, hidden when it gets taller.
	 */
	void onKeyboardShown();
	void onKeyboardHidden();
}
