/*
 * Supplies the rows of an auto-complete keyword list. A caller passes a list of strings to
 * setData, and each row shows the string at its position in one TextView. Counting and lookup both
 * accept a missing list. MAX_RECOMMEND_KEYWORD_COUNT is only declared here.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;

public class BenefitCalendarAutoKeywordAdapter extends BaseAdapter {

	/**
	 * LayoutInflater
	 */
	LayoutInflater inflater;
	/**
	 * Context
	 */
	Context context;
	/**
	 * 추천 검색 Keyword
	 */
	ArrayList<String> keywords;

	/**
	 * 보여질 추천 검색 개수
	 */
	public static final int MAX_RECOMMEND_KEYWORD_COUNT = 10;

	public BenefitCalendarAutoKeywordAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list by reference and does not notify the list view itself.
	 */
	public void setData(ArrayList<String> list) {
		keywords = list;
	}

	@Override
	public int getCount() {
		return (keywords != null ? keywords.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		Object object = null;

		// A null list or an out-of-range position is caught and gives null instead of throwing.
		try {
			object = keywords.get(position);
		} catch ( Exception e ) {
			object = null;
		}

		return object;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	// Adapter Item
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		// A recycled row is reused. A new row takes layout params from the parent without being
		// attached to it.
		if ( v == null ) {
			v = inflater.inflate(R.layout.sub_myhome_benefitcalendar_autokeyword, parent, false);
		}

		TextView textView = (TextView)v.findViewById(R.id.benefitCalendarAutoKeyword);
		
		Object o = getItem(position);
		
		// A null or non-string item leaves the text from the row's previous use.
		if ( o != null ) {
			if ( o instanceof String ) {
				textView.setText((String)o);
			}
				
		}

		return v;
	}
}
