/*
 * Shows a grid of membership entries passed in at creation, with images fetched through the
 * app-wide volley queue. newInstance keeps the data array, a handler and the owning card fragment
 * on public fields rather than in the arguments bundle, so they exist only on that instance.
 * onCreateView copies the array into mItems, which backs the adapter, and hands this fragment to
 * pre-draw, click and long-click listener objects.
 */
package com.kt.android.showtouch.fragment.newcard;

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

import unnamed.GridMembershipImageCache;
import unnamed.GridMembershipPreDrawListener;
import unnamed.GridMembershipItemClickListener;
import unnamed.GridMembershipItemLongClickListener;

public class GridMembershipFragment extends Fragment{
	ImageLoader imageLoader;
	public GridView gridView = null;	
	public MemberShipListData[] items = null;
	public Handler handler = null; 
	MemberShipListAdapter adapter = null;
	public CardMemberShipFragment cardFragment;
	/**
	 * The arguments bundle is attached empty, so all three inputs live only on the returned
	 * object.
	 */
	public static GridMembershipFragment newInstance(MemberShipListData[] data,Handler mHandler,CardMemberShipFragment cardMemberShipFragment) 
	{
		GridMembershipFragment fragment = new GridMembershipFragment();
		fragment.items = data;
		fragment.handler = mHandler;
		fragment.cardFragment = cardMemberShipFragment;
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	public ArrayList<MemberShipListData> mItems = new ArrayList<MemberShipListData>();     

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_grid_membership, container, false);		
		// This loader reuses the queue from MocaVolley instead of creating and stopping a queue of
		// its own.
		imageLoader = new ImageLoader(MocaVolley.getRequestQueue(), new GridMembershipImageCache(this));
		
		gridView = (GridView) view.findViewById(R.id.grid_membership_grid_view);		
		adapter = new MemberShipListAdapter(getActivity(), imageLoader,mItems);
		gridView.setAdapter(adapter);
		// Clearing before copying keeps a recreated view from showing each entry twice; a null
		// items array leaves the grid empty.
		mItems.clear();
		gridView.getViewTreeObserver().addOnPreDrawListener(new GridMembershipPreDrawListener(this));
		if(items != null){
			for(int i=0;i<items.length; i++){
				mItems.add(items[i]);
			}
		}
		// The adapter already holds mItems, so the copied entries only appear after this
		// notification.
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new GridMembershipItemClickListener(this));
		gridView.setOnItemLongClickListener(new GridMembershipItemLongClickListener(this));
			
		setHasOptionsMenu(true);		
		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = item.getItemId();
		return super.onOptionsItemSelected(item);
	}

}
