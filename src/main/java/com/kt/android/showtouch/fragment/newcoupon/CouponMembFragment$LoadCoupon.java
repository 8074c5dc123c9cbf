/*
 * Builds coupon-brand grid entries from the local coupon database on a background thread and hands
 * them to the owning fragment's handler. Each brand from getBrandCpn is looked up by its brand id,
 * and only brands with at least one coupon get an entry. Any exception is logged and the adapter
 * is closed in finally. The list gathered so far is still sent.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.AsyncTask;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.bean.BrandCpnListBean;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class CouponMembFragment$LoadCoupon extends AsyncTask<Void, Void, Void>
{
	/**
	 * Owning fragment; it supplies the Context for the database adapter and the handler that
	 * receives the finished list.
	 */
	final CouponMembFragment fragment;
	
	public CouponMembFragment$LoadCoupon(CouponMembFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	protected Void doInBackground(Void... params) {
		
		CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(fragment.getActivity());
		ArrayList<BasicListAdapterBean> displayGrid = new ArrayList<BasicListAdapterBean>();
		
		try
		{
			cpnDbAdapter.open();
			
			ArrayList<BrandCpnListBean> membList = cpnDbAdapter.getBrandCpn();
			
			Log.d("CouponBrandFragment", "membList size : " + membList.size());
			 
			if (membList != null && membList.size() > 0)
			{
				int numMemb = membList.size();
				
				for (int i = 0; i < numMemb; ++i)
				{
					int count = 0;
					
					BasicListAdapterBean basicListAdapterBean = new BasicListAdapterBean();
					
					// One extra query per brand; the size of its result becomes the coupon count
					// shown on the entry.
					ArrayList<CpnListBean> brandCpn = cpnDbAdapter.getByBrandId(membList.get(i).getCpn_brand_id());
					Log.d("CouponBrandFragment", "brand_id : " + membList.get(i).getCpn_brand_id());
					count = brandCpn.size();
					
					Log.d("CouponBrandFragment", "count : " + count);
					
					basicListAdapterBean.setId(membList.get(i).getCpn_brand_id());
					basicListAdapterBean.setCpnCount(count);
					basicListAdapterBean.setImgHost(membList.get(i).getM_host());
					basicListAdapterBean.setImgUrl(membList.get(i).getM_url());	
					basicListAdapterBean.setType(BasicListAdapterBean.Type.COUPON_BRAND);
					basicListAdapterBean.setName(membList.get(i).getCpn_brand_nm());
					
					// With 3 coupons the title is the first coupon's name and the subtitle reads 외
					// 2종; with 1 coupon only the title is set; a brand with 0 coupons is left out.
					if (count > 1)
					{
						basicListAdapterBean.setTitle(brandCpn.get(0).getName());
						basicListAdapterBean.setSubTitle("외 " + String.valueOf(count - 1) + "종");
						displayGrid.add(basicListAdapterBean);
					}
					else
					{
						if (count > 0)
						{
							basicListAdapterBean.setTitle(brandCpn.get(0).getName());
							displayGrid.add(basicListAdapterBean);
						}
					}
						
					
					
				}
			}
		}
		catch (Exception e)
		{
			Log.e("CouponBrandFragment", "[getDisplayGrid] Exception " + e);
		}
		finally
		{
			cpnDbAdapter.close();
		}
		
		// what 0 marks this list as built from the local database, while initList in the fragment
		// sends what 1.
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = displayGrid;
		fragment.handler.sendMessage(msg);
		
	
		return null;
	}

}
