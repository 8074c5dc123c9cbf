/*
 * Handles a tap on a mobile gift item. It stores the item's id as the fragment's gift id, then
 * branches. A customer whose decrypted id is "NEW" goes to FLAG 1, and the hosting activity is
 * finished. Anyone else opens the gift purchase screen (FLAG 18), and then the gift request is
 * sent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponMembGiftClickListener implements AdapterView.OnItemClickListener {
	final CouponMembFragment fragment;

	public CouponMembGiftClickListener(CouponMembFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Log.d("CouponBrandFragment", "membListener : " + position);
			BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent
					.getAdapter()).getItem(position);
			Log.d("CouponBrandFragment", bean.getId());

			// The gift id is stored before the branch, so it is set even when the NEW path is
			// taken.
			CouponMembFragment.setGiftId(fragment, bean.getId());
			
			// A null CUST_ID short-circuits the check, which sends the user to the purchase screen
			// instead of the NEW screen.
			if (CouponMembFragment.getConstants(fragment).CUST_ID != null
					&& AES256Cipher.getAesMsg(CouponMembFragment.getConstants(fragment).CUST_ID).equals("NEW")) {
				Intent ia = new Intent(CouponMembFragment.fetchActivity(fragment), MocaActivity.class);
				ia.putExtra("FLAG", 1);
				fragment.startActivity(ia);
				// Finishing the hosting activity after starting FLAG 1 takes it off the back
				// stack.
				fragment.getActivity().finish();
			} else {
				Intent i = new Intent(CouponMembFragment.fetchActivity(fragment), MocaActivity.class);
				i.putExtra("FLAG", 18);
				i.putExtra("DUMMY", bean.getDummy());

				// Dummy values 1 to 3 pick a title, and any other value sends no TITLE extra. A
				// null dummy also sends no TITLE extra.
				if ("1".equals(bean.getDummy())) {
					i.putExtra("TITLE", "롯데모바일상품권 구매하기");
				} else if ("2".equals(bean.getDummy())) {
					i.putExtra("TITLE", "현대모바일상품권 구매하기");
				} else if ("3".equals(bean.getDummy())) {
					i.putExtra("TITLE", "홈플러스모바일상품권 구매하기");
				}

				Log.d("CouponBrandFragment", "bean.getDummy() : " + bean.getDummy());

				// The purchase URL is read from the shared constants object rather than from the
				// item.
				i.putExtra("URL", CouponMembFragment.getConstants(fragment).giftBuyUrl);
				CouponMembFragment.fetchActivity(fragment).startActivity(i);

				// requestGift runs after the purchase screen has been started, and it runs only on
				// this non-NEW path.
				CouponMembFragment.requestGift(fragment);
			}
		} catch (Exception e) {
			// error
			Log.d("CouponBrandFragment", "membListener error : " + e);
		}
	}

}
