/*
 * Handles a tap on a membership-coupon item. It reads the item's id, loads the matching coupon row
 * from the local coupon database, and picks a MocaActivity screen. A customer whose decrypted id
 * equals "NEW" goes to FLAG 1. Otherwise the coupon's my_yn value picks FLAG 21 or FLAG 22.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponMembCouponClickListener implements AdapterView.OnItemClickListener {
	final CouponMembFragment fragment;

	public CouponMembCouponClickListener(CouponMembFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Log.d("CouponBrandFragment", "couponListener : " + position);
			BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent
					.getAdapter()).getItem(position);
			
			Log.d("CouponBrandFragment", bean.getId());
			// The database is opened only for the single getById lookup and is closed right after
			// it.
			CpnDbAdapter dbAdapter = new CpnDbAdapter(fragment.getActivity());
			dbAdapter.open();
			CpnListBean couponData = dbAdapter.getById(bean.getId());
			dbAdapter.close();
				// The "NEW" check comes before couponData is used. This means a NEW customer goes
				// to FLAG 1 even when no coupon row was found.
				if (AES256Cipher.getAesMsg(CouponMembFragment.getUserConstants(fragment).CUST_ID).equals(
						"NEW")) {
					Intent i = new Intent(CouponMembFragment.fetchActivity(fragment), MocaActivity.class);
					i.putExtra("FLAG", 1);
					CouponMembFragment.fetchActivity(fragment).startActivity(i);
				} else {
					// my_yn equal to "Y" selects FLAG 21; a null value or any other value falls
					// through to FLAG 22.
					if (couponData.getMy_yn() != null
							&& couponData.getMy_yn().equals(
									"Y")) {
						Intent ia = new Intent(CouponMembFragment.fetchActivity(fragment),
								MocaActivity.class);
						ia.putExtra("ID", bean.getId());
						ia.putExtra("TITLE", bean.getName());
						ia.putExtra("FLAG", 21);
						fragment.startActivity(ia);
					} else {
						Intent i = new Intent(CouponMembFragment.fetchActivity(fragment), MocaActivity.class);
						i.putExtra("ID", bean.getId());
						i.putExtra("TITLE", bean.getName());
						
						i.putExtra("FLAG", 22);
						fragment.startActivity(i);
					}
				}
		} catch (Exception e) {
			// A missing row gives a null couponData, and a null decrypted id fails the "NEW"
			// compare. Either throws for a non-NEW path, and the error ends up here, logged, with
			// no screen started.
			Log.e("CouponBrandFragment", "[couponListener][onItemClick] Exception " + e);
		}
	}

}
