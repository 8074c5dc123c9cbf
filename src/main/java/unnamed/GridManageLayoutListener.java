/*
 * Pre-draw listener that removes itself on its first call and returns false, so the first pending
 * frame is cancelled and later frames draw normally.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.kt.android.showtouch.fragment.mobilecard.GridMobileCardManageFragment;

public class GridManageLayoutListener implements ViewTreeObserver.OnPreDrawListener {
	final GridMobileCardManageFragment fragment;

	public GridManageLayoutListener(final GridMobileCardManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		fragment.gridView.getViewTreeObserver().removeOnPreDrawListener(this);
		int b = fragment.gridView.getHeight() / 2;

		return false;
	}
}
