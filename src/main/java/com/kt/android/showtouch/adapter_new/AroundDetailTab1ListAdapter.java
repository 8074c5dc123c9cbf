package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 가맹점 상세 혜택 탭 목록. 그룹은 혜택 종류(카드/멤버십/쿠폰/기프티쇼/스탬프), 자식은 혜택 한 줄.
 * 자식의 등록·사용/BC PAY/이벤트 버튼 태그(tag_index)에 group * 10000 + child 를 담는다.
 */
public class AroundDetailTab1ListAdapter extends BaseExpandableListAdapter {

	Context context = null;
	public List<AroundDetailTab1GListData> mItems = new ArrayList<AroundDetailTab1GListData>();
	View.OnClickListener clickListener = null;

	public AroundDetailTab1ListAdapter(Context c) {
		context = c;
	}

	public void addGroupItem(AroundDetailTab1GListData data) {
		mItems.add(data);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mItems.get(groupPosition).mItems.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mItems.get(groupPosition).mItems.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.around_detail_tab1_group_item, parent, false);
		}
		AroundDetailTab1GListData group = mItems.get(groupPosition);
		ImageView icon = (ImageView) convertView.findViewById(R.id.tab1_group_icon);
		if (group.mIconType != 0) {
			icon.setImageResource(group.mIconType);
		} else {
			icon.setImageDrawable(null);
		}
		((TextView) convertView.findViewById(R.id.tab1_group_type)).setText(group.mTextType);
		((TextView) convertView.findViewById(R.id.tab1_group_name)).setText(group.mCellType == AroundDetailTab1GListData.TYPE_CELL_DESC ? group.mTextDesc : group.mTextName);
		((TextView) convertView.findViewById(R.id.tab1_group_discount)).setText(group.mTextDiscount);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.around_detail_tab1_child_item, parent, false);
		}
		AroundDetailTab1CListData child = mItems.get(groupPosition).mItems.get(childPosition);
		convertView.setSelected(mItems.get(groupPosition).mSelect == childPosition);
		((TextView) convertView.findViewById(R.id.tab1_child_name)).setText(child.mTextName);
		((TextView) convertView.findViewById(R.id.tab1_child_discount)).setText(child.mTextDiscount);
		TextView button = (TextView) convertView.findViewById(R.id.btn_regist_or_use);
		button.setText(child.mTextButton);
		button.setVisibility(child.mTextButton.length() > 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.btn_bc_pay).setVisibility(child.mBc_PAY_YN ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.event_url).setVisibility(child.mEvent_Link_URL != null && child.mEvent_Link_URL.length() > 0 ? View.VISIBLE : View.GONE);
		Integer tag = Integer.valueOf(groupPosition * 10000 + childPosition);
		for (int id : new int[] { R.id.btn_regist_or_use, R.id.btn_bc_pay, R.id.event_url }) {
			View v = convertView.findViewById(id);
			v.setTag(R.string.tag_index, tag);
			v.setOnClickListener(clickListener);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
