package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.kt.android.showtouch.fragment.mobilecard.GridMobileCardFragment;

// 그리드 레이아웃 측정(그리드 뷰의 중간위치를 구하기 위함)
public class GridCardLayoutListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
	final GridMobileCardFragment fragment;

	public GridCardLayoutListener(final GridMobileCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		// One-shot: removed on the first pre-draw, when the grid height is known.
		fragment.gridView.getViewTreeObserver().removeOnPreDrawListener(this);
		// Half the height, e.g. 800 px gives 400.
		final int b = fragment.gridView.getHeight() / 2;
		if ( fragment.cardFragment != null ) fragment.cardFragment.setArrowHight(b);
		// false skips this frame's draw.
		return false;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
	}

	// Attached, the grid's listener sits on the window's observer; a grid that leaves the window
	// before its first pre-draw (its page replaced) takes it off there, or it would cancel every frame.
	@Override
	public void onViewDetachedFromWindow(View v) {
		v.getViewTreeObserver().removeOnPreDrawListener(this);
	}
}
