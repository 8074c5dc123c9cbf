/*
 * Fetches ticker notices as JSON and drives the timed sliding of a ticker pager. getInstance keeps
 * one shared instance; on every call it reinitializes the Volley queue, refreshes the constants
 * and stops any pending slide. setTicker hides the ticker layout and resets the page. When
 * Loading2.mIsTickerShow is set, it also queues the request with response and error listeners that
 * receive this manager and the layout, and wires up the close button. The page number, view pager,
 * queue and slide handler are static, so every instance shares them.
 */
package com.kt.android.showtouch.manager;

import com.kt.android.showtouch.new_bean.TickerInfo;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kakao.helper.Utility;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.new_bean.TickerBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.view.TickerPager;
import com.kt.android.showtouch.view.TickerViewPager;
import com.rcm.android.util.Log;

import unnamed.TickerSlideHandler;
import unnamed.TickerResponseListener;
import unnamed.TickerErrorListener;
import unnamed.TickerHideClickListener;

public class TickerManager {

	private static final String TAG = TickerManager.class.getSimpleName();
	private static TickerManager instance;
	/**
	 * Reassigned from MocaVolley on every getInstance call.
	 */
	private static RequestQueue requestQueue;
	private static MocaConstants g;
	private static TickerViewPager tickerViewPager;
	private TickerPager tickerPager;
	/**
	 * Shared page index; setTicker and stopAutoSlide both reset it to 0.
	 */
	private static int currentPage;
	private String tickerParam;
	
	private TickerBean tickerBean = new TickerBean();
	private Context context;

	/**
	 * Created when the class initializes, so it is bound to that thread's Looper;
	 * TickerSlideHandler handles each message.
	 */
	private static Handler autoSlideHandler = new Handler(new TickerSlideHandler());

	public static String getTag() {
		return TAG;
	}

	public TickerManager(Context context) {
		this.context = context;
	}

	public static TickerBean getTickerBean(TickerManager m) {
		return m.tickerBean;
	}

	public static void setTickerPager(TickerManager m, TickerPager tickerPager) {
		m.tickerPager = tickerPager;
	}

	public static TickerPager getTickerPager(TickerManager m) {
		return m.tickerPager;
	}

	public static TickerViewPager getTickerViewPager() {
		return tickerViewPager;
	}

	public static void setTickerViewPager(TickerViewPager tickerViewPager) {
		TickerManager.tickerViewPager = tickerViewPager;
	}

	public static void setCurrentPage(int position) {
		currentPage = position;
	}

	public static int getCurrentPage() {
		return currentPage;
	}

	public static void setTickerParam(TickerManager m, String tickerParam) {
		m.tickerParam = tickerParam;
	}

	public static String getTickerParam(TickerManager m) {
		return m.tickerParam;
	}

	public static Context getContext(TickerManager m) {
		return m.context;
	}

	public static MocaConstants getMocaConstants() {
		return g;
	}

	public static TickerManager getInstance(Context context) {
		if (instance == null) {
			instance = new TickerManager(context);
		}
		MocaVolley.init(context);
		requestQueue = MocaVolley.getRequestQueue();
		g = MocaConstants.getInstance(context);
		// Clears any slide message left over from earlier use, which also resets currentPage to 0.
		stopAutoSlide();
		return instance;
	}

	public void setTicker(View view) {

		currentPage = 0;

		final LinearLayout tickerLayout = (LinearLayout) view.findViewById(R.id.ticker_layout);
		// The layout starts hidden and stays hidden unless a listener or other code shows it,
		// including when ticker display is off.
		tickerLayout.setVisibility(View.GONE);

		if (Loading2.mIsTickerShow) {
			final String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
					+ "/nw_moca/notice/ticker.json?&os=android&appver="
					+ Utility.getAppVersion(context);
			Log.d(TAG, "[setTicker] param : " + url);
			
			// Because the JSON body is null, Volley sends this request as a GET.
			JsonObjectRequest request = new JsonObjectRequest(url, null, new TickerResponseListener(this, view,
					tickerLayout), new TickerErrorListener(this, tickerLayout));
			requestQueue.add(request);

			Button btnDelete = (Button) view.findViewById(R.id.btn_close);
			btnDelete.setOnClickListener(new TickerHideClickListener(this, tickerLayout));
		}

	}

	public void startAutoSlide() {
		if (autoSlideHandler != null) {
			// Posts one message after 3 seconds. Each further slide needs another call, and
			// calling twice queues two messages.
			autoSlideHandler.sendEmptyMessageDelayed(0, 3000L);
		}
	}

	public static Handler getAutoSlideHandler() {
		return autoSlideHandler;
	}

	public static void stopAutoSlide() {
		if (autoSlideHandler != null) {
			// A null token removes every pending message and callback on this handler.
			autoSlideHandler.removeCallbacksAndMessages(null);
			currentPage = 0;
		}
	}

public interface OnClickTickerListener {
	public void onClickTicker(TickerInfo tickerInfo);
}
}
