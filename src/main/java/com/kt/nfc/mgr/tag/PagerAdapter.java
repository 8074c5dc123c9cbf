/*
 * Supplies the pager's pages by alternating two fragment types, and builds a new fragment for
 * every requested position.
 */
package com.kt.nfc.mgr.tag;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private Context context;

	public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
        Fragment fm;
        
        // A position that is a multiple of PAGER_COUNT, starting at 0, gets the situation page;
        // every other position gets the function page.
        if((position % PagerActivity.PAGER_COUNT) == 0) {
        	fm = new SituationActivity();
        } else {
        	fm = new FuntionActivity();
        }
        
        return fm;
	}

	@Override
	public int getCount() {
		// Three times PAGER_COUNT, so the pattern from getItem repeats three times across the
		// pager.
		return PagerActivity.PAGER_COUNT * 3;
	}
}
