/*
 * Feeds tickers to a ViewPager. With more than one ticker it reports Integer.MAX_VALUE pages so
 * paging effectively never ends. Each new page takes the ticker at an internal cursor and then
 * advances it, ignoring the page-position argument. Each page is a centred horizontal LinearLayout
 * holding a scrolling MarqueeTextView, and tapping the text passes that page's ticker to the
 * listener.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kt.android.showtouch.manager.TickerManager.OnClickTickerListener;
import com.kt.android.showtouch.new_bean.TickerInfo;

import java.util.List;

public class TickerPager extends PagerAdapter {
	
	private Context context;
	/**
	 * Cursor into tickers; it moves forward on each instantiateItem, so the ticker order follows
	 * page creation order rather than page index.
	 */
	private int position;
	
	private List<TickerInfo> tickers;
	private OnClickTickerListener listener;
	
	public TickerPager(Context context, List<TickerInfo> tickers, OnClickTickerListener listener) {

		this.context = context;
		this.tickers = tickers;
		this.listener = listener;
	}
	
	public static OnClickTickerListener getListener(TickerPager pager) {
		return pager.listener;
	}

	@Override
	public int getCount() {
		// An empty or single-item list yields exactly one page.
		if (tickers.size() > 1) {
			return Integer.MAX_VALUE;
		} else {
			return 1;
		}
	}

	@Override
	public Object instantiateItem(View collection, int position) {

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		ll.setGravity(Gravity.CENTER);

		MarqueeTextView marqueeTxt = new MarqueeTextView(context);
		
		// An empty list gives a null ticker: the page shows no text and taps do nothing.
		final TickerInfo ticker = tickers.isEmpty() ? null : tickers.get(this.position);
		
		if (ticker != null && ticker.msg != null) {
			marqueeTxt.setText(ticker.msg);
		}
		marqueeTxt.setSingleLine();
		marqueeTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		marqueeTxt.setTextColor(Color.GRAY);
		// -1 repeats the marquee scroll indefinitely.
		marqueeTxt.setMarqueeRepeatLimit(-1);
		marqueeTxt.setGravity(Gravity.CENTER);
		marqueeTxt.setTextSize(14);
		
		marqueeTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ticker != null) {
					listener.onClickTicker(ticker);
				}
			}
		});
		
		ll.addView(marqueeTxt);

		((ViewPager) collection).addView(ll, 0);
		
		// advance to the next ticker, wrapping around at the end of the list
		if (this.position >= tickers.size() - 1) {
			// Wraps the cursor; e.g. with 3 tickers it goes 0, 1, 2, 0. With an empty list, size -
			// 1 is -1, so it stays 0.
			this.position = 0;
		} else {
			this.position = this.position + 1;
		}
		
		return ll;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the page view itself, so identity comparison is enough.
		return view == ((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no adapter state is saved.
		return null;
	}
}
