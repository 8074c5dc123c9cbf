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

/**
 * 모바일 상품권 칸을 누르면: 비회원(NEW)은 가입(FLAG 1)으로, 회원은 상품권 구매 페이지(FLAG 18)를 연 뒤 상품권 등록을 요청한다.
 */
public class GiftAuthClickListener implements AdapterView.OnItemClickListener {
	final CouponMobileGiftFragment fragment;

	public GiftAuthClickListener(CouponMobileGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent.getAdapter()).getItem(position);
			Log.d("CouponMobileGiftFragment", "giftListener : " + bean.getId());
			CouponMobileGiftFragment.setGiftIdOf(fragment, bean.getId());

			if (AES256Cipher.getAesMsg(CouponMobileGiftFragment.getSharedConstantsOf(fragment).CUST_ID).equals("NEW")) {
				Intent ia = new Intent(CouponMobileGiftFragment.getActivityOf(fragment), MocaActivity.class);
				ia.putExtra("FLAG", 1);
				fragment.startActivity(ia);
			} else {
				Intent i = new Intent(CouponMobileGiftFragment.getActivityOf(fragment), MocaActivity.class);
				i.putExtra("FLAG", 18);
				i.putExtra("DUMMY", bean.getDummy());
				i.putExtra("TITLE", bean.getName());
				i.putExtra("URL", CouponMobileGiftFragment.getSharedConstantsOf(fragment).giftBuyUrl);
				fragment.startActivity(i);

				CouponMobileGiftFragment.requestMobileGiftOf(fragment);
			}
		} catch (Exception e) {
			Log.e("CouponMobileGiftFragment", "[onItemClick] Exception " + e);
		}
	}
}
