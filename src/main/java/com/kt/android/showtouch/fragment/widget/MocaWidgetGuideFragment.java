/*
 * Presents the widget guide as a ViewFlipper with five indicator images, kept as one shared static
 * instance. Both newInstance methods return that instance, creating it on first use, and
 * resetInstance drops it so the next call builds a fresh fragment. onCreateView inflates the
 * flipper layout, and setLayout binds the views and hands this fragment to a touch listener on the
 * flipper and to a gesture listener wrapped in gestureDetector. setBackground redraws the
 * indicators for a page number; flipper, gestureDetector and page are public so code holding the
 * fragment can reach them.
 */
package com.kt.android.showtouch.fragment.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import unnamed.WidgetGuideGestureListener;
import unnamed.WidgetGuideTouchListener;

public class MocaWidgetGuideFragment extends Fragment
{
	private final String tag = "MocaWidgetGuideFragment";
	/**
	 * Shared instance returned by both newInstance methods; it is null until first use and again
	 * after resetInstance.
	 */
	public static MocaWidgetGuideFragment fragment;
	
	private View rootView;
	public GestureDetector gestureDetector;
	WidgetGuideGestureListener gestureListener;
	public ViewFlipper flipper;
	/**
	 * Starts at 1, matching the first case handled by setBackground.
	 */
	public int page = 1;
	
	ImageView indicator1,indicator2,indicator3,indicator4,indicator5;
	
	public void onCreate(Bundle state)
	{
		Log.d(tag, "onCreate");
		super.onCreate(state);
	}

	public static MocaWidgetGuideFragment newInstance(Bundle params) 
	{
		MocaWidgetGuideFragment f = null;
		if(fragment == null) 
		{
			f = new MocaWidgetGuideFragment();
			fragment = f;
		}
		else
		{
			f = fragment;
		}
		// The reused instance gets the new bundle as well, replacing whatever arguments it held
		// before.
		f.setArguments(params);
		
		return f;
	}
	
	
	public static MocaWidgetGuideFragment newInstance() 
	{
		if(fragment == null) 
		{
			fragment = new MocaWidgetGuideFragment();
		}
		return fragment;
	}
	
	public static void resetInstance()
	{
		if(fragment != null) {
			fragment = null;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		
		// Because the instance outlives its views, an earlier root may still sit in a parent, so
		// it is removed before a new layout is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		try 
		{
			rootView = inflater.inflate(R.layout.widget_guide_flipper, container, false);
			// Runs only after a successful inflate, since setLayout looks up every view in
			// rootView.
			setLayout();
			
		} catch (InflateException e) {
			Log.e("MocaWidgetGuideFragment", "[onCreateView] InflateException " + e);
		}
		return rootView;
	}
	
	
	public void setLayout()
	{
		flipper = (ViewFlipper)rootView.findViewById(R.id.flipper);
		indicator1 = (ImageView)rootView.findViewById(R.id.indicator1);
		indicator2 = (ImageView)rootView.findViewById(R.id.indicator2);
		indicator3 = (ImageView)rootView.findViewById(R.id.indicator3);
		indicator4 = (ImageView)rootView.findViewById(R.id.indicator4);
		indicator5 = (ImageView)rootView.findViewById(R.id.indicator5);
		
		gestureListener = new WidgetGuideGestureListener(this);
		// Both listeners receive this fragment, giving them the public flipper, gestureDetector
		// and page fields; the detector itself wraps gestureListener.
		gestureDetector = new GestureDetector(gestureListener);
		flipper.setOnTouchListener(new WidgetGuideTouchListener(this));
	}

	
	/**
	 * Marks pages 1 to 4 by setting all five indicator images. For page 2, indicator1 shows the
	 * half image, indicator3 the small off image and the others the plain off image. Any other
	 * value changes nothing.
	 */
	public void setBackground(int page)
	{
		switch(page)
		{
		case 1 :
			Log.d(tag, "setBackground1 : " + page);
			indicator1.setImageResource(R.drawable.widget_guide_indicator_on);
			indicator2.setImageResource(R.drawable.widget_guide_indicator_off_small);
			indicator3.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator4.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator5.setImageResource(R.drawable.widget_guide_indicator_off);
			break;
		case 2 :
			Log.d(tag, "setBackground2 : " + page);
			indicator1.setImageResource(R.drawable.widget_guide_indicator_half);
			indicator2.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator3.setImageResource(R.drawable.widget_guide_indicator_off_small);
			indicator4.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator5.setImageResource(R.drawable.widget_guide_indicator_off);
			break;
		case 3 : 
			Log.d(tag, "setBackground3 : " + page);
			indicator1.setImageResource(R.drawable.widget_guide_indicator_off_left);
			indicator2.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator3.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator4.setImageResource(R.drawable.widget_guide_indicator_off_small);
			indicator5.setImageResource(R.drawable.widget_guide_indicator_off);
			break;
		case 4 : 
			Log.d(tag, "setBackground4 : " + page);
			indicator1.setImageResource(R.drawable.widget_guide_indicator_off_right);
			indicator2.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator3.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator4.setImageResource(R.drawable.widget_guide_indicator_off);
			indicator5.setImageResource(R.drawable.widget_guide_indicator_off_small);
			break;
		}		
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	
}
