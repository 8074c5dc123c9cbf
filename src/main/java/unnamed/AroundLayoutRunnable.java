/*
 * Shows the stamp layout (both flags true) when the my-shop list has more than five entries, and
 * hides it otherwise, including when the list is null.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

public class AroundLayoutRunnable implements Runnable {
	
	final AroundFragment fragment;
	
	public AroundLayoutRunnable(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// For example, six shops show the layout and exactly five hide it.
		if(fragment.myShopMainBean.my_shop_list != null && fragment.myShopMainBean.my_shop_list.size() > 5) {
			AroundFragment.setStampLayoutVisibility(fragment, true, true);
		} else {
			AroundFragment.setStampLayoutVisibility(fragment, false, false);
		}
	}
}
