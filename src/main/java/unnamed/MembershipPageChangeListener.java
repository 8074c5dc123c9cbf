/*
 * Records the selected membership page in the static CardMemberShipFragment.currentPage. Scroll
 * offsets and scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;

/**
 * 멤버십 페이지 변경 리스너
 *
 */
public class MembershipPageChangeListener implements ViewPager.OnPageChangeListener {
	/*
	 * Attribute
	 */
	final CardMemberShipFragment fragment;
	public MembershipPageChangeListener(CardMemberShipFragment fragment){ this.fragment = fragment; }
	
	/*
	 * Implement Method
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * currentPage is static, so the last selected page is shared by every fragment instance rather
	 * than kept per fragment.
	 */
	@Override
	public void onPageSelected(int position) {
		//페이징 된 페이지 저장
		CardMemberShipFragment.currentPage = position;
    }
}
