/*
 * Hosts the coupon screen: a five-page ViewPager tied to a tab strip. onCreateView builds the
 * pager and strip, sets the shared request queue and image loader, styles the indicator,
 * highlights tab 0, tells the host activity that loading has finished and logs "btn025".
 * selectTab, reached through selectTabOf, re-highlights the chosen tab, calls onShown on the
 * gift-shop page if that page exists, and logs a button code derived from the tab. The host
 * activity must be a Loading2, because onAttach casts it.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopCouponFragment;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.PagerSlidingTabStrip;

import unnamed.CouponPageChangeListener;
import unnamed.CouponFragmentImageCache;

public class CouponFragment extends Fragment {
	public static CouponFragment newInstance() {
		CouponFragment f = new CouponFragment();
		Bundle b = new Bundle();
		f.setArguments(b);
		return f;
	}
	
	/**
	 * The value is "CouponFragment"; it is handed to the host when loading finishes.
	 */
	private final String tag = CouponFragment.class.getSimpleName();
	
	private Loading2 loading;
	
	public static void selectTabOf(CouponFragment parentFragment, int position)
	{
		parentFragment.selectTab(position);
	}
	
	private void selectTab(int tabNumber)
	{
		setTabTextColor(tabNumber);
		
		// 고른 페이지 (FragmentPagerAdapter 가 붙인 이름으로): 기프티쇼 페이지는 이때 약관을 묻는다
		Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + tabNumber);
		if (page instanceof MocaMainGiftiShopCouponFragment) {
			((MocaMainGiftiShopCouponFragment) page).onShown();
		}
		
		// The parentheses make this integer addition before string concatenation: tab 2 gives
		// "btn027" and tab 0 gives "btn025", the same code onCreateView logs. Without them the
		// result would be "btn0225".
		Func.BackOffice(getActivity(), "btn0" + (tabNumber + 25), 
				"?user_id="+AES256Cipher.getAesMsg(constants.CUST_ID));
		
		// cases fall through to the next one; the created fragments are not used
		switch(tabNumber)
		{
			case 0:
				CouponBrandFragment.newInstance(requestQueue, imageLoader);
			case 1:
				CouponMembFragment.newInstance(requestQueue, imageLoader);
			case 2:
				Bundle b = new Bundle();
				b.putString("POSITION", "COUPON");
				MocaMainGiftiShopCouponFragment.newInstance(b);
			case 3:
				CouponAllFragment.newInstance(requestQueue, imageLoader);
			case 4:
				CouponMobileGiftFragment.newInstance();
				break;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a Loading2.
		loading = (Loading2) activity;
	}
	
	private MocaConstants constants;
	CouponFragment$SectionsPagerAdapter pagerAdapter;
	ViewPager viewPager;
	
	PagerSlidingTabStrip tabStrip;
	
	RequestQueue requestQueue;
	ImageLoader imageLoader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.newcoupon_fragment_main,container, false);
		
		constants = MocaConstants.getInstance(getActivity());
		
		pagerAdapter = new CouponFragment$SectionsPagerAdapter(this, getChildFragmentManager());
		viewPager = (ViewPager) v.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);

		// Paired with closeSam("P03") in onDestroyView.
		Func.openSam("P03", getActivity());
		tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new CouponPageChangeListener(this));

		// These must be set before the pager builds its pages, since getItem passes them to each
		// page. The pages are kept for the process, so they share the process's queue.
		requestQueue = MocaVolley.getRequestQueue();
		imageLoader = new ImageLoader(requestQueue, new CouponFragmentImageCache(this));
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts 3 dp to pixels; at density 2.0 this gives 6.0, and the int cast truncates any
		// fraction.
		float height = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, dm);
		tabStrip.setIndicatorHeight((int)height);
		// The same colour setTabTextColor uses for the selected tab, so the indicator and the
		// highlighted title match.
		tabStrip.setIndicatorColor(0xFF8AC5C3);
		tabStrip.setDividerColor(0xFFDDDDDD);

		// Runs after setViewPager, so the strip already has its tab views; it starts with tab 0
		// highlighted to match the pager's first page.
		setTabTextColor(0);
		setHasOptionsMenu(true);
	
		// Stays null only if onAttach has not run; otherwise the cast above has already made it
		// non-null.
		if(loading != null)
		{
			loading.onCouponFragmentLoadFinish(tag);
		}
		
		Func.BackOffice(getActivity(), "btn025", 
				"?user_id="+AES256Cipher.getAesMsg(constants.CUST_ID));
		
		return v;
	}
	
	@Override
	public void onDestroyView() {
		Func.closeSam("P03", getActivity());
		super.onDestroyView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Expects the strip's first child to be a LinearLayout whose children are all TextViews. With
	 * enable_pos 1, tab 1 turns teal and all the others grey; a position out of range greys every
	 * tab.
	 */
	public void setTabTextColor(int enable_pos) {
		LinearLayout group = (LinearLayout) tabStrip.getChildAt(0);
		View view = null;
		TextView textView = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			view = group.getChildAt(i);
			textView = (TextView) view;
			if (i == enable_pos) {
				textView.setTextColor(0xFF8AC5C3);
			} else {
				textView.setTextColor(0xFFBBBBBB);
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The method signature matches the call made on the host activity once the view is ready.
	 */
	public interface CouponFragmentListener
	{
		public void onCouponFragmentLoadFinish(String tag);
	}
}
