/*
 * Supplies the rows of the main mobile-card screen. Position 0 is a single shared add-card view,
 * and every later position is a new MocaMainMobileCardListItemView built from the whole list, its
 * index and this adapter. On SDK versions above 10 these views are returned as rows directly. On
 * older versions each one is wrapped in an inflated container whose children are cleared first.
 * Item views are kept in listItemViews by index, and refresh resizes that array to match the new
 * list.
 */
package com.kt.android.showtouch.fragment.mobilecard.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBaseListAdapter;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMobileCardAddView;
import com.kt.android.showtouch.view.MocaMainMobileCardListItemView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MocaMainMobileCardViewHolder;

public class MocaMainMobileCardListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaMainMobileCardListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	/**
	 * Created once and reused for every position-0 row.
	 */
	private MocaMainMobileCardAddView addView;
	private MocaMainMobileCardListItemView[] listItemViews;
	/**
	 * A reference to this adapter that is passed to each item view.
	 */
	private MocaMainMobileCardListAdapter self;

	public MocaMainMobileCardListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		this.activity = activity;
		this.items = items;
		self = this;
		
		addView = new MocaMainMobileCardAddView(activity);
		// This array is sized from the list given here, and again by refresh for each new list.
		listItemViews = new MocaMainMobileCardListItemView[items.size()];

	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// Both paths use the same heights: 68dp for the add row, 62dp for other rows and 157dp for
		// the last row.
		if(Build.VERSION.SDK_INT > 10) {
			if( index != 0)
			{
				// The index is at least 1 and below items.size(), so it fits the array as long as
				// getView is called with the current list's count.
				listItemViews[index] = new MocaMainMobileCardListItemView(activity,items,index,self);
				view = listItemViews[index];
				view.setMinimumHeight(Func.dpToPx(activity, 62));
				//마지막 아이템 높이
				if(index == items.size() - 1 ){
					view.setMinimumHeight(Func.dpToPx(activity, 157));
				}

			}
			else
			{
				try{
					view = addView;
					view.setMinimumHeight(Func.dpToPx(activity, 68));
				}catch(Exception e){
					Log.e(tag, "[getView] Exception " + e);
				}
			}
		}
		else {
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.mobilecard_main_with_list, null);
			}

			MocaMainMobileCardViewHolder viewHolder = createViewHolder(view);
			// Clears whatever a recycled container held before a new child is added.
			MocaMainMobileCardViewHolder.getLayout(viewHolder).removeAllViews();


			if( index != 0)
			{
				listItemViews[index] = new MocaMainMobileCardListItemView(activity, items, index, self);
				// The item view itself gets 157dp, while its container gets 62dp, or 157dp on the
				// last row.
				listItemViews[index].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Func.dpToPx(activity, 157)));
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Func.dpToPx(activity, 62)));
				//마지막 아이템 높이
				if (index == items.size() - 1) {
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Func.dpToPx(activity, 157)));
				}

				// The item view is added to the container on every call, after any views left in a
				// recycled container have been removed.
				MocaMainMobileCardViewHolder.getLayout(viewHolder).addView(listItemViews[index]);

			} else if (index == 0) {
				try {
					addView.setMinimumHeight(Func.dpToPx(activity, 68));
					// A view can have only one parent, so the shared add view is detached from its
					// previous container before it is added here; otherwise addView would throw.
					if (addView.getParent() != null) {
						((ViewGroup) addView.getParent()).removeView(addView);
					}
					MocaMainMobileCardViewHolder.getLayout(viewHolder).addView(addView);

				} catch (Exception e) {
					Log.e(tag, "[getView] Exception " + e);
				}
			}
		}

		return view;
	}

	public void refresh(ArrayList<Object> items) {
		Log.d(tag, "refresh");
		
		this.items = items;
		// Previous item views are dropped, and each row rebuilds its view on its next getView.
		listItemViews = new MocaMainMobileCardListItemView[items.size()];
		notifyDataSetChanged();
	}

	private MocaMainMobileCardViewHolder createViewHolder(View view) {
		MocaMainMobileCardViewHolder viewHolder = new MocaMainMobileCardViewHolder(this, null);

		MocaMainMobileCardViewHolder.setLayout(viewHolder, (RelativeLayout)view.findViewById(R.id.card_list_layout));

		return viewHolder;
	}
}
