/*
 * Page adapter for the hot clip popup that builds one page per clip, reading the clip list, image
 * loader and bean from its owning popup. The page count is fixed by the constructor's count, so it
 * must match the clip list size. getItem stores each new page in fragments so the owner can reach
 * it by index, and a slot stays null until its page has been created.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kt.android.showtouch.fragment.newaround.AroundHotClipFragment;

public class MocaPopupHotClip$SectionsPagerAdapter extends FragmentPagerAdapter {
	final MocaPopupHotClip owner;
	AroundHotClipFragment[] fragments = null;

	public MocaPopupHotClip$SectionsPagerAdapter(MocaPopupHotClip popup, FragmentManager fm, int count) {
		super(fm);
		this.owner = popup;
		
		fragments = new AroundHotClipFragment[count];
	}

	@Override
	public Fragment getItem(int position) {
		fragments[position] = AroundHotClipFragment.newInstance(owner.clipBean.clip_list.get(position), owner.mImageLoader, owner.clipBean);
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return "";
		}
		return "";
	}
}
