/*
 * Builds the list of mobile gift cards on a background thread. It opens the gift database, reads
 * the main list, turns each row into a list bean of type GIFTCARD, and hands the result to the
 * owning fragment's handler as a message. The database is closed in the finally block. The message
 * is still sent when reading throws, and it then carries whatever beans were built before the
 * exception, possibly none.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.AsyncTask;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class CouponMobileGiftFragment$LoadCoupon extends AsyncTask<Void, Void, Void> {
	final CouponMobileGiftFragment fragment;

    public CouponMobileGiftFragment$LoadCoupon(CouponMobileGiftFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	protected Void doInBackground(Void... unused) {
			// The fragment's current activity is the database context, so the task has to run
			// while the fragment is attached.
			GiftDbAdapter giftDbAdapter = new GiftDbAdapter(fragment.getActivity());
			ArrayList<BasicListAdapterBean> beans = new ArrayList<BasicListAdapterBean>();
			
			try {
				giftDbAdapter.open();
				ArrayList<GiftListBean> membList;
				    membList = giftDbAdapter.getMobileGiftMainList();
				    Log.d("CouponMobileGiftFragment", "membList size : " + membList.size());
				
				if(membList != null && membList.size() > 0) {
					for(int i = 0, size = membList.size(); i < size; ++i) {
						BasicListAdapterBean bean = new BasicListAdapterBean();
						
						giftDbAdapter.getById(membList.get(i).getGift_id());

						Log.d("CouponMobileGiftFragment", "brand_id : " + membList.get(i).getGift_id());
						
						bean.setId(membList.get(i).getGift_id());
						bean.setName(membList.get(i).getName());
						bean.setImgChgDay(membList.get(i).getChg_day());

						bean.setImgHost(membList.get(i).getM_host());
						bean.setImgUrl(membList.get(i).getM_url());
						
						bean.setDescImgHost(membList.get(i).getD_host());
						bean.setDescImgUrl(membList.get(i).getD_url());
						// The main list index is kept as text in the dummy field.
						bean.setDummy(String.valueOf(membList.get(i).getMain_idx()));

						bean.setDesc1(membList.get(i).getInfo());

						bean.setType(BasicListAdapterBean.Type.GIFTCARD);
						
						
						beans.add(bean);
					}
				}
			}catch (Exception e){			Log.e("CouponMobileGiftFragment", "[getDisplayGrid] Exception " + e);
			}finally {
				giftDbAdapter.close();
			}
			// The handler receives message code 0 with the bean list as payload, and that list is
			// empty when there are no rows.
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = beans;
			this.fragment.handler.sendMessage(msg);
			
			
			return null;
	}
}
