package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMobileGiftFragment;
import com.rcm.android.util.Log;

/**
 * 보유 모바일 상품권 목록의 행을 누르면 그 상품권의 상세(FLAG 43)를 연다.
 */
public class CouponGiftListClickListener implements AdapterView.OnItemClickListener {
	final CouponMobileGiftFragment fragment;

	public CouponGiftListClickListener(CouponMobileGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent.getAdapter()).getItem(position);
			Intent i = new Intent(CouponMobileGiftFragment.getActivityOf(fragment), MocaActivity.class);
			i.putExtra("ID", bean.getId());
			i.putExtra("TITLE", bean.getName());
			i.putExtra("IMGHOST", bean.getImgHost());
			i.putExtra("IMGURL", bean.getImgUrl());
			i.putExtra("FLAG", 43);
			fragment.startActivity(i);
		} catch (Exception e) {
			Log.e("CouponMobileGiftFragment", "[onItemClick] Exception " + e);
		}
	}
}
