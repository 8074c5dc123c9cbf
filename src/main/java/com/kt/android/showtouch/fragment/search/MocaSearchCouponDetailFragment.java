/*
 * An Android fragment that shows a grid of coupons handed to it through its arguments bundle.
 * onCreate caches the hosting context and constants, then onCreateView inflates the layout and
 * calls initGridView, which attaches the click listener and calls loadCouponData to read the
 * "couponData" list into a new adapter. A static field holds one shared instance that the Bundle
 * overload of newInstance hands out until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaMainCouponListAdapter;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.SearchCouponDetailItemClickListener;

public class MocaSearchCouponDetailFragment extends Fragment {
	
	private static final String TAG = MocaSearchCouponDetailFragment.class.getSimpleName();
    
    private MocaConstants       constants;
    
    private View                rootView;
    private GridView            gridView;
    private ArrayList<Object>   couponData;
    private MocaMainCouponListAdapter adapter;
	/**
	 * Built during construction, before onCreate sets activity, so the listener must read the
	 * context later through getActivityContext.
	 */
	private AdapterView.OnItemClickListener  itemClickListener = new SearchCouponDetailItemClickListener(this);
    public static MocaSearchCouponDetailFragment fragment;
    private Context activity;
	
	// Lets the item click listener reach the fragment's context
	public static Context getActivityContext(MocaSearchCouponDetailFragment fragment) {
		return fragment.activity;
	}
	
	/**
	 * Returns the same shared instance on every call until resetInstance runs, and each call
	 * replaces its arguments with data.
	 */
	public static MocaSearchCouponDetailFragment newInstance(Bundle data){
		if (fragment == null)
			fragment = new MocaSearchCouponDetailFragment();
		
		fragment.setArguments(data);
		
		return fragment;
	}
	
	/**
	 * Unlike the Bundle overload, this one and the no-argument one always build a fresh instance
	 * and leave the static field alone.
	 */
	public static MocaSearchCouponDetailFragment newInstance(String str) {
		MocaSearchCouponDetailFragment fragment = new MocaSearchCouponDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("args", str);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static MocaSearchCouponDetailFragment newInstance() {
		return new MocaSearchCouponDetailFragment();
	}

	public static void resetInstance(){
		if (fragment != null) 
			fragment = null;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
		constants = MocaConstants.getInstance(activity);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A root view kept from an earlier creation is removed from its old parent before a new
        // one is inflated.
        if (rootView != null) {
        	ViewGroup group = (ViewGroup)rootView.getParent();
        	if (group != null)
        		group.removeView(rootView);
        }
    	
    	try {
			rootView = inflater.inflate(R.layout.moca_main_info_coupon, container, false);
	    	
			initGridView();
            
		} catch (InflateException e) {
			Log.e(TAG, "[onCreateView] InflateException "+e);
		}
		
        return rootView;
    }

    private void initGridView(){
    	gridView = (GridView) rootView.findViewById(R.id.mainInfoCouponGridView);
    	gridView.setOnItemClickListener(itemClickListener);

        loadCouponData();
	}
    
    private void loadCouponData(){
    	
    	try {
			// If arguments are missing or the cast fails, couponData keeps its previous value
			// (null at first), and the adapter is still built with it.
			if (getArguments() != null) {
				// 화면 아규먼트 로드
				couponData = (ArrayList<Object>)getArguments().getSerializable("couponData");
				
			} else {
				Log.d(TAG, "[loadArgments] Bundle is NULL");
			}
    	} catch (Exception e) {
    		Log.e(TAG, "[loadArgments] Exception "+e);
    	}
    	
		adapter = new MocaMainCouponListAdapter(getActivity(), couponData);
		
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
    }


}
