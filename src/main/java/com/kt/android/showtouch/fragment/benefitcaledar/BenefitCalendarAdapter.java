package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CalendarDayViewHolder;

/**
 * Grid adapter over a list of Calendar days; each cell's holder is built with this adapter and its
 * inflated view.
 */
public class BenefitCalendarAdapter extends BaseAdapter{
	static private final String TAG = BenefitCalendarAdapter.class.getSimpleName();

	LayoutInflater inflater;
	/**
	 * Context
	 */
	Context context;
	/**
	 * 일자 정보 리스트
	 */
	ArrayList<Calendar>	dateList;
	
	/**
	 * checkBox 담을 수 있는 리스트
	 */
	public ArrayList<String> items;
	/**
	 * 설정된 날짜(Selected Item color)
	 */
	public int selectedColor;
	/**
	 * (해당 없는 요일) color
	 */
	public int otherColor;
	
	/**
	 * 선택된 해당 일자 인덱스 position
	 */
	public int selectPos;
	
	/**
	 * 생성자
	 * @param context Context
	 * @param items 선택 아이템들
	 */
	public BenefitCalendarAdapter(Context context, ArrayList<String> items ) {
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		
		// Fixed colors, parsed once here rather than on every bind.
		selectedColor = Color.parseColor("#f1523c");
		otherColor = Color.parseColor("#999999");
	}
	
	/**
	 * 해당 일자 리스트
	 * @param list
	 */
	public void setDateList(ArrayList<Calendar> list) {
		this.dateList = list;
	}
	
	/**
	 * 해당 날짜 position
	 * @param pos
	 */
	public void setSelectPos(int pos) {
		selectPos = pos;
	}
	
	/**
	 * 현재 선택된 날짜 position
	 * @return
	 */
	public int getSelectPos() {
		return selectPos;
	}

	@Override
	public int getCount() {
		// A null date list shows zero cells, so the adapter can be attached before setDateList is
		// called.
		return dateList == null ? 0 : dateList.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list this returns an empty string, not a Calendar, and the cast in getView then
		// fails into its catch.
		return dateList == null ? "" : (Serializable)dateList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {

		CalendarDayViewHolder holder;
		
		// A holder is created once per inflated view and kept in its tag, so recycled views reuse
		// it.
		if ( v == null ) {
			v = inflater.inflate(R.layout.sub_myhome_benefitcalendar_day, null);
			holder = new CalendarDayViewHolder(this, v);
			v.setTag(holder);
		} else {
			holder = (CalendarDayViewHolder)v.getTag();
		}
		
		// A failed bind is only logged and the view is still returned, so the view may keep a
		// recycled cell's old content.
		try {
			final Calendar o = (Calendar)getItem(position);
			holder.bind(o, position);
		} catch ( Exception e )
		{
			Log.d(TAG, "[getView]"+e);
		}
		
		return v;
	}
}
