/*
 * Base for coupon-shop grids that fetch one category page by page from the server. onCreateView
 * builds a private volley queue, an image loader on it and the grid adapter, attaches click and
 * scroll listener objects that hold this fragment, then calls Init, which subclasses override to
 * start the first load. LoadPage posts a JSON request whose response and error listeners also hold
 * this fragment, and onClick opens the shop screen for a tapped entry. The queue lives from
 * onCreateView to onDestroyView.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.BaseCouponListAdapter;
import com.kt.android.showtouch.adapter_new.BaseCouponListData;
import com.kt.android.showtouch.new_bean.CouponCategryBean;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.Log;

import unnamed.BaseCouponMessageHandler;
import unnamed.BaseCouponImageCache;
import unnamed.BaseCouponItemClickListener;
import unnamed.BaseCouponScrollListener;
import unnamed.BaseCouponResponseListener;
import unnamed.BaseCouponErrorListener;

public class BaseCouponFragment extends Fragment {
	GridView gridView = null;
	private static final String TAG = BaseCouponFragment.class.getSimpleName();

	RequestQueue requestQueue;
	public BaseCouponListAdapter adapter = null;
	public CouponCategryBean mybean = new CouponCategryBean();
	public LinearLayout lay_ui_container = null;
	ImageLoader imageLoader;
	/**
	 * Last page and category requested, written by LoadPage.
	 */
	public int page = 1;
	public String category = "";
	public boolean loading = false;
	public Handler handler = new BaseCouponMessageHandler(this);

	public static String getLogTag() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_b2c_shop_product_list,
				container, false);
				
		lay_ui_container = (LinearLayout)view.findViewById(R.id.lay_ui_container);
		requestQueue = Volley.newRequestQueue(getActivity());
		imageLoader = new ImageLoader(requestQueue, new BaseCouponImageCache(this));
		
		gridView = (GridView) view.findViewById(R.id.gridview);
		adapter = new BaseCouponListAdapter(getActivity(), imageLoader);
		gridView.setAdapter(adapter);		   
		gridView.setOnItemClickListener(new BaseCouponItemClickListener(this));
		gridView.setOnScrollListener(new BaseCouponScrollListener(this));
				
		// Must run after the adapter and queue exist, since overrides clear adapter.mItems and
		// call LoadPage.
		Init();
		setHasOptionsMenu(true);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the queue made in onCreateView so pending requests end with the view.
		if(requestQueue != null)
			requestQueue.stop();
	}
	
	public void Init()
	{
		
	}
	
	/**
	 * pos indexes adapter.mItems directly; the intent carries the shop id, name, current category
	 * and the two top flags, with empty JIJUM and DISTANCE extras and FLAG 101.
	 */
	public void onClick(int pos){
		BaseCouponListData info = adapter.mItems.get(pos);
		Intent couponshop = new Intent(getActivity(), MocaActivity.class);
		couponshop.putExtra("ID", info.mIdx);
		couponshop.putExtra("TITLE", info.mName);
		couponshop.putExtra("CATEGORY", this.category);
		couponshop.putExtra("JIJUM", "");
		couponshop.putExtra("DISTANCE", "");
		couponshop.putExtra("IS_TOP", info.is_bc_top);
		couponshop.putExtra("IS_KOC", info.is_bc_cok);
		couponshop.putExtra("FLAG", 101);
		
		startActivity(couponshop);
	}

	public void LoadPage(int npage, String mycategory) {
		this.page = npage;
		this.category = mycategory;
		
		// Page 1 empties the list so its results replace the old ones, while later pages keep
		// existing items; for example LoadPage(2, "BT") requests page=2&rows=20&category=BT.
		if(npage == 1) adapter.mItems.clear();
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW+"/nw_moca/coupon/shop/list?page="+ npage + "&rows=20&category=" + mycategory;
		Log.d(TAG, "[LoadPage] param:" + url);
		JsonObjectRequest req = new JsonObjectRequest(url, null,
				new BaseCouponResponseListener(this),
				new BaseCouponErrorListener(this));
		// Without a queue the request is dropped silently.
		if(requestQueue != null)
			requestQueue.add(req);
	}
	
}
