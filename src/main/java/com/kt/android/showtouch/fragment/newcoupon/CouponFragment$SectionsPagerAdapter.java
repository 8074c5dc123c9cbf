/*
 * Maps the parent's five tab positions to their page fragments and titles, in the same order in
 * both methods. Pages 0, 1 and 3 get the parent's request queue and image loader, page 2 gets a
 * Bundle with POSITION=COUPON, and page 4 gets nothing. getCount fixes the range at 0–4, so the
 * null returns are not reached by the pager.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopCouponFragment;

public class CouponFragment$SectionsPagerAdapter extends FragmentPagerAdapter {
		final CouponFragment fragment;

		public CouponFragment$SectionsPagerAdapter(CouponFragment fragment, FragmentManager fm) {
			super(fm);
			this.fragment = fragment;
		}
		
		@Override
		public Fragment getItem(int position) {
			switch(position) {
			case 0:
				// Reads the parent's fields when the pager first asks for the page, so they must
				// already be set by then.
				return CouponBrandFragment.newInstance(fragment.requestQueue, fragment.imageLoader);
			case 1:
				return CouponMembFragment.newInstance(fragment.requestQueue, fragment.imageLoader);
			case 2:
				Bundle b = new Bundle();
				b.putString("POSITION", "COUPON");
				return MocaMainGiftiShopCouponFragment.newInstance(b);
			case 3:
				return CouponAllFragment.newInstance(fragment.requestQueue, fragment.imageLoader);
			case 4:
				return CouponMobileGiftFragment.newInstance();
			}
			
			return null;
		}
		
		@Override
		public int getCount() {
			return 5;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			switch(position) {
			case 0:
				return "브랜드";
			case 1:
				return "멤버십";
			case 2:
				return "기프티쇼";
			case 3:
				return "지역별";
			case 4:
				return "상품권";
			}
			
			return null;
		}
	}
