/*
 * Feeds a list view in which row 0 is always one shared "add card" view and each later row gets a
 * new MobileCardListItemView built from the item list, its position and this adapter. The views it
 * builds are stored by position in itemViews, which is sized from the current list. On API 10 and
 * below, each row is an inflated container that is emptied and then refilled with one child. On
 * API 11 and up, the child view itself is returned as the row. refresh() swaps the list, resizes
 * itemViews to match and then asks the list to redraw.
 */
package com.kt.android.showtouch.fragment.mobilecard.db.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBaseListAdapter;
import com.kt.android.showtouch.fragment.mobilecard.view.MobileCardListItemView;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMobileCardAddView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MobileCardListViewHolder;

public class MobileCardListAdapter extends MocaBaseListAdapter{

	private final String tag = "MocaMainMobileCardListAdapter";

	private Activity activity;
	/**
	 * The list behind the rows; position 0 is taken by the add view, so only positions 1 and up
	 * are passed on to item views.
	 */
	private ArrayList<Object> items;
	
	private MobileCardListItemView[] itemViews;
	/**
	 * Created once in the constructor and reused as row 0 on every call to getView.
	 */
	private MocaMainMobileCardAddView addCardView;
	
	/**
	 * A reference to this adapter, handed to each MobileCardListItemView.
	 */
	private MobileCardListAdapter self;
	public MobileCardListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);

		this.activity = activity;
		this.items = items;
		self = this;
		
		addCardView = new MocaMainMobileCardAddView(this.activity);
		
		// Sized from the list given here; refresh() sizes it again for each new list.
		itemViews = new MobileCardListItemView[this.items.size()];
		
		
	}
	

	@Override
    public View getView(int position, View convertView, ViewGroup parent){

		MobileCardListViewHolder viewholder = null;

		// API 10 이하
		if(Build.VERSION.SDK_INT <=10){
	    	// Only a missing row is inflated, so a recycled container is reused, and its old child
	    	// is cleared below.
	    	if(convertView == null)  {
	    		convertView = LayoutInflater.from(activity).inflate(R.layout.main_mobile_card_list_item_convert, null);
			}
	    	
	    	// The holder is rebuilt on every call rather than stored on the view. Clearing the
	    	// container stops a recycled row from showing the previous row's child.
	    	viewholder   = createHolder(convertView);
	    	MobileCardListViewHolder.getLayout(viewholder).removeAllViews();
	    	
	    	
			// Rows after the first get a 62dp container. For example, with 5 items, position 4 is
			// the last row, so its container is set to 157dp instead.
			if(position!=0){
	    		// The position must be below itemViews.length; because the array is sized from
	    		// items, this holds while the list and the array stay in step.
	    		itemViews[position] = new MobileCardListItemView(activity, items, position, self);
	    		itemViews[position].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 157)));
	    		convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 62)));
				
				if(position == items.size() -1){
					convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 157)));
				}

		        MobileCardListViewHolder.getLayout(viewholder).addView(itemViews[position]);
	    	}else if(position==0){
				// NOTE: Add Button 
				try {
					// The shared addCardView is detached from any earlier row before it is added
					// here.
					if(addCardView.getParent() != null){
						((ViewGroup) addCardView.getParent()).removeView(addCardView);
					}
					// The add row is given a minimum height of 68dp, on both API paths.
					addCardView.setMinimumHeight(Func.dpToPx(activity, 68));
					MobileCardListViewHolder.getLayout(viewholder).addView(addCardView);

				}catch (Exception e){
					Log.e(tag, "[getView] Exception " + e);
				}
	    	}
		}else{

			// API 11 이상인 경우 뷰홀더패턴을 사용하지 않음 
			if(position!=0){
				// A new item view is built on each call, and convertView is ignored, so no row
				// view is reused on this path.
				itemViews[position] = new MobileCardListItemView(activity, items, position, self);
				convertView = itemViews[position];			
				convertView.setMinimumHeight(Func.dpToPx(activity, 62));
				// Here the last row's minimum height becomes 157dp instead of 62dp.
				if(position == items.size() -1){
					convertView.setMinimumHeight(Func.dpToPx(activity, 157));
				}
			}else if(position==0){
				// NOTE: Add Button 
				try {
					// The same addCardView instance is returned every time row 0 is requested.
					convertView = addCardView;
					convertView.setMinimumHeight(Func.dpToPx(activity, 68));
				}catch (Exception e){
					Log.e(tag, "[getView] Exception " + e);
				}
			}
		}

    	return convertView;
    }

	/**
	 * The array is reallocated before notifyDataSetChanged(), so the getView calls that follow
	 * index an array that matches the new list size.
	 */
	public void refresh(ArrayList<Object> items){
		Log.d(tag, "refresh");
		this.items = items;
		itemViews = new MobileCardListItemView[items.size()];
		notifyDataSetChanged();
	}

	
	/**
	 * Wraps the container's RelativeLayout in a new holder; getView then uses that layout to hold
	 * the row's child.
	 */
	private MobileCardListViewHolder createHolder(View convertView) {
		MobileCardListViewHolder holder = new MobileCardListViewHolder(this, null);
		
		MobileCardListViewHolder.setLayout(holder, (RelativeLayout) convertView.findViewById(R.id.main_mobile_card_list_item_convert_view));   
    
		return holder;
	}
}
