/*
 * A translucent dialog that pages through the stamp guide in a ViewPager, with a close image and
 * left and right arrows. The pager adapter and the page-change listener come from the unnamed
 * package and receive this dialog. On every page change the listener is expected to call the
 * public static setArrowVisibility, which forwards to the private instance method, so the arrows
 * track the current page.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import unnamed.StampGuideCloseListener;
import unnamed.StampGuidePageChangeListener;
import unnamed.StampGuidePagerAdapter;

public class StampGuideDialog extends Dialog {

	private final String TAG = StampGuideDialog.class.getSimpleName();

	public Context context = null;
	public ViewPager viewPager = null;
	ImageView closeImage;
	ImageView leftArrow;
	ImageView rightArrow;

	StampGuidePagerAdapter pagerAdapter = null;

	public StampGuideDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	protected StampGuideDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_stamp_guide);
		
		closeImage = (ImageView)this.findViewById(R.id.stamp_guide_close);
		closeImage.setOnClickListener(new StampGuideCloseListener(this));
		leftArrow = (ImageView)findViewById(R.id.stamp_guide_left_arrow);
		rightArrow = (ImageView)findViewById(R.id.stamp_guide_right_arrow);
		
		viewPager = (ViewPager)findViewById(R.id.stamp_guide_view_pager);
		// The adapter receives both the dialog and the stored context.
		pagerAdapter = new StampGuidePagerAdapter(this, context);
		viewPager.setAdapter(pagerAdapter);
		
		viewPager.setOnPageChangeListener(new StampGuidePageChangeListener(this));
		
		// The listener only reacts to later page changes, so the arrows are set once here for the
		// starting page.
		setArrowVisibility(viewPager.getCurrentItem());
	}
	
	/**
	 * Public entry point that lets outside code such as the page listener reach the private
	 * method.
	 */
	public static void setArrowVisibility(StampGuideDialog dialog, int position) {
		dialog.setArrowVisibility(position);
	}
	
	/**
	 * Index 0 hides the left arrow and index 4 is treated as the last page, hiding the right one;
	 * position 2 shows both, while position 4 shows only the left. INVISIBLE keeps the arrows'
	 * space, so the layout does not shift between pages.
	 */
	private void setArrowVisibility(int currentItem) {
		
		Log.d(TAG, "[setArrowVisibility]position = " +  currentItem);
		if(currentItem == 0) {
			leftArrow.setVisibility(View.INVISIBLE);
		}
		else {
			leftArrow.setVisibility(View.VISIBLE);
		}
		
		if(currentItem == 4) {
			rightArrow.setVisibility(View.INVISIBLE);
		}
		else {
			rightArrow.setVisibility(View.VISIBLE);
		}
		
	}
}
