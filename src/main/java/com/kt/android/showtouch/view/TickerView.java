/*
 * LinearLayout that inflates R.layout.ticker_view into itself and asks a FrameLayout parent for
 * full width and a fixed height. Measuring and layout defer entirely to LinearLayout.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;

public class TickerView extends LinearLayout {

	public TickerView(Context context) {
		super(context);
		// 43 is in raw pixels, not dp.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 43));
		inflateLayout();
	}
	
	private void inflateLayout(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		// attachToRoot is true, so the layout's contents become direct children of this view.
		inflater.inflate(R.layout.ticker_view, this, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	
}
