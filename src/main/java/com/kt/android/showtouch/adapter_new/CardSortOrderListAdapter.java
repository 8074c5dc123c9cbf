/*
 * Shows a list of sort options built from CardSortOrderListData items added through addItem.
 * getView inflates a row only when no recycled view is given. It caches the row's two child views
 * in a ViewHolder stored as the view's tag, then setViewHolder fills the row. The row whose
 * position equals currPosition, which starts at 0 and is changed through setCurrPosition, gets
 * darker text than the others.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.List;

//정렬순 리스트
public class CardSortOrderListAdapter extends BaseAdapter {
	Context context;
	public List<CardSortOrderListData> mItems = new ArrayList<CardSortOrderListData>();
	private int currPosition = 0;

	public CardSortOrderListAdapter(Context context) {
		super();
		this.context = context;
	}
	public void addItem(CardSortOrderListData _data){
		mItems.add(_data);
	}
	/**
	 * Only stores the index, and rows take the new color when getView next binds them.
	 */
	public void setCurrPosition(int position){
		currPosition = position;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardSortOrderListAdapter$ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new CardSortOrderListAdapter$ViewHolder(this);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_sort_order_list_row_item, null);

			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvSortTitle);
			viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.imgViewMark);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CardSortOrderListAdapter$ViewHolder) convertView.getTag();
		}

		setViewHolder(position, viewHolder);

		return convertView;
	}

	/**
	 * Each check sets its value in both branches, so a recycled row does not keep the previous
	 * item's arrow visibility or text color.
	 */
	public void setViewHolder(int position, CardSortOrderListAdapter$ViewHolder viewHolder) {
		CardSortOrderListData data = mItems.get(position);

		if (data.mIsarr == true) {
			viewHolder.arrowIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.arrowIcon.setVisibility(View.INVISIBLE);
		}
		viewHolder.nameText.setText(data.mName);

		if(position == currPosition){
			viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
		} else {
			viewHolder.nameText.setTextColor(Color.parseColor("#999999"));
		}		
	}

}
