package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;

import java.util.ArrayList;

/**
 * 통합검색 결과 어댑터. 그룹마다 그룹 종류를 viewType 으로 하는 SearchGroupDetailAdapter 가
 * 자식 행을 그린다. fullResult 가 아니면 더보기가 있는 그룹에 더보기 표시를 한다.
 */
public class SearchExpandableListAdapter extends BaseExpandableListAdapter {
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	View.OnClickListener downloadClickListener;
	View.OnClickListener barcodeClickListener;
	int today;
	boolean fullResult;
	ArrayList<SearchExpandableGroupData> groupList = new ArrayList<SearchExpandableGroupData>();
	ArrayList<SearchGroupDetailAdapter> childAdapters = new ArrayList<SearchGroupDetailAdapter>();

	public SearchExpandableListAdapter(Context context, ImageLoader imageLoader, View.OnClickListener dlClick, View.OnClickListener bcClick) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		this.downloadClickListener = dlClick;
		this.barcodeClickListener = bcClick;
	}

	public void setToday(int today) {
		this.today = today;
	}

	public void setFullResult(boolean fullResult) {
		this.fullResult = fullResult;
	}

	public void setGroupList(ArrayList<SearchExpandableGroupData> list) {
		groupList = list;
	}

	/** setGroupList 다음에 부른다: i 번째 자식 목록은 i 번째 그룹의 종류로 그린다. */
	public void setChildList(ArrayList<ArrayList<SearchExpandableChildData>> list) {
		childAdapters = new ArrayList<SearchGroupDetailAdapter>();
		for (int i = 0; i < list.size(); i++) {
			SearchGroupDetailAdapter adapter = new SearchGroupDetailAdapter(context, imageLoader, groupList.get(i).type, downloadClickListener, barcodeClickListener);
			adapter.setToday(today);
			adapter.setList(list.get(i));
			childAdapters.add(adapter);
		}
	}

	public ArrayList<SearchExpandableChildData> getGroupChild(int groupPosition) {
		return childAdapters.get(groupPosition).getList();
	}

	public void updateMyFlag(int groupPosition, int childPosition, boolean isMy) {
		childAdapters.get(groupPosition).updateMyFlag(childPosition, isMy);
	}

	public void updateGroupChild(int groupPosition, int childPosition, SearchExpandableChildData data) {
		childAdapters.get(groupPosition).updateChild(childPosition, data);
	}

	public String checkEmptyNull(String input, String replace) {
		return (input != null && input.length() > 0) ? input.trim() : replace;
	}

	@Override
	public int getGroupCount() {
		return groupList != null ? groupList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childAdapters.get(groupPosition).getCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childAdapters.get(groupPosition).getItem(childPosition);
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
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.search_expandlist_group, parent, false);
		}
		SearchExpandableGroupData data = groupList.get(groupPosition);
		((TextView) view.findViewById(R.id.search_group_title)).setText(data.title + "(" + data.count + ")");
		view.findViewById(R.id.search_group_more).setVisibility(data.isMore && !fullResult ? View.VISIBLE : View.GONE);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = childAdapters.get(groupPosition).getView(childPosition, convertView, parent);
		// 다운로드/바코드 버튼 리스너는 버튼의 tag 로 그룹/자식 위치를 읽는다
		SearchGroupDetailAdapter$ViewChildHolder holder = (SearchGroupDetailAdapter$ViewChildHolder) view.getTag();
		for (View button : new View[] { holder.imageView_coupon_barcord, holder.imageView_coupon_download }) {
			button.setTag(R.id.id_card_group_pos, groupPosition);
			button.setTag(R.id.id_card_child_pos, childPosition);
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
