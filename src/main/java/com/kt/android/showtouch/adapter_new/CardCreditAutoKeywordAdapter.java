/*
 * Feeds keyword suggestions for the search box to a list view. A caller hands in a string list
 * through setData, and getCount and getItem read from it. getView inflates the row layout only
 * when no recycled view is passed, then writes the keyword at that position into the row's
 * tvKeyword text view.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;

//검색창 자동완성
public class CardCreditAutoKeywordAdapter extends BaseAdapter {

	public final static int MAX_RECOMMEND_KEYWORD_COUNT = 10;

	Context context;
	LayoutInflater inflater;
	
	ArrayList<String> keywords;
	
	public CardCreditAutoKeywordAdapter(Context context) {
		super();
		
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list reference as is, and a null list gives a count of zero.
	 */
	public void setData(ArrayList<String> keywords) {
		this.keywords = keywords;
	}
	
	@Override
	public int getCount() {
		return (keywords != null) ? keywords.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Any exception, such as a null list or a position outside 0 to size minus 1, is caught,
		// and the method then returns null.
		try {
			item = keywords.get(position);
		} 
		catch (Exception e) {
		}
		
		return item;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.layout_card_credit_list_autocomplete_keyword_row, null);
		}
		
		TextView tvKeyword = (TextView) convertView.findViewById(R.id.tvKeyword);
		Object keyword = getItem(position);
		if(keyword  != null && keyword instanceof String) {
			tvKeyword.setText((String) keyword);
		}
		
		return convertView;
	}

}
