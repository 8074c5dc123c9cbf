/*
 * Loads a paged list of stamp stores of type SP around the location saved in preferences over
 * Volley, and opens a store's stamp screen when an item is clicked. onInit creates the request
 * queue and sets page to 1, and loadData relies on both. onFin stops that queue. loadData queues
 * one JSON request whose response and error go to listener objects built with this fragment. The
 * static accessors expose the tag and page to code outside the class.
 */
package com.kt.android.showtouch.fragment.menu;

import org.json.JSONObject;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import unnamed.StampPangErrorListener;
import unnamed.StampPangResponseListener;

public class StampPangFragment extends StampBaseListFragment {

	private final String tag = getClass().getSimpleName();
	
	private RequestQueue requestQueue;
	/**
	 * One-based page number sent with each request; loadRefresh resets it to 1 before loading.
	 */
	private int page;
	private final int pageSize = 50;
	
	public StampPangFragment() {
	}
	
	public static String getLogTag(StampPangFragment fragment){
		return fragment.tag;
	}
	public static void setPage(StampPangFragment fragment, int p){
		fragment.page = p;
	}
	
	public static int getPage(StampPangFragment fragment){
		return fragment.page;
	}
	@Override
	protected void onInit() {
		requestQueue = Volley.newRequestQueue(getContext());
		page = 1;
	}

	@Override
	protected void onFin() {
		// The null check lets onFin run even if onInit never created the queue.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	@Override
	protected void setChildView(View rootView) {
		TextView _layout_list_title_sub = (TextView) rootView
				.findViewById(R.id.layout_list_title_sub);
		TextView _layout_list_title_main = (TextView) rootView
				.findViewById(R.id.layout_list_title_main);
		_layout_list_title_sub.setText(R.string.stamp_store_title_sub_1);
		_layout_list_title_main.setText("개 스탬프팡 매장");
	}

	@Override
	public void loadRefresh(SORT_TYPE sortType) {
		page = 1;
		loadData(sortType);
	}

	@Override
	public void loadData(SORT_TYPE sortType) {
		// The progress indicator is opened here under this fragment's tag; this method does not
		// close it.
		ProgressUtil.getInstance().openProgress(getContext(), tag);
		Pair<Double, Double> p = LocationUtils
				.loadPreparenceLocation(getContext());
		double lat = p.first;
		double lon = p.second;
		int page = this.page;
		// Only DISTANCE maps to "d"; any other sort type, including null, sends "n".
		String sort = (sortType == StampBaseListFragment.SORT_TYPE.DISTANCE) ? "d"
				: "n";

		Log.d(tag, "sort type : " + sort);
		// The arguments must match the placeholder order of STAMP_STORE_LIST_V2: store type,
		// latitude, longitude, page, sort code.
		String reqUrl = String.format(Url.STAMP_STORE_LIST_V2, "SP", lat, lon,
				page, sort);
		Log.d(tag, "loadStamp url : " + reqUrl);
		JsonObjectRequest request = new JsonObjectRequest(reqUrl, (JSONObject) null,
				new StampPangResponseListener(this),
				new StampPangErrorListener(this));

		// 30-second timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 30
		// seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
		// Requires onInit to have run first, since requestQueue is created there.
		requestQueue.add(request);
	}

	@Override
	public void onItemClicked(StampItemBean data, int position) {
		Intent intent = Func.Stamp.getStampPangIntent(getContext(),
				data.getStore_key(), data.getShop_nm());

		// When no intent is returned, the click does nothing.
		if (intent != null) {
			startActivity(intent);
		}
	}
}
