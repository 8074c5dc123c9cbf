package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import unnamed.WeekHeaderViewHolder;

/**
 * 월 달력 위의 요일 머리줄. 칸은 WeekHeaderViewHolder 가 코드로 만든다.
 */
public class BenefitMonthCalendarWeekAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> weekLabels;

	public BenefitMonthCalendarWeekAdapter(Context context, ArrayList<String> weekLabels) {
		this.context = context;
		this.weekLabels = weekLabels;
	}

	public static Context getContext(BenefitMonthCalendarWeekAdapter adapter) {
		return adapter.context;
	}

	public static ArrayList<String> getWeekLabels(BenefitMonthCalendarWeekAdapter adapter) {
		return adapter.weekLabels;
	}

	@Override
	public int getCount() {
		return weekLabels.size();
	}

	@Override
	public Object getItem(int position) {
		return weekLabels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeekHeaderViewHolder holder;
		if (convertView == null) {
			holder = new WeekHeaderViewHolder(this, context);
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (WeekHeaderViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
