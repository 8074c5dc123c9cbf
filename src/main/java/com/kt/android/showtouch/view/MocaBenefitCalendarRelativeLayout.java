/*
 * Reports soft-keyboard changes by watching its own height from one measure pass to the next. A
 * drop in height tells the listeners the keyboard was shown, and a rise tells them it was hidden.
 * Listeners are kept in a list and are called in the order they were added.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MocaBenefitCalendarRelativeLayout extends RelativeLayout {

	public MocaBenefitCalendarRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MocaBenefitCalendarRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MocaBenefitCalendarRelativeLayout(Context context) {
		super(context);
	}

	/**
	 * Because this is a plain list, adding the same listener twice makes it get notified twice,
	 * and remove drops only the first copy.
	 */
	private ArrayList<IKeyboardChanged> keyboardListeners = new ArrayList<IKeyboardChanged>();

	public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListeners.add(listener);
	}

	public void removeKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListeners.remove(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// getHeight is the last laid-out height, compared before super.onMeasure: going from 1200
		// to 700 reports shown, 700 to 1200 reports hidden, and an equal height reports nothing.
		// On the first measure getHeight is 0, so any positive height reports hidden.
		if (this.getHeight() > height) {
			notifyKeyboardShown();
		} else if (this.getHeight() < height) {
			notifyKeyboardHidden();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void notifyKeyboardHidden() {
		for (IKeyboardChanged listener : keyboardListeners) {
			listener.onKeyboardHidden();
		}
	}

	private void notifyKeyboardShown() {
		for (IKeyboardChanged listener : keyboardListeners) {
			listener.onKeyboardShown();
		}
	}

	// Notifies listeners whenever the keyboard is hidden or shown
	public interface IKeyboardChanged {
		void onKeyboardShown();
		void onKeyboardHidden();
	}
}
