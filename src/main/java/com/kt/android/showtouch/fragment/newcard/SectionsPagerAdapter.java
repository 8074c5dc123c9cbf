/*
 * Feeds the card pager one CardCreditPictureFragment per position, reading cards from
 * GlobalApps.sync_bean; positions 1 to n are cards at list index position - 1, and the first and
 * last positions are registration pages.
 */
package com.kt.android.showtouch.fragment.newcard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.api.bean.DataSyncBean.My_creditcard_list;
import com.rcm.android.util.Log;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

	CardCreditFragment fragment = null;

	public SectionsPagerAdapter(CardCreditFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {

		// Registration pages get url "blank", a fixed title and an empty cardId; with no cards,
		// position 0 is both first and last.
		String url = "";
		String name = "";
		String cardId = "";
		// 첫 번째와 마지막 위치는 카드 등록 페이지
		if (getCount() - 1 == position || position == 0) {
			url = "blank";
			name = "내 카드 등록하기";
		} else {
			List<My_creditcard_list> listCards = GlobalApps.sync_bean.getMy_creditcard_list();

			url = listCards.get(position - 1).m_host + listCards.get(position - 1).m_url;
			name = listCards.get(position - 1).card_nm;

			cardId = listCards.get(position - 1).card_id;
		}

		// Every page gets the parent's Volley queue, image loader and internal handler.
		return CardCreditPictureFragment.newInstance(name, cardId, url, fragment.mRequestQueue,
				fragment.mImageLoader, position, CardCreditFragment.getHandler(fragment));
	}

	@Override
	public int getCount() {

		// A missing bean or list throws, is logged and counts as zero cards. Example: 3 cards give
		// 5 pages, and 0 cards give 1.
		int card_count = 0;

		try {
			List<My_creditcard_list> listCards = GlobalApps.sync_bean.getMy_creditcard_list();
			card_count = listCards.size();
			Log.d(CardCreditFragment.getLogTag(), "[getCount][bcpay] count = " + card_count);

		} catch (Exception e) {
			Log.e(CardCreditFragment.getLogTag(), "[getCount] Exception " + e);
		}

		if (card_count == 0) { return card_count + 1; }
		return card_count + 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}


}
