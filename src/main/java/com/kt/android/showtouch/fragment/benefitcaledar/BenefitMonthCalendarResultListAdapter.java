package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list;

import java.util.ArrayList;

/**
 * 월 달력에서 고른 날의 카드사 이벤트 목록.
 */
public class BenefitMonthCalendarResultListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ArrayList<Month_event_list> eventList = new ArrayList<Month_event_list>();

	public BenefitMonthCalendarResultListAdapter(Context context, ImageLoader imageLoader) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}

	public void setEventList(ArrayList<Month_event_list> list) {
		eventList = list;
	}

	@Override
	public int getCount() {
		return eventList != null ? eventList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (position >= 0 && position < getCount()) ? eventList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.benefit_month_calendar_event_item, parent, false);
		}
		Month_event_list event = eventList.get(position);
		((NetworkImageView) convertView.findViewById(R.id.iv_month_event_img)).setImageUrl(event.EVENT_IMG_URL, imageLoader);
		((TextView) convertView.findViewById(R.id.tv_month_event_comp)).setText(event.COMP_NM);
		((TextView) convertView.findViewById(R.id.tv_month_event_nm)).setText(event.EVENT_NM);
		((TextView) convertView.findViewById(R.id.tv_month_event_date)).setText(event.EVENT_BEGIN_DT + " ~ " + event.EVENT_END_DT);
		return convertView;
	}
}
