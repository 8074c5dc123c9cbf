/*
 * Stand-in for SlidingMenu's CustomViewAbove (com.jeremyfeinstein.slidingmenu, not served by any
 * registry; own small code): the frame that holds the content and slides aside to show the menu.
 * Page 0 is the menu open, 1 the content, 2 the secondary menu open.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ChildrenEnablePageListener;

public class CustomViewAbove extends FrameLayout {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);
	}

	public static class SimpleOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}

	interface OnSettledListener {
		void onSettled(int position);
	}

	private static final int DURATION = 250;

	private View content;
	private CustomViewBehind viewBehind;
	private int currentItem = 1;
	private ValueAnimator animator;
	private final OnPageChangeListener internalPageListener = new ChildrenEnablePageListener(this);
	private OnPageChangeListener pageListener;
	private OnSettledListener settledListener;

	public CustomViewAbove(Context context) {
		super(context);
	}

	/** The behind view whose children follow the open state. */
	public static CustomViewBehind a(CustomViewAbove above) {
		return above.viewBehind;
	}

	void setCustomViewBehind(CustomViewBehind behind) {
		this.viewBehind = behind;
	}

	void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	void setOnSettledListener(OnSettledListener listener) {
		this.settledListener = listener;
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getContent() {
		return content;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Where the content stands for a page: right of the menu, home, or left of the secondary menu. */
	private float targetFor(int item) {
		if (item == 0) {
			return viewBehind.getMenuWidth();
		} else if (item == 2) {
			return -viewBehind.getSecondaryMenuWidth();
		}
		return 0f;
	}

	/** The share of the menu that shows, 0 closed to 1 open. */
	float getPercentOpen() {
		float width = getTranslationX() >= 0 ? viewBehind.getMenuWidth() : viewBehind.getSecondaryMenuWidth();
		return width <= 0 ? 0f : Math.min(1f, Math.abs(getTranslationX()) / width);
	}

	public void setCurrentItem(final int item, boolean animate) {
		if (item == 2 && viewBehind.getSecondaryMenu() == null) {
			return;
		}
		final float target = targetFor(item);
		if (item == currentItem && animator == null && getTranslationX() == target) {
			// Already there: nothing moves and no listener is told.
			return;
		}
		if (item != currentItem) {
			currentItem = item;
			internalPageListener.onPageSelected(item);
			if (pageListener != null) {
				pageListener.onPageSelected(item);
			}
		}
		if (animator != null) {
			animator.cancel();
		}
		if (!animate || getTranslationX() == target) {
			scrollTo(target);
			settle(item);
			return;
		}
		animator = ValueAnimator.ofFloat(getTranslationX(), target);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				scrollTo((Float) a.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean canceled;

			@Override
			public void onAnimationCancel(Animator a) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator a) {
				if (!canceled) {
					settle(item);
				}
			}
		});
		animator.start();
	}

	private void scrollTo(float x) {
		setTranslationX(x);
		int width = getWidth();
		if (pageListener != null && width > 0) {
			pageListener.onPageScrolled(x > 0 ? 0 : 1, 1f - Math.abs(x) / width, (int) Math.abs(x));
		}
		if (getParent() instanceof View) {
			((View) getParent()).invalidate();
		}
	}

	/** Puts the content back where its page stands, after the sizes changed. */
	void relayout() {
		if (animator == null) {
			setTranslationX(targetFor(currentItem));
		}
	}

	private void settle(int item) {
		animator = null;
		if (settledListener != null) {
			settledListener.onSettled(item);
		}
	}
}
