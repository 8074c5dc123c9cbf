/*
 * Handles a tap on a mobile gift item. A customer whose decrypted id is "NEW" goes to MocaActivity
 * with FLAG 1. Anyone else opens FLAG 20 with the item's id and its name as the title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMobileGiftFragment;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponMobileGiftItemClickListener implements AdapterView.OnItemClickListener {
	final CouponMobileGiftFragment fragment;

	public CouponMobileGiftItemClickListener(CouponMobileGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 선물 클릭

		try {
			// NEW customers go to FLAG 1 before the item is read. A null CUST_ID or item throws
			// and the click is dropped with the exception logged.
			if (AES256Cipher.getAesMsg(CouponMobileGiftFragment.getSharedConstantsOf(fragment).CUST_ID)
					.equals("NEW")) {
				Intent i = new Intent(CouponMobileGiftFragment.getActivityOf(fragment),
						MocaActivity.class);
				i.putExtra("FLAG", 1);
				// This branch starts the activity from the fragment's activity, while the other
				// branch starts it from the fragment.
				CouponMobileGiftFragment.getActivityOf(fragment).startActivity(i);
			} else {
				Log.d("CouponMobileGiftFragment", "brandListener : " + position);
				BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent
						.getAdapter()).getItem(position);
				Log.d("CouponMobileGiftFragment", bean.getId());

				Intent i = new Intent(CouponMobileGiftFragment.getActivityOf(fragment),
						MocaActivity.class);

				i.putExtra("ID", bean.getId());
				i.putExtra("TITLE", bean.getName());
				// FLAG 20 is sent here without the INFO_TYPE extra that the membership item
				// listener adds.
				i.putExtra("FLAG", 20);
				fragment.startActivity(i);
			}
		} catch (Exception e) {
			// error
			Log.d("CouponMobileGiftFragment", "onItemClick error : " + e);
		}
	}
}
