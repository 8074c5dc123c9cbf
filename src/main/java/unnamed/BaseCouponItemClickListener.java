/*
 * Forwards a tap on a coupon row to the fragment's own onClick with only the row position. The
 * view and row id are not passed on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;

/**
 * 쿠폰 아이템 클릭 리스너
 */
public class BaseCouponItemClickListener implements AdapterView.OnItemClickListener {

	/*
	 * Attribute
	 */
	final BaseCouponFragment fragment;

	/*
	 * Constructor
	 */
	public BaseCouponItemClickListener(final BaseCouponFragment fragment){
		
		this.fragment = fragment;
	}
	
	
	
	/*
	 * Override Method
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		// The position is passed unchanged, so the fragment must index its data in the same order
		// the adapter shows it.
		fragment.onClick(position);
	}
}
