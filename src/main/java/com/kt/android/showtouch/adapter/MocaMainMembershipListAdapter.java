/*
 * Shows the main membership list, where position 0 is always the one shared "add" view and every
 * other position is a freshly built MocaMainMembershipListItemView. Each item view receives the
 * whole list, its position and this adapter, and is kept in itemViews by position. On API levels
 * above 10 the built views are returned directly as rows. On older levels a wrapper layout is
 * inflated or recycled, and the built view is placed inside its container. The last row is given a
 * taller height, and refresh refills the shared list and resizes the array.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMembershipAddView;
import com.kt.android.showtouch.view.MocaMainMembershipListItemView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MembershipListViewHolder;

public class MocaMainMembershipListAdapter extends MocaBaseListAdapter {
	private final String logTag = "MocaPictureCardListAdapter";

    private Activity activity;
    private ArrayList<Object> items;
    /**
     * Holds the same object as this; it is the adapter passed to every item view.
     */
    private MocaMainMembershipListAdapter selfAdapter;
    
    /**
     * One instance is created up front and reused for position 0 on both API paths, so it may be
     * attached to only one row at a time.
     */
    private MocaMainMembershipAddView addView;
    
	/**
	 * Indexed by list position, with slot 0 never filled. Its length must be at least
	 * items.size(), or getView throws ArrayIndexOutOfBoundsException.
	 */
	private MocaMainMembershipListItemView[] itemViews;
    
    public MocaMainMembershipListAdapter (Activity pActivity, ArrayList<Object> pBeans) {
    	super(pActivity, pBeans);
    	
        this.activity = pActivity;
        this.items = pBeans;
        this.selfAdapter = this;
    	
    	this.addView = new MocaMainMembershipAddView(activity);
    	
    	// The array is sized from the constructor list; refresh sizes it again.
    	itemViews = new MocaMainMembershipListItemView[items.size()];
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	// On API 11 and above the recycled view is ignored and a new item view is built on every
    	// call.
    	if (Build.VERSION.SDK_INT > 10) {
    		if (position != 0) {
    			itemViews[position] = new MocaMainMembershipListItemView(activity, items, position, selfAdapter);
    			view = itemViews[position];
    			view.setMinimumHeight(Func.dpToPx(activity, 62));
    			// The last row gets 157 dp instead of 62; with five items, position 4 is the tall
    			// one. A single-item list has only the add row.
    			if (position == items.size()-1) view.setMinimumHeight(Func.dpToPx(activity, 157));
    		} else {
	    		try {
	    			view = addView;
	    			// Only the height call is guarded; if it throws, the add view is still
	    			// returned.
	    			view.setMinimumHeight(Func.dpToPx(activity, 68));
	    		} catch (Exception e) {
	    			Log.e(logTag, "[getView] Exception " + e);
	    		}
    		}
    	} else {
	        if (view == null) {
	            LayoutInflater inflater = LayoutInflater.from(activity);
	            view = inflater.inflate(R.layout.moca_layout_listitem_membership_list, null);
	        }
	
	        MembershipListViewHolder viewHolder = createViewHolder(view);
	        // A recycled wrapper may still hold an earlier item view or the add view, so its
	        // container is emptied first.
	        MembershipListViewHolder.getContainer(viewHolder).removeAllViews();
	        
	        if (position != 0) {
	        	itemViews[position] = new MocaMainMembershipListItemView(activity, items, position, selfAdapter);
	        	// The item view itself is laid out 157 dp tall, while its wrapper row is 62 dp,
	        	// except for the last row.
	        	itemViews[position].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 157)));
	        	view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 62)));
	        	
	        	if (position == items.size()-1) view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 157)));
	        	
	        	// A view is added to the container on every bind, after a recycled row's container
	        	// has been emptied above.
	        	MembershipListViewHolder.getContainer(viewHolder).addView(itemViews[position]);
	        } else if (position == 0) {
	        	try {
	        		addView.setMinimumHeight(Func.dpToPx(activity, 68));
	        		// A view can have only one parent, so the shared add view is detached from any
	        		// earlier wrapper before being added; otherwise addView throws
	        		// IllegalStateException.
	        		if (addView.getParent() != null) ((ViewGroup) addView.getParent()).removeView(addView);
	        		MembershipListViewHolder.getContainer(viewHolder).addView(addView);
	    		} catch (Exception e) {
	    			Log.e(logTag, "[getView] Exception " + e);
	    		}
	        }
    	}
        
        return view;
    }

    public void refresh (ArrayList<Object> pBeans) {
    	Log.d(logTag, "refresh");
    	
		// 바탕(MocaBaseListAdapter)이 세는 목록을 채우고, 줄 뷰 배열도 새 크기로
		items.clear();
		items.addAll(pBeans);
		// The old array and its views are discarded; item views are rebuilt as rows bind again.
		itemViews = new MocaMainMembershipListItemView[items.size()];
		notifyDataSetChanged();
	}
    
    private MembershipListViewHolder createViewHolder (View pView) {
    	// The holder needs only the wrapper's container view.
    	MembershipListViewHolder viewHolder = new MembershipListViewHolder(this, null);

    	MembershipListViewHolder.setContainer(viewHolder, (RelativeLayout) pView.findViewById(R.id.container));

    	return viewHolder;
    }
}
