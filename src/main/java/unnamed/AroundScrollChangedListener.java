package unnamed;

import android.view.ViewTreeObserver;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

//onScrollChanged를 사용하기 위한 ViewTreeObserver.
public class AroundScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

	final AroundFragment fragment;
	public AroundScrollChangedListener(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The position is stored before the arrows are updated, and the update uses that stored value.
	 */
	@Override
	public void onScrollChanged() {
		
		// 현재 보여지는 화면의 x 좌표.
		AroundFragment.setScrollPosition(fragment, AroundFragment.getScrollView(fragment).getScrollX());
		// 현재 보여지는 화면에 대해 양 옆 화살표 보여질 것인지 갱신함.
		AroundFragment.updateArrowVisibilityFor(fragment, AroundFragment.getScrollPosition(fragment));
	}
}
