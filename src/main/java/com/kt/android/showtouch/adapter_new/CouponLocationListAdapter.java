/*
 * Drives an expandable list of location groups, each a LocationGroupListData added through
 * addItem. Every group has exactly one child row, and that row holds up to 44 buttons, one per
 * LocationChildListData in the group. Both view methods inflate a layout only when no recycled
 * view is passed and keep the found views in a holder stored as the view's tag. They then hand the
 * holder to setGroupViewHolder or setChildViewHolder. A button whose child's area_cd equals the
 * areaCode given at construction is drawn as selected.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponButtonClickListener;
import unnamed.CouponTouchConsumer;
import unnamed.CouponTouchPassThrough;

//지역별 리스트
public class CouponLocationListAdapter extends BaseExpandableListAdapter {
	Context context;
	/**
	 * Compared with each child's area_cd in setChildViewHolder to decide which buttons are drawn
	 * as selected.
	 */
	int areaCode;
	public List<LocationGroupListData> mItems = new ArrayList<LocationGroupListData>();
	/**
	 * Stays null until setOnbuttonClickListener is called, and the static getOnButtonClickListener
	 * hands it out to code that holds the adapter.
	 */
	private onButtonClickListener buttonClickListener = null;

	public CouponLocationListAdapter(Context context, int areaCode) {
		this.context = context;
		this.areaCode = areaCode;
	}
	
	public static onButtonClickListener getOnButtonClickListener(CouponLocationListAdapter adapter) {
		return adapter.buttonClickListener;
	}

	public void setOnbuttonClickListener(onButtonClickListener listener) {
		buttonClickListener = listener;
	}
	
	public void addItem(LocationGroupListData _data){
		mItems.add(_data);
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	/**
	 * There is always one child row per group, whatever the size of the group's own list, and that
	 * single row shows all of the group's children as buttons.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CouponLocationListAdapter$GroupViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new CouponLocationListAdapter$GroupViewHolder(this);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_kind_list_group, null);

			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layoutRoot);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.layoutImageView);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.groupName);
			viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.groupArrow);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponLocationListAdapter$GroupViewHolder) convertView.getTag();
		}

		setGroupViewHolder(groupPosition, viewHolder);

		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CouponLocationListAdapter$ChildViewHolder viewHolder;
		// The 44 buttons btnArea00 to btnArea43 are looked up once here and kept by index, so
		// setChildViewHolder can address them as buttons[0] to buttons[43].
		if (convertView == null) {
			viewHolder = new CouponLocationListAdapter$ChildViewHolder(this);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_kind_list_child, null);

			viewHolder.buttons[0] = (Button) convertView.findViewById(R.id.btnArea00);
			viewHolder.buttons[1] = (Button) convertView.findViewById(R.id.btnArea01);
			viewHolder.buttons[2] = (Button) convertView.findViewById(R.id.btnArea02);
			viewHolder.buttons[3] = (Button) convertView.findViewById(R.id.btnArea03);
			viewHolder.buttons[4] = (Button) convertView.findViewById(R.id.btnArea04);
			viewHolder.buttons[5] = (Button) convertView.findViewById(R.id.btnArea05);
			viewHolder.buttons[6] = (Button) convertView.findViewById(R.id.btnArea06);
			viewHolder.buttons[7] = (Button) convertView.findViewById(R.id.btnArea07);
			viewHolder.buttons[8] = (Button) convertView.findViewById(R.id.btnArea08);
			viewHolder.buttons[9] = (Button) convertView.findViewById(R.id.btnArea09);
			viewHolder.buttons[10] = (Button) convertView.findViewById(R.id.btnArea10);
			viewHolder.buttons[11] = (Button) convertView.findViewById(R.id.btnArea11);
			viewHolder.buttons[12] = (Button) convertView.findViewById(R.id.btnArea12);
			viewHolder.buttons[13] = (Button) convertView.findViewById(R.id.btnArea13);
			viewHolder.buttons[14] = (Button) convertView.findViewById(R.id.btnArea14);
			viewHolder.buttons[15] = (Button) convertView.findViewById(R.id.btnArea15);
			viewHolder.buttons[16] = (Button) convertView.findViewById(R.id.btnArea16);
			viewHolder.buttons[17] = (Button) convertView.findViewById(R.id.btnArea17);
			viewHolder.buttons[18] = (Button) convertView.findViewById(R.id.btnArea18);
			viewHolder.buttons[19] = (Button) convertView.findViewById(R.id.btnArea19);
			viewHolder.buttons[20] = (Button) convertView.findViewById(R.id.btnArea20);
			viewHolder.buttons[21] = (Button) convertView.findViewById(R.id.btnArea21);
			viewHolder.buttons[22] = (Button) convertView.findViewById(R.id.btnArea22);
			viewHolder.buttons[23] = (Button) convertView.findViewById(R.id.btnArea23);
			viewHolder.buttons[24] = (Button) convertView.findViewById(R.id.btnArea24);
			viewHolder.buttons[25] = (Button) convertView.findViewById(R.id.btnArea25);
			viewHolder.buttons[26] = (Button) convertView.findViewById(R.id.btnArea26);
			viewHolder.buttons[27] = (Button) convertView.findViewById(R.id.btnArea27);
			viewHolder.buttons[28] = (Button) convertView.findViewById(R.id.btnArea28);
			viewHolder.buttons[29] = (Button) convertView.findViewById(R.id.btnArea29);
			viewHolder.buttons[30] = (Button) convertView.findViewById(R.id.btnArea30);
			viewHolder.buttons[31] = (Button) convertView.findViewById(R.id.btnArea31);
			viewHolder.buttons[32] = (Button) convertView.findViewById(R.id.btnArea32);
			viewHolder.buttons[33] = (Button) convertView.findViewById(R.id.btnArea33);
			viewHolder.buttons[34] = (Button) convertView.findViewById(R.id.btnArea34);
			viewHolder.buttons[35] = (Button) convertView.findViewById(R.id.btnArea35);
			viewHolder.buttons[36] = (Button) convertView.findViewById(R.id.btnArea36);
			viewHolder.buttons[37] = (Button) convertView.findViewById(R.id.btnArea37);
			viewHolder.buttons[38] = (Button) convertView.findViewById(R.id.btnArea38);
			viewHolder.buttons[39] = (Button) convertView.findViewById(R.id.btnArea39);
			viewHolder.buttons[40] = (Button) convertView.findViewById(R.id.btnArea40);
			viewHolder.buttons[41] = (Button) convertView.findViewById(R.id.btnArea41);
			viewHolder.buttons[42] = (Button) convertView.findViewById(R.id.btnArea42);
			viewHolder.buttons[43] = (Button) convertView.findViewById(R.id.btnArea43);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponLocationListAdapter$ChildViewHolder) convertView.getTag();
		}

		setChildViewHolder(groupPosition, childPosition, viewHolder);

		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Binds one group header. Each property is set in both branches, so a recycled header does not
	 * keep the previous group's arrow, image visibility, size or touch listener.
	 */
	public void setGroupViewHolder(int groupPosition, CouponLocationListAdapter$GroupViewHolder viewHolder){
		LocationGroupListData data = mItems.get(groupPosition);

		// The arrow image follows isOpen, while its visibility follows isDirect below, so a group
		// with isDirect false hides the arrow whatever isOpen says.
		if (data.isOpen == true) {
			viewHolder.arrowIcon.setImageResource(R.drawable.arrow_open);
		} else {
			viewHolder.arrowIcon.setImageResource(R.drawable.arrow_close);
		}

		viewHolder.nameText.setText(data.mName);
		// Both branches below set the text color again, so the color shown comes from them and not
		// from mFontColor.
		viewHolder.nameText.setTextColor(data.mFontColor);
		viewHolder.layout.setBackgroundColor(data.mBgColor);
		

		// Only the image view's visibility depends on mImage: any value above 0 shows it, and 0 or
		// less removes it from the layout with GONE.
		if( data.mImage> 0) {
			viewHolder.imageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imageView.setVisibility(View.GONE);
		}

		if ( data.isDirect == true ) {
			viewHolder.arrowIcon.setVisibility(View.VISIBLE); 
		} else {
			viewHolder.arrowIcon.setVisibility(View.GONE);
		}

		//지역선택
		if( data.mName.equals("지역 선택") ) {
			// A group named "지역 선택" is drawn as a thin header: 10dp text, a 16dp height, its own
			// background replacing mBgColor, and a CouponTouchConsumer touch listener.
			viewHolder.nameText.setTextColor(0xFF333333);
			viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			
			// applyDimension turns dp into pixels using the display density, and the cast
			// truncates; at density 2.0, 16dp gives 32 px and 33dp gives 66 px.
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px);
			viewHolder.layout.setLayoutParams(params);
			viewHolder.layout.setBackgroundColor(0x0D666666);
			viewHolder.layout.setOnTouchListener(new CouponTouchConsumer(this));
		} else {
			if ( data.mName.equals("핫플레이스") ) {
				viewHolder.nameText.setTextColor(0xFFF1523C);
			} else {
				viewHolder.nameText.setTextColor(0xFF999999);
			}
			viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, context.getResources().getDisplayMetrics());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px);
			viewHolder.layout.setLayoutParams(params);
			// Ordinary rows get a CouponTouchPassThrough listener, which replaces any
			// CouponTouchConsumer a recycled view kept from the header branch.
			viewHolder.layout.setOnTouchListener(new CouponTouchPassThrough(this));
		}
	}
	

	/**
	 * Binds a group's child row: button i shows child i's name and is made visible, and the
	 * buttons from the group's child count up to 43 are hidden. For 3 children, buttons 0 to 2
	 * show and 3 to 43 become GONE, which also hides buttons a recycled row showed for a larger
	 * group. A group must hold at most 44 children, since index 44 is past the end of the buttons
	 * array.
	 */
	public void setChildViewHolder(int groupPosition, int childPosition, CouponLocationListAdapter$ChildViewHolder viewHolder){
		int i = 0;
		for(LocationChildListData data: mItems.get(groupPosition).mItems ){
			viewHolder.buttons[i].setText(data.mName);
			viewHolder.buttons[i].setVisibility(View.VISIBLE);
			// A new listener is made on every bind with the current group position and index, so a
			// recycled button never keeps values from the group it showed before.
			viewHolder.buttons[i].setOnClickListener(new CouponButtonClickListener(this, groupPosition, i));
		
			// Selection, text color and typeface are set in both branches; with areaCode 5,
			// children whose area_cd is 5 are selected and bold, and all others are plain.
			if ( data.area_cd == areaCode ) {
				viewHolder.buttons[i].setSelected(true);
				viewHolder.buttons[i].setTextColor(0xFF8AC5C3);
				viewHolder.buttons[i].setTypeface(null, Typeface.BOLD);
			} else {
				viewHolder.buttons[i].setSelected(false);
				viewHolder.buttons[i].setTextColor(0xFF666666);
				viewHolder.buttons[i].setTypeface(null, Typeface.NORMAL);
			}
			
			i++;
		}
		
		// Starts from the group's child count, so the loop runs zero times for a full group of 44.
		for (i = mItems.get(groupPosition).mItems.size(); i < 44 ; i++ ) {
			viewHolder.buttons[i].setVisibility(View.GONE);
		}
	}

	/**
	 * A callback that takes a group's data and a position; it is registered through
	 * setOnbuttonClickListener and read back through getOnButtonClickListener.
	 */
	public interface onButtonClickListener {
		
		void onButtonClick(LocationGroupListData data, int position);
	}
}
