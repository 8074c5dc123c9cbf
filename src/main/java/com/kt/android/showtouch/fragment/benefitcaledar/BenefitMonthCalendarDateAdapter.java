package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment.DayInfo;

import java.util.ArrayList;

import unnamed.MonthDayViewHolder;

/**
 * 월 달력의 날짜 칸. 항목은 DayInfo, 선택한 칸(selectPos)은 어둡게 칠한다.
 */
public class BenefitMonthCalendarDateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<DayInfo> dayInfoList = new ArrayList<DayInfo>();
	private int selectPos = -1;

	public BenefitMonthCalendarDateAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static ArrayList<DayInfo> getDayInfoList(BenefitMonthCalendarDateAdapter adapter) {
		return adapter.dayInfoList;
	}

	public static int getSelectPos2(BenefitMonthCalendarDateAdapter adapter) {
		return adapter.selectPos;
	}

	public void setDayInfoList(ArrayList<DayInfo> list) {
		dayInfoList = list;
	}

	public int getSelectPos() {
		return selectPos;
	}

	public void setSelectPos(int pos) {
		selectPos = pos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dayInfoList != null ? dayInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (position >= 0 && position < getCount()) ? dayInfoList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthDayViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.benefit_month_calendar_day, parent, false);
			holder = new MonthDayViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MonthDayViewHolder) convertView.getTag();
		}
		holder.clearImages();
		holder.bind(position);
		return convertView;
	}
}
