/*
 * Supplies the nine category pages of the shop pager and refreshes whichever page is current.
 * getItem builds each page fragment from the owner's shared bean, image loader and handler, and
 * keeps it in arrayFragment. sortArray, updateAll and Refresh then reach the visible page through
 * the static AroundFragment.currentPosition. A sort reorders owner.aroundMainBean.branch_list in
 * place. updateAll then pushes that same list into the current page, re-runs its Init with its own
 * filter, recomputes the shared list cell height used to place the coach mark, and notifies the
 * page's adapter.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.new_bean.AroundMyMaxBean;

import java.util.Collections;

import unnamed.BenefitRateComparator;
import unnamed.AroundDistanceComparator;
import unnamed.HitComparator;

public class AroundFragment$SectionsPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Slot i holds the fragment getItem last built for position i; a slot stays null until the
	 * pager asks for that page, which is what the null checks in updateAll and Refresh guard
	 * against.
	 */
	public Fragment[] arrayFragment = new Fragment[9];
	
	final AroundFragment owner;

	public AroundFragment$SectionsPagerAdapter(final AroundFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	/**
	 * Type 0 sorts with HitComparator, 1 by distance and 2 by benefit rate; any other value leaves
	 * the order unchanged but still refreshes the page.
	 */
	public void sortArray(int type) {
		if (type == 0) {
			Collections.sort(owner.aroundMainBean.branch_list, new HitComparator(owner));
		} else if (type == 1) {
			Collections.sort(owner.aroundMainBean.branch_list, new AroundDistanceComparator(owner));
		} else if (type == 2) {
			Collections.sort(owner.aroundMainBean.branch_list, new BenefitRateComparator(owner));
		}

		updateAll();
	}

	public void updateAll() {
		// Only the current page is refreshed; other cached pages keep their old contents until
		// they become current and are refreshed again.
		if (arrayFragment[AroundFragment.currentPosition] == null) {
			return;
		}

		BaseAroundFragment pager = (BaseAroundFragment) arrayFragment[AroundFragment.currentPosition];
		pager.around_main_bean = owner.aroundMainBean;
		pager.Init(pager.filter_type);
		
		// the my shop list is shown only on the first tab
		if (AroundFragment.currentPosition != 0) {
			owner.myShopListLayout.setVisibility(View.GONE);
		} else {
			owner.myShopListLayout.setVisibility(View.VISIBLE);
		}
		
		// An empty list sets the shared cell height to 0, which keeps the left coach mark hidden,
		// because the owner's layout step shows it only for a positive height.
		if(pager.adapter.mItems.size() == 0) { 
			MocaMticConstants.AROUND_LISTVIEW_CELL_HEIGHT = 0;
		} else {
			MocaMticConstants.AROUND_LISTVIEW_CELL_HEIGHT = MocaMticUtil.getInstance(owner.getActivity()).getListViewItemHeight(
					AroundFragment.getLogTag(), pager.listView);
		}
		owner.setCoachMarkLayout();
		
		pager.adapter.notifyDataSetChanged();
	}

	/**
	 * Unlike updateAll, this neither replaces the page's bean nor sets the cell height to 0 for an
	 * empty list; it always measures the list view after the page's own Refresh.
	 */
	public void Refresh(int mSelectedPosition, AroundMyMaxBean mTempMyMax) {
		if (arrayFragment[AroundFragment.currentPosition] == null) {
			return;
		}

		BaseAroundFragment pager = (BaseAroundFragment) arrayFragment[AroundFragment.currentPosition];

		pager.Refresh(mSelectedPosition, mTempMyMax);

		MocaMticConstants.AROUND_LISTVIEW_CELL_HEIGHT = MocaMticUtil.getInstance(owner.getActivity())
				.getListViewItemHeight(AroundFragment.getLogTag(), pager.listView);
		owner.setCoachMarkLayout();
	}

	@Override
	public Fragment getItem(int position) {
		// Positions map one-to-one onto the index constants, and getCount of 9 keeps position
		// inside the array, so no default branch is needed.
		switch (position) {
		case 0:
			arrayFragment[position] = AroundAllFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 1:
			arrayFragment[position] = AroundFoodFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 2:
			arrayFragment[position] = AroundDessertFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 3:
			arrayFragment[position] = AroundDrinkFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 4:
			arrayFragment[position] = AroundBeautyFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 5:
			arrayFragment[position] = AroundLifeFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 6:
			arrayFragment[position] = AroundFashionFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 7:
			arrayFragment[position] = AroundLeisureFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		case 8:
			arrayFragment[position] = AroundETCFragment.newInstance(owner.aroundMainBean, owner.mImageLoader, owner.aroundHandler);
			break;
		}

		return arrayFragment[position];
	}

	@Override
	public int getCount() {
		// Must match the length of arrayFragment and the cases handled in getItem and
		// getPageTitle.
		return 9;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Stays null for any position outside 0 to 8.
		String categoryString = null;
		switch (position) {
		case 0:
			categoryString = "All";
			break;
		case 1:
			categoryString = "FOOD";
			break;
		case 2:
			categoryString = "DESSERT";
			break;
		case 3:
			categoryString = "DRINK";
			break;
		case 4:
			categoryString = "BEAUTY";
			break;
		case 5:
			categoryString = "LIFE";
			break;
		case 6:
			categoryString = "FASHION";
			break;
		case 7:
			categoryString = "LEISURE";
			break;
		case 8:
			categoryString = "ETC";
			break;
		}

		return categoryString;
	}
}
