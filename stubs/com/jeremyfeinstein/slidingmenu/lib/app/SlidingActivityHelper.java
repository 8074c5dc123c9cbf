/*
 * Stand-in for SlidingMenu's SlidingActivityHelper (com.jeremyfeinstein.slidingmenu, not served by
 * any registry; own small code): builds the activity's SlidingMenu and, after onCreate, puts the
 * activity's content (or, with the sliding action bar, the whole window) above the behind view.
 * The open state is kept across a restart and brought back through unnamed.ShowMenuRunnable.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import unnamed.ShowMenuRunnable;

public class SlidingActivityHelper {

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View viewAbove;
	private View viewBehind;
	private boolean onPostCreateCalled;
	private boolean enableSlide = true;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	/** The helper's menu. */
	public static SlidingMenu a(SlidingActivityHelper helper) {
		return helper.slidingMenu;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		if (viewBehind == null || viewAbove == null) {
			throw new IllegalStateException("Both setBehindContentView must be called in onCreate in addition to setContentView.");
		}
		onPostCreateCalled = true;
		ViewGroup host;
		View moving;
		if (enableSlide) {
			// The whole window slides, action bar included.
			host = (ViewGroup) activity.getWindow().getDecorView();
			moving = host.getChildAt(0);
		} else {
			host = (ViewGroup) activity.findViewById(android.R.id.content);
			moving = viewAbove;
			if (moving.getParent() != host) {
				moving = host.getChildAt(0);
			}
		}
		if (moving != null && moving.getParent() instanceof ViewGroup) {
			((ViewGroup) moving.getParent()).removeView(moving);
		}
		host.addView(slidingMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (moving != null) {
			slidingMenu.setContent(moving);
		}
		boolean open = false;
		boolean secondary = false;
		if (savedInstanceState != null) {
			open = savedInstanceState.getBoolean("SlidingActivityHelper.open");
			secondary = savedInstanceState.getBoolean("SlidingActivityHelper.secondary");
		}
		new android.os.Handler().post(new ShowMenuRunnable(this, open, secondary));
	}

	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
		if (onPostCreateCalled) {
			throw new IllegalStateException("enableSlidingActionBar must be called in onCreate.");
		}
		enableSlide = slidingActionBarEnabled;
	}

	public View findViewById(int id) {
		if (slidingMenu != null) {
			View v = slidingMenu.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return viewBehind != null ? viewBehind.findViewById(id) : null;
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("SlidingActivityHelper.open", slidingMenu.isMenuShowing());
		outState.putBoolean("SlidingActivityHelper.secondary", slidingMenu.isSecondaryMenuShowing());
	}

	public void registerAboveContentView(View v, LayoutParams params) {
		viewAbove = v;
	}

	public void setBehindContentView(View view, LayoutParams layoutParams) {
		viewBehind = view;
		slidingMenu.setMenu(viewBehind);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	/** Back closes an open menu first. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return false;
	}
}
