/*
 * Shows an array of membership entries in a GridView. newInstance stores the array, a Handler and
 * the parent CardMobileManageFragment in fields. onCreateView copies the array into mItems, the
 * list the adapter reads, and gives this fragment to the helper listeners and image cache. Images
 * load through a Volley ImageLoader built on the shared request queue.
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
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.MemberShipListAdapter;
import com.kt.android.showtouch.adapter_new.MemberShipListData;
import com.kt.android.showtouch.manager.MocaVolley;

import java.util.ArrayList;

import unnamed.GridManageImageCache;
import unnamed.GridManageLayoutListener;
import unnamed.GridManageItemClickListener;
import unnamed.GridManageItemLongClickListener;

public class GridMobileCardManageFragment extends Fragment{

	public GridView gridView = null;
	public MemberShipListData[] members = null;
	
	public Handler handler	= null;
	MemberShipListAdapter adapter 	= null;
	public ArrayList<MemberShipListData> mItems = new ArrayList<MemberShipListData>();
	
	ImageLoader 			imageLoader;
	CardMobileManageFragment	cardManageFragment;
	
	/**
	 * The inputs are kept in plain fields, not in the arguments Bundle, which is set empty, so
	 * members, handler and cardManageFragment are set only by this factory.
	 */
	public static GridMobileCardManageFragment newInstance(MemberShipListData[] members, Handler handler
			, CardMobileManageFragment cardManageFragment){
		
		GridMobileCardManageFragment mobListView = new GridMobileCardManageFragment();
		mobListView.members = members;
		mobListView.handler = handler;
		mobListView.cardManageFragment = cardManageFragment;
		mobListView.setArguments(new Bundle());
		
		return mobListView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grid_mobile_card_manage, container, false);
		
		// A new ImageLoader is built on each view creation, with a cache object that holds this
		// fragment.
		imageLoader = new ImageLoader(MocaVolley.getRequestQueue(), new GridManageImageCache(this));

		gridView = (GridView)view.findViewById(R.id.fragment_mobilecard_grid_manage_gv_member_img);
		adapter = new MemberShipListAdapter(getActivity(), imageLoader,  mItems);
		gridView.setAdapter(adapter);
		
		// mItems is cleared before it is refilled, so a recreated view does not append the same
		// entries twice; a null members array leaves the grid empty, and notifyDataSetChanged then
		// redraws the adapter that is already attached.
		mItems.clear();
		gridView.getViewTreeObserver().addOnPreDrawListener(new GridManageLayoutListener(this));
		if(members != null){
			for(int i=0; i<members.length; i++){
				mItems.add(members[i]);
			}
		}
		adapter.notifyDataSetChanged();	
		gridView.setOnItemClickListener(new GridManageItemClickListener(this));
		gridView.setOnItemLongClickListener(new GridManageItemLongClickListener(this));	
		
		setHasOptionsMenu(true);
		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    item.getItemId();
	    return super.onOptionsItemSelected(item);
	}
	
}
