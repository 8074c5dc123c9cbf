/*
 * Builds a full-size vertical layout that centers one indeterminate progress spinner drawn with
 * the loading drawable; both constructors run the same setup, so it behaves the same from code or
 * XML.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kt.android.showtouch.R;

public class FlowerProgress extends LinearLayout {

	public FlowerProgress(Context context) {
		super(context);
		init(context);
	}
	
	public FlowerProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.setLayoutParams(lp);
		
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);

		ProgressBar flower = new ProgressBar(context);
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flower.setLayoutParams(lp2);
		
		// The drawable replaces the default spinner and keeps animating, because the bar is
		// indeterminate.
		Drawable animation = context.getResources().getDrawable(R.drawable.loading);
		flower.setIndeterminate(true);
		flower.setIndeterminateDrawable(animation);
		
		addView(flower);
	}
}
