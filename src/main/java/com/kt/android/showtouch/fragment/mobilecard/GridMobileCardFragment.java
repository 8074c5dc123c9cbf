/*
 * Shows mobile cards in a grid. newInstance keeps the card array, a Handler and the parent card
 * fragment in public fields, and the arguments bundle stays empty. onCreateView builds an image
 * loader on the shared Volley queue and binds an adapter to mItems. It then fills mItems either
 * with every card in order or, when the sync bean's agreement check with "n" passes, with the
 * fixed four-slot layout from fillDefaultCards. Layout, attach-state and item-click events go to
 * listener objects built with this fragment.
 */
package com.kt.android.showtouch.fragment.mobilecard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListAdapter;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListData;
import com.kt.android.showtouch.manager.MocaVolley;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.GridCardImageCache;
import unnamed.GridCardLayoutListener;
import unnamed.GridCardItemClickListener;

public class GridMobileCardFragment extends Fragment {

	ImageLoader imageLoader;
	public CardMobileCardFragment cardFragment;
	public GridView gridView = null;
	public MobileCardListData[] cardData = null;
	public Handler handler = null;
	MobileCardListAdapter listAdapter = null;
	public ArrayList<MobileCardListData> mItems = new ArrayList<MobileCardListData>();

	public static GridMobileCardFragment newInstance(MobileCardListData[] map_data, Handler handler, CardMobileCardFragment fragment) {
		GridMobileCardFragment gridMobileCardFragment = new GridMobileCardFragment();
		gridMobileCardFragment.cardData = map_data;
		gridMobileCardFragment.handler = handler;
		gridMobileCardFragment.cardFragment = fragment;
		Bundle args = new Bundle();
		gridMobileCardFragment.setArguments(args);
		return gridMobileCardFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_gird_mobile_card, container, false);

		Log.d("GridMobileCardFragment", "[mtic][onCreateView] onCreateView start ============================ > ");
		// A new loader is built on each onCreateView, using the queue from MocaVolley and a cache
		// object given this fragment.
		imageLoader = new ImageLoader(MocaVolley.getRequestQueue(), new GridCardImageCache(this));

	
		gridView = (GridView)view.findViewById(R.id.grid_mobile_card);

		listAdapter = new MobileCardListAdapter(getActivity(), imageLoader, mItems);
		gridView.setAdapter(listAdapter);
		// mItems is a field that outlives the view, so it is cleared on each onCreateView to avoid
		// appending to entries from an earlier view; the adapter is notified once filling ends.
		mItems.clear();
		GridCardLayoutListener layoutListener = new GridCardLayoutListener(this);
		// One listener object is registered for both pre-draw and attach-state events.
		gridView.getViewTreeObserver().addOnPreDrawListener(layoutListener);
		gridView.addOnAttachStateChangeListener(layoutListener);
		
		// With a null or empty cardData, mItems stays empty and the grid shows nothing.
		if (cardData != null && cardData.length > 0) {
			// The four-slot layout is used only when sync_bean exists and its check with "n"
			// returns true; in every other case each card is added in array order.
			if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.checkAgr_ixdedor_yn("n")) {
				fillDefaultCards();
			} else {
				for (int i = 0; i < cardData.length; i++) {
					Log.d("GridMobileCardFragment", "[bcpay][onCreateView][ixdedor Y] mData.length" + cardData.length);
					Log.d("GridMobileCardFragment", "[bcpay][onCreateView][ixdedor Y] mCardId[" + i + "] : " + cardData[i].mCardId);
					Log.d("GridMobileCardFragment", "[bcpay][onCreateView][ixdedor Y] mCardName[" + i + "] : " + cardData[i].mCardName);
					
					mItems.add(cardData[i]);
				}
			}
		}
		
		listAdapter.notifyDataSetChanged();
         
		gridView.setOnItemClickListener(new GridCardItemClickListener(this));

		// Lets onOptionsItemSelected receive menu events, which it passes straight to the
		// superclass.
		setHasOptionsMenu(true);	
		return view;

	}

	private void fillDefaultCards()
	{
		// Always four slots: the first real card, a "defalut_card" entry with count 3, and two
		// "blank_card" entries with count 0. The logs read cardData[i] only where that entry exists,
		// so cardData needs at least one entry here.
		for (int i = 0; i < 4; i++)
		{
			Log.d("GridMobileCardFragment", "[bcpay][onCreateView][ixdedor N] mData.length" + cardData.length);
			// This check guards only the logging; case 0 below reads cardData[0] without one.
			if (i < cardData.length)
			{
				Log.d("GridMobileCardFragment", "[bcpay][onCreateView][ixdedor N] mCardId["+i+"] : " + cardData[i].mCardId);
				Log.d("GridMobileCardFragment", "[bcpay][onCreateView][ixdedor N] mCardName["+i+"] : " + cardData[i].mCardName);
			}
			
			// For a cardData of length 2, the grid gets cardData[0], the default entry and two
			// blanks; cardData[1] is only logged.
			switch (i)
			{
			case 0: // 첫번째 카드 정보를 그대로 뿌린다.
			{
				mItems.add(cardData[i]);
				break;
			}
			case 1:
			{
				MobileCardListData def = new MobileCardListData();
				def.mCardName	= "defalut_card";
				def.nCount		= 3;
				
				mItems.add(def);
				break;
			}
			case 2: // 추가 기본 리스트
			case 3: // 추가 기본 리스트
			{
				MobileCardListData d = new MobileCardListData();
				d.mCardName		= "blank_card";
				d.nCount		= 0;
				mItems.add(d);
				break;
			}
			default: // 지금 당장은 진입 불가
				break;
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
}
