/*
 * Pages through recommendation banners, one inflated image view for each banner. Callers set the
 * banner list and a single shared click listener. Each page stores its position as an Integer tag,
 * so the listener can read the tag back and call getItem to find the tapped banner. Both the
 * ViewGroup-based and the older View-based overloads of instantiateItem and destroyItem are
 * implemented; only the ViewGroup one sets placeholder and error images.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;

import java.util.ArrayList;

/**
 * 추천 배너 Adapter
 */
public class BenefitCalendarRecommendBannerPager extends PagerAdapter {
	
	/**
	 * image Loader
	 */
	ImageLoader imageLoader = null;
	/**
	 * LayoutInflater
	 */
	LayoutInflater inflater;
	/**
	 * Context
	 */
	Context context;
	/**
	 * 추천 배너 Array
	 */
	ArrayList<BenefitCalendarRecommendBannerData> banners;
	
	/**
	 * Click listener
	 */
	View.OnClickListener clickListener;
	
	/**
	 * 생성자 
	 * @param context
	 */
	public BenefitCalendarRecommendBannerPager(Context context, ImageLoader imageLoader) {
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}
	
	/**
	 * 추천 배너 데이터 set
	 * @param list
	 */
	public void setList(ArrayList<BenefitCalendarRecommendBannerData> list) {
		// Kept by reference, and getCount reads it directly, so a change in size needs
		// notifyDataSetChanged on this adapter.
		banners = list;
	}
	
	/**
	 * set ClickListener<br>
	 * @param clickListener
	 */
	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public int getCount() {
		return banners == null ? 0 : banners.size();
	}
	
	/**
	 * @param position
	 * @return 해당 위치의 배너, 없으면 null
	 */
	public BenefitCalendarRecommendBannerData getItem(int position) {
		BenefitCalendarRecommendBannerData banner = null;
		
		// A null list or a bad position is caught and gives null.
		try {
			banner = banners.get(position);
		} catch (Exception e) {
			banner = null;
		}
		
		return banner;
	}
	
	@Override
	public boolean isViewFromObject(View v, Object object) {
		// A page is identified by its own view, because instantiateItem returns the inflated view
		// as the key object.
		return v == ((View)object);
	}
	
	/**
	 * 각 Item 별 배너 이미지 표시 
	 */
	@Override
	public Object instantiateItem(android.view.ViewGroup container, int position) {
		View v = inflater.inflate(R.layout.sub_myhome_benefitcalendar_recommend_banner_item, null);
		
		NetworkImageView imageView = (NetworkImageView)v.findViewById(R.id.benefitCalendarRecommendBannerItemImageView);
		imageView.setDefaultImageResId(R.drawable.bg_layer);
		imageView.setErrorImageResId(R.drawable.bg_layer);
		
		// A blank or missing URL leaves the placeholder image showing.
		String bannerImgUrl =  checkEmptyNull(getItem(position).EVENT_IMG_URL, "");
		if ( bannerImgUrl.length() > 0 ) {
			imageView.setImageUrl(bannerImgUrl, imageLoader);
		}
			
		// The page is added to the container before it is returned, as ViewPager expects from
		// instantiateItem.
		container.addView(v);
		// The tag carries the page position, for example 2 for the third banner, which the shared
		// click listener reads back.
		v.setTag(Integer.valueOf(position));
		v.setOnClickListener(clickListener);
		
		return v;
	}
	
	/**
	 * Removes the page view that instantiateItem returned as its key.
	 */
	@Override
	public void destroyItem(android.view.ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	/**
	 * Older View-based overload. It uses the same layout, tag and listener, sets no placeholder or
	 * error image, and inserts the page at index position.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		View v = inflater.inflate(R.layout.sub_myhome_benefitcalendar_recommend_banner_item, null);
		
		NetworkImageView imageView = (NetworkImageView)v.findViewById(R.id.benefitCalendarRecommendBannerItemImageView);
		
		String bannerImgUrl =  checkEmptyNull(getItem(position).EVENT_IMG_URL, "");
		if ( bannerImgUrl.length() > 0 ) {
			imageView.setImageUrl(bannerImgUrl, imageLoader);
		}
		
		((ViewPager)container).addView(v, position);
		v.setTag(Integer.valueOf(position));
		v.setOnClickListener(clickListener);
		
		return v;
	}
	
	/**
	 * Non-empty text is trimmed, and null or empty text gives the replacement. Text of only spaces
	 * therefore becomes empty.
	 */
	public String checkEmptyNull(String checkString, String replaceString) {
		
		String resultString = replaceString;
		
		if ( checkString != null ) {
			if ( checkString.length() > 0 ) {
				resultString = checkString.trim();
			}
		}
		
		return resultString;
	}
	
	/**
	 * Older overload; it removes the returned page view from the pager.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	
}
