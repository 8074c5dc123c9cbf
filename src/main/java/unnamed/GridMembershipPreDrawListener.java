/*
 * Measures the grid once, just before its first draw, and tells the card fragment to place its
 * arrow at half the grid's height.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.kt.android.showtouch.fragment.newcard.GridMembershipFragment;

public class GridMembershipPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /*
     * Attribute
     */
    final GridMembershipFragment fragment;

    /*
     * Constructor
     */
    public GridMembershipPreDrawListener(final GridMembershipFragment fragment){ this.fragment = fragment; }

    /*
     * Implement Method
     */
    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run only once; otherwise it would run before every
        // frame.
        fragment.gridView.getViewTreeObserver().removeOnPreDrawListener(this);

        //멤버쉽 아이템 뷰가 차지하는 화면 높이 계산
        int memberShipItemHeight = fragment.gridView.getHeight();

        // For example, a 301 px tall grid gives an arrow height of 150, because integer division
        // drops the half pixel.
        int arrowHeight = memberShipItemHeight / 2;

        if(fragment.cardFragment != null) {
            //멤버쉽 아이템 화살표 위치 조정
            fragment.cardFragment.setArrowHight(arrowHeight);
        }
        return false;
    }
}
