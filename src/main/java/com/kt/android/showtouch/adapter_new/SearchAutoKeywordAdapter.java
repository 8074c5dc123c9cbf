/*
 * Shows a list of keyword strings, one TextView row each, in the list_item_search_keyword layout.
 * setData swaps in a new list by reference. Until that happens, or if the new list is null,
 * getCount reports zero rows.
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

public class SearchAutoKeywordAdapter extends BaseAdapter {
    public static final int MAX_RECOMMEND_KEYWORD_COUNT = 10;
    Context context;
    ArrayList<String> keywords;
    LayoutInflater inflater;

    /**
     * Only replaces the reference. It does not call notifyDataSetChanged itself.
     */
    public void setData(ArrayList<String> list) {
        keywords = list;
    }

    public SearchAutoKeywordAdapter(Context c) {
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return keywords != null ? keywords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // Any exception from the lookup, such as a null list or an out-of-range position, is
        // swallowed, and the method returns null.
        try {
        	item = keywords.get(position);
        } catch (Exception e) {}

        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (null == view) {
            view = inflater.inflate(R.layout.list_item_search_keyword, null);
        }
        // The child view is looked up on every call, because no holder is cached in the view.
        TextView txtTag = (TextView) view.findViewById(R.id.tv_keyword);

        Object keyword = getItem(position);

        // Only a String item sets the text. Otherwise the view keeps whatever text it already had.
        if (null != keyword && keyword instanceof String) {
            txtTag.setText((String) keyword);
        }

        return view;
    }

}
