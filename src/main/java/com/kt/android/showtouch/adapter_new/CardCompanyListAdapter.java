/*
 * Lists CardCompanyListData entries as rows with a name and a check icon. addItem appends to the
 * public mItems list. getView inflates card_company_list_item once per row and keeps the name and
 * icon views in a ViewHolder stored as the tag. setViewHolder then shows the icon when the item's
 * mIsarr flag is set.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.List;

public class CardCompanyListAdapter extends BaseAdapter {

	Context context = null ;
	public List<CardCompanyListData> mItems = new ArrayList<CardCompanyListData>() ;
	
	public CardCompanyListAdapter(Context c) {
		context = c ;
	}

	public void addItem(CardCompanyListData data)
	{
		mItems.add(data) ;
	}

	@Override
	public int getCount() {
		return mItems.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change if items are reordered.
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder ;
		// Recycled rows always carry a ViewHolder tag because every row is created in this branch.
		if (convertView == null) {
			holder = new ViewHolder() ;
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
			convertView = inflater.inflate(R.layout.card_company_list_item, null) ;
			holder.nameText = (TextView)convertView.findViewById(R.id.title_text) ;
			holder.checkIcon = (ImageView)convertView.findViewById(R.id.check_icon) ;
			convertView.setTag(holder) ;
		}
		else {
			holder = (ViewHolder) convertView.getTag() ;
		}
		setViewHolder(position, holder) ;
		return convertView ;
	}

	public class ViewHolder
	{
		TextView nameText ;
		ImageView checkIcon ;
		public ViewHolder()
		{
			nameText = null ;
			checkIcon = null ;
		}
	}
	

	public void setViewHolder(int pos, ViewHolder holder)
	{
		CardCompanyListData bean = mItems.get(pos) ;

		// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
		// a row is checked.
		if (bean.mIsarr) {
			holder.checkIcon.setVisibility(View.VISIBLE) ;
		}
		else {
			holder.checkIcon.setVisibility(View.INVISIBLE) ;
		}
		
		holder.nameText.setText(bean.mName) ;
	}
	
}
