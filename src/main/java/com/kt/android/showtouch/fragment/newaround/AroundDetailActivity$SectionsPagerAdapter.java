/*
 * Builds one ArouondDetailPictureFragment per entry of basicBean.branch_info.image_url. Each page
 * shares the owning fragment's request queue, image loader and category, and getItem indexes that
 * array by page position.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rcm.android.util.Log;

public class AroundDetailActivity$SectionsPagerAdapter extends FragmentPagerAdapter {
	final AroundDetailActivity fragment;

	public AroundDetailActivity$SectionsPagerAdapter(AroundDetailActivity fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return ArouondDetailPictureFragment.newInstance(fragment.basicBean.branch_info.image_url[position], fragment.mRequestQueue,
				fragment.mImageLoader, fragment.category);
	}

	@Override
	public int getCount() {
		int length = 0;
		// Any exception while reading the array, such as a missing branch_info before data
		// arrives, is logged and the count stays 0, so the pager shows no pages.
		try {
			length = fragment.basicBean.branch_info.image_url.length;
		} catch (Exception e) {
			Log.e(AroundDetailActivity.getLogTag(), "[getCount] Exception " + e);
		}

		return length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}
}
