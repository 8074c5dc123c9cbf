/*
 * Caches the views of one event row in the expandable list and fills them from one event record.
 * The owning adapter creates one holder for each inflated row and stores it as the row's tag. The
 * adapter then calls setData on each bind. setData relies on that adapter for text cleanup, dot
 * formatting of dates, the image loader, the today value and the two background colours.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkRoundImageView;
import com.kt.android.showtouch.R;

public class BenefitCalendarCardCompanyResultListAdapter$ViewChildHolder {

	final BenefitCalendarCardCompanyResultListAdapter adapter;

	/**
	 * layout
	 */
	public View lay_event;
	/**
	 * event 아이콘
	 */
	public NetworkRoundImageView imageView_event_icon;
	/**
	 * 제휴 업소명.
	 */
	public TextView textView_event_issued;
	/**
	 * event 명.
	 */
	public TextView textView_event_nm;
	/**
	 * event기간
	 */
	public TextView textView_event_date;
	/**
	 * event 상태
	 */
	public TextView textView_event_state;

	/**
	 * constructor
	 * @param adapter
	 * @param v
	 */
	public BenefitCalendarCardCompanyResultListAdapter$ViewChildHolder(BenefitCalendarCardCompanyResultListAdapter adapter, View v) {
		this.adapter = adapter;
		
		this.lay_event = v;
		
		// View lookups run only when a row view is given; otherwise every view field stays null.
		if ( lay_event != null ) {
			imageView_event_icon = (NetworkRoundImageView)this.lay_event.findViewById(R.id.imageView_event_icon);
			textView_event_issued = (TextView)this.lay_event.findViewById(R.id.textView_event_issued);
			textView_event_nm = (TextView)this.lay_event.findViewById(R.id.textView_event_nm);
			textView_event_date = (TextView)this.lay_event.findViewById(R.id.textView_event_date);
			textView_event_state = (TextView)this.lay_event.findViewById(R.id.textView_event_state);
		}
	}

	public void setData(BenefitCalendarCardCompanyListExpandableData data, int groupPosition, int childPosition) {
		if ( data != null ) {
			
			// 대리점 아이콘
			String shopImgUrl = adapter.checkEmptyNull(data.SHOP_IMG_URL, "");
			// The default and error images are set on every bind, so a recycled row shows the logo
			// while loading or when loading fails. A null URL makes the view show that default.
			imageView_event_icon.setDefaultImageResId(R.drawable.ktphones_logo);
			imageView_event_icon.setErrorImageResId(R.drawable.ktphones_logo);
			if ( shopImgUrl.length() > 0 ) {
				imageView_event_icon.setImageUrl(shopImgUrl, adapter.imageLoader);
			} else {
				imageView_event_icon.setImageUrl(null, adapter.imageLoader);
			}
			
			// 대리점명
			String shopNM = adapter.checkEmptyNull(data.SHOP_NM, "");
			textView_event_issued.setText(shopNM);
			
			// 이벤트 명
			String eventName = adapter.checkEmptyNull(data.EVENT_NM, "");
			textView_event_nm.setText(eventName);
			
			// 유효일자
			String eventStartDt = "";
			String eventEndDt = "";
			String dateString = "";
			
			eventStartDt = adapter.checkEmptyNull(data.EVENT_BEGIN_DT, "");
			eventEndDt = adapter.checkEmptyNull(data.EVENT_END_DT, "");
			int start = 0;
			int end = 0;
			
			// Dates arrive as digit strings in yyyyMMdd form, so parsing them gives ints whose
			// numeric order matches date order. A blank date stays 0, and non-digit text makes
			// parseInt throw.
			if ( eventStartDt.length() > 0) {
				start = Integer.parseInt(eventStartDt);
			}
			if ( eventEndDt.length() > 0) {
				end = Integer.parseInt(eventEndDt);
			}
			
			// Called with the raw ints before formatting. If either date is 0, the state label is
			// not touched.
			adapter.updateEventState(start, end, textView_event_state);
			
			// The range is shown only when both dates exist. Otherwise the empty string clears
			// text left from a recycled row.
			if ( eventStartDt.length() > 0 && eventEndDt.length() > 0) {
				eventStartDt= adapter.getDateDotPattern(eventStartDt);
				eventEndDt = adapter.getDateDotPattern(eventEndDt);
				
				dateString = eventStartDt + " ~ " + eventEndDt;
			}
			
			textView_event_date.setText(dateString);
			
			
			if ( lay_event != null ) {
				// 배경 Color 변경
				if ( adapter.today <= end && adapter.today >= start ) {
					lay_event.setBackgroundColor(adapter.activeColor);
				} else {
					lay_event.setBackgroundColor(adapter.inactiveColor);
				}
			}
			lay_event.setVisibility(View.VISIBLE);
		}
	}
}
