/*
 * Backs an expandable list whose groups are AroundDetailTab3GListData entries and whose children
 * are the AroundDetailTab3CListData entries in each group's own mItems list. Callers fill it
 * through addItem, and the list widget then reads counts and rows through the
 * BaseExpandableListAdapter overrides. getGroupView and getChildView inflate a row only when no
 * recycled view is given, cache its views in a holder stored as the view's tag, and pass that
 * holder to setGroupViewHolder or setChildViewHolder to bind the data.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.Func;

import java.util.ArrayList;
import java.util.List;

public class AroundDetailTab3ListAdapter extends BaseExpandableListAdapter {

	Context context = null ;
	/**
	 * Public and appended to by addItem, which does not call notifyDataSetChanged, so rows added
	 * after the list is shown appear only once the adapter is notified.
	 */
	public List<AroundDetailTab3GListData> mItems = new ArrayList<AroundDetailTab3GListData>() ;
	
	public AroundDetailTab3ListAdapter(Context c) {
		context = c ;
	}

	public void addItem(AroundDetailTab3GListData data)
	{
		mItems.add(data) ;
	}

	@Override
	public int getGroupCount() {
		return mItems.size() ;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts the children in the group's own mItems list; a groupPosition out of range throws
		// from List.get.
		return mItems.get(groupPosition).mItems.size() ;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mItems.get(groupPosition) ;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mItems.get(groupPosition).mItems.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and every child reports id 0, and hasStableIds returns false, so the widget
		// is told not to rely on these ids.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder ;
		// A recycled row reuses the holder kept in its tag, which is always a GroupViewHolder
		// because every group row is created in this branch.
		if (convertView == null) {
			holder = new GroupViewHolder() ;
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
			convertView = inflater.inflate(R.layout.aroundtab3_g_list_item, null) ;
			holder.titleText = (TextView)convertView.findViewById(R.id.title_text) ;
			holder.arrowIcon = (ImageView)convertView.findViewById(R.id.arrow_icon) ;
			convertView.setTag(holder) ;
		}
		else {
			holder = (GroupViewHolder) convertView.getTag() ;
		}
		setGroupViewHolder(groupPosition, holder) ;
		return convertView ;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder holder ;
		// Child rows use their own layout and holder type, so a recycled child view is cast back
		// to ChildViewHolder.
		if (convertView == null) {
			holder = new ChildViewHolder() ;
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
			convertView = inflater.inflate(R.layout.aroundtab3_c_list_item, null) ;
			holder.container = (LinearLayout)convertView.findViewById(R.id.child_container) ;
			holder.nameText = (TextView)convertView.findViewById(R.id.name_text) ;
			holder.moneyText = (TextView)convertView.findViewById(R.id.money_text) ;
			convertView.setTag(holder) ;
		}
		else {
			holder = (ChildViewHolder) convertView.getTag() ;
		}
		setChildViewHolder(groupPosition, childPosition, holder) ;
		return convertView ;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes every child row unselectable.
		return false;
	}

	public class GroupViewHolder
	{
		TextView titleText ;
		ImageView arrowIcon ;
		public GroupViewHolder()
		{
			titleText = null ;
			arrowIcon = null ;
		}
	}
	
	public class ChildViewHolder
	{
		LinearLayout container ;
		TextView nameText ;
		TextView moneyText ;
		public ChildViewHolder()
		{
			container = null ;
			nameText = null ;
			moneyText = null ;
		}
	}

	/**
	 * The arrow follows bean.mIsOpen, not the isExpanded flag the list passes to getGroupView, so
	 * it changes only when mIsOpen is updated and the row is bound again.
	 */
	public void setGroupViewHolder(int pos, GroupViewHolder holder)
	{
		AroundDetailTab3GListData bean = mItems.get(pos) ;
		if (bean.mIsOpen) {
			holder.arrowIcon.setImageResource(R.drawable.icon_v_up_on) ;
		}
		else {
			holder.arrowIcon.setImageResource(R.drawable.icon_v_down_on) ;
		}
		holder.titleText.setText(Func.getSpannableString(bean.mName, false)) ;
	}
	

	public void setChildViewHolder(int gpos, int cpos, ChildViewHolder holder)
	{
		AroundDetailTab3CListData bean = mItems.get(gpos).mItems.get(cpos) ;
		holder.nameText.setText(Func.getSpannableString(bean.mName, false)) ;
		holder.moneyText.setText(bean.mMoney) ;
		// cpos counts from zero within each group, so the shading restarts at every group:
		// children 0 and 2 get the first color, children 1 and 3 the second.
		if (cpos%2 == 0) {
			holder.container.setBackgroundColor(0xcce5e5e5) ;
		}else {
			holder.container.setBackgroundColor(0xccf3f3f3) ;
		}
	}
}
