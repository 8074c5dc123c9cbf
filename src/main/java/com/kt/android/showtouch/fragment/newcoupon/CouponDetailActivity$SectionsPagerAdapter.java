/*
 * Supplies the image pages of the coupon detail ViewPager from the owning fragment's branch image
 * URLs. getCount reads the URL array length and getItem builds one picture fragment per URL,
 * passing along the owner's request queue, image loader and category. Page titles are blank.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kt.android.showtouch.fragment.newaround.ArouondDetailPictureFragment;
import com.rcm.android.util.Log;

public class CouponDetailActivity$SectionsPagerAdapter extends FragmentPagerAdapter {

	final CouponDetailActivity activity;
	
	public CouponDetailActivity$SectionsPagerAdapter(CouponDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}
	
	@Override
	public Fragment getItem(int position) {

	   return ArouondDetailPictureFragment.newInstance(activity.mycean.branch_info.image_url[position],activity.mRequestQueue,
			   activity.mImageLoader, activity.category);
	}
	@Override
	public int getCount() {
		int ret = 0;
		// Any exception here, such as a null branch_info or image_url, is logged and yields 0
		// pages.
		try{
			ret = activity.mycean.branch_info.image_url.length;
		}catch(Exception e){
			Log.e(CouponDetailActivity.getLogTag(),"[SectionsPagerAdapter][getCount] Exception "+e);
		}
	   return ret;
	}

}
