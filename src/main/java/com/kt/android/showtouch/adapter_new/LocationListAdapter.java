/*
 * Feeds a two-level expandable list of locations: each group is a LocationGroupListData in mItems,
 * and its children come from that group's own mItems list. The list view asks for counts and rows
 * by position. getGroupView and getChildView inflate a row only when no recycled view is offered,
 * keep a view holder in the row's tag, and then pass the holder to setGroupViewHolder or
 * setChildViewHolder. Those methods look the data up again by position and write it into the
 * views.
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

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends BaseExpandableListAdapter {
	/** 리스트 데이타 */
	public List<LocationGroupListData> mItems = new ArrayList<LocationGroupListData>();
	/** 컨텍스트 */
	Context context;

	/**
	 * 컨스트럭터
	 * 
	 * @param c
	 *            : 컨텍스트
	 */
	public LocationListAdapter(Context c) {
		super();
		context = c;
	}

	/**
	 * Appends a group without notifying observers; call notifyDataSetChanged afterward so an
	 * attached list shows it.
	 */
	public void addItem(LocationGroupListData data) {
		mItems.add(data);
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int arg0) {
		// Returns the size of the group's own child list; an index outside mItems throws.
		return mItems.get(arg0).mItems.size();
	}

	@Override
	public Object getGroup(int arg0) {
		return mItems.get(arg0);
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		return mItems.get(arg0).mItems.get(arg1);
	}

	@Override
	public long getGroupId(int arg0) {
		// Every group and child reports id 0 and hasStableIds returns false, so rows are tracked
		// by position only.
		return 0;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int position, boolean isExpanded, View convertView,
			ViewGroup parent) {
		LocationListAdapter$GroupViewHolder holder = null;
		// A fresh row is inflated with no parent, and its views are found once and kept in the
		// holder stored as the tag; a recycled row already carries that holder.
		if (convertView == null) {
			holder = new LocationListAdapter$GroupViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.location_group_list_item,
					null);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.root_layout);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.location_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.location_name);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.location_down_arrow);
			convertView.setTag(holder);
		} else {
			holder = (LocationListAdapter$GroupViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, and every view property is rewritten, so a
		// recycled row keeps no state from its previous group.
		setGroupViewHolder(position, holder);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LocationListAdapter$ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new LocationListAdapter$ChildViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.location_child_list_item,
					null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.location_name);
			convertView.setTag(holder);
		} else {
			holder = (LocationListAdapter$ChildViewHolder) convertView.getTag();
		}
		setChildViewHolder(groupPosition, childPosition, holder);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports as selectable, so child click callbacks fire for all of them.
		return true;
	}

	/**
	 * The arrow image comes from isOpen: true gives down_arrow and false gives up_arrow. The icon
	 * is only shown or hidden here: mImage 0 or below hides it, and its image is not set.
	 */
	public void setGroupViewHolder(int position, LocationListAdapter$GroupViewHolder holder) {
		LocationGroupListData data = mItems.get(position);
		if (data.isOpen)
			holder.arrow.setImageResource(R.drawable.down_arrow);
		else
			holder.arrow.setImageResource(R.drawable.up_arrow);

		holder.nameText.setText(data.mName);
		holder.nameText.setTextColor(data.mFontColor);
		holder.layout.setBackgroundColor(data.mBgColor);
		if (data.mImage > 0)
			holder.icon.setVisibility(View.VISIBLE);
		else
			holder.icon.setVisibility(View.GONE);
		// The arrow is visible only for groups with isDirect set, whichever image was chosen
		// above.
		if (data.isDirect)
			holder.arrow.setVisibility(View.VISIBLE);
		else
			holder.arrow.setVisibility(View.GONE);
	}

	public void setChildViewHolder(int groupPosition, int childPosition,
			LocationListAdapter$ChildViewHolder holder) {
		// Looks the child up through its group; an out-of-range index at either level throws.
		LocationChildListData data = mItems.get(groupPosition).mItems
				.get(childPosition);
		holder.nameText.setText(data.mName);
	}

}
