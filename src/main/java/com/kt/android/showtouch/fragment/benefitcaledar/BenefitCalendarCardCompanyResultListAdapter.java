/*
 * Feeds an expandable list in which each group is a company header and each child is one of that
 * company's events. Callers set the group list, a parallel list of child lists indexed by group
 * position, and today's date as a yyyyMMdd-style int; the list view then asks for counts and row
 * views. The two holder classes cache row views and read this adapter's image loader, colours,
 * today value and string helpers. Lookups return null or 0 when a list is missing or an index is
 * bad. Observers are kept in this adapter's own DataSetObservable.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 이벤트 더보기 리스트 Adapter
 */
public class BenefitCalendarCardCompanyResultListAdapter extends BaseExpandableListAdapter {
	static private final String TAG = BenefitCalendarCardCompanyResultListAdapter.class.getSimpleName();

	/**
	 * image Loader
	 */
	ImageLoader imageLoader = null;

	/**
	 * 이벤트 진행 중 / 그 외 배경 color
	 */
	int activeColor;
	/**
	 * activeColor is used when today falls inside an event's dates; inactiveColor is used
	 * otherwise.
	 */
	int inactiveColor;

	/**
	 * DataSetObservable
	 */
	private DataSetObservable dataSetObservable = new DataSetObservable();

	/**
	 * 날짜 비교를 위한 시스템 today
	 */
	int today;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	LayoutInflater inflater;
	/**
	 * Context
	 */
	Context context;
	/**
	 * 이벤트 더보기 그룹 리스트
	 */
	ArrayList<BenefitCalendarCardCompanyListExpandableData> groupList;
	/**
	 * 이벤트 더보기 차일드 리스트
	 */
	ArrayList<ArrayList<BenefitCalendarCardCompanyListExpandableData>> childList;

	/**
	 * 생성자
	 * @param mContext
	 */
	public BenefitCalendarCardCompanyResultListAdapter(Context mContext, ImageLoader imageLoader) {
		this.context = mContext;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.imageLoader = imageLoader;

		activeColor = Color.parseColor("#f7f7f7");
		inactiveColor = Color.parseColor("#f4f3f4");

	}

	/**
	 * Compared as an int against the parsed event dates. While unset it is 0, so any event with
	 * both dates set shows as upcoming.
	 */
	public void setToday(int today) {
		this.today = today;
	}

	/**
	 * 상단 그룹 Set
	 * @param list
	 */
	public void setGroupList(ArrayList<BenefitCalendarCardCompanyListExpandableData> list) {
		// The given list is kept by reference and replaces any earlier one. Nothing is notified
		// here, so the list view updates only after notifyDataSetChanged.
		if (groupList != null)
			groupList = new ArrayList<BenefitCalendarCardCompanyListExpandableData>();
		groupList = list;
	}

	/**
	 * 하단 child Set
	 * @param list
	 */
	public void setChildList(ArrayList<ArrayList<BenefitCalendarCardCompanyListExpandableData>> list) {
		// Entry i must hold the events of group i. A group past the end of this list reports no
		// children.
		if (childList != null)
			childList = new ArrayList<ArrayList<BenefitCalendarCardCompanyListExpandableData>>();
		childList = list;
	}

	/**
	 * 그룹 데이터 조회
	 */
	@Override
	public Object getGroup(int groupPosition) {
		Object object = null;

		try {
			object = groupList.get(groupPosition);
		} catch (Exception e) {
			object = null;
		}

		return object;
	}

	/**
	 * Returns a group's whole event list, or null when the lists are unset or the index is out of
	 * range.
	 */
	public ArrayList<BenefitCalendarCardCompanyListExpandableData> getGroupChild(int groupPosition) {
		ArrayList<BenefitCalendarCardCompanyListExpandableData> list = null;

		try {
			list = childList.get(groupPosition);
		} catch (Exception e) {
			list = null;
		}

		return list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object object = null;

		try {
			// A failure at either level gives null: a null outer list, a missing group or a bad
			// child index.
			object = childList.get(groupPosition).get(childPosition);
		} catch (Exception e) {
			object = null;
		}

		return object;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are all 0, in line with hasStableIds returning false.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 이벤트 더보기 리스트 그룹 (회사명, 회사로고, 화살표)
	 * 
	 * @param groupPosition (group index)
	 * @param isExpanded boolean
	 * @param v View
	 * @param parent ViewGroup
	 * @return View
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {

		BenefitCalendarCardCompanyResultListAdapter$ViewGroupHolder holder ;

		// A recycled header carries its holder in the tag, so the views are looked up only when
		// the row is first inflated.
		if (v == null) {
			v = inflater.inflate(R.layout.sub_myhome_benefitcalendar_card_companylist_item, null);

			holder = new BenefitCalendarCardCompanyResultListAdapter$ViewGroupHolder(this, v);
			v.setTag(holder);
		} else {
			holder = (BenefitCalendarCardCompanyResultListAdapter$ViewGroupHolder)v.getTag();
		}

		try {
			final BenefitCalendarCardCompanyListExpandableData group = (BenefitCalendarCardCompanyListExpandableData)getGroup(groupPosition);
			
			String compNm = "";
			String logoUrl = "";

			// Name and logo URL come from the group record at this position.
			if ( group != null ) {
				compNm = group.COMP_NM;
				logoUrl = group.COMP_LOGO;
			}
			
			// 이벤트 더보기 회사명
			holder.textView_title.setText(compNm);
			
			// The bundled logo chosen by company code shows until the network logo loads, and
			// stays if loading fails.
			int cardLogoIconResId = getEventIconResId(group.COMP_ID);
			if ( cardLogoIconResId > 0 ) {
				holder.imageView_icon.setDefaultImageResId(cardLogoIconResId);
				holder.imageView_icon.setErrorImageResId(cardLogoIconResId);
			}

			
			// 회사로고
			if (logoUrl.length() > 0)
				holder.imageView_icon.setImageUrl(logoUrl, imageLoader);
			else
				holder.imageView_icon.setImageUrl(null, imageLoader);

			
			// 이미지 처리.(화살표)
			if (isExpanded) {
				// Set on every bind because header views are reused; isExpanded comes from the
				// list.
				holder.imageView_arrow.setBackgroundResource(R.drawable.icon_calendar_arrow_on);
			} else {
				holder.imageView_arrow.setBackgroundResource(R.drawable.icon_calendar_arrow_off);
			}

		} catch (Exception e) {
			Log.e(TAG, "[getGroupView] Exception "+e);
		}

		return v;
	}

	/**
	 * 이벤트 더보기 리스트 차일드
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
		
		BenefitCalendarCardCompanyResultListAdapter$ViewChildHolder holder;
		
		if ( v == null ) {
			v = inflater.inflate(R.layout.sub_myhome_benefitcalendar_card_companylist_item_event, null);
			holder = new BenefitCalendarCardCompanyResultListAdapter$ViewChildHolder(this, v);
			v.setTag(holder);
		} else {
			holder = (BenefitCalendarCardCompanyResultListAdapter$ViewChildHolder)v.getTag();
		}

		try {
			// Children are bound only when their group exists, and the holder ignores a null
			// child.
			BenefitCalendarCardCompanyListExpandableData group = (BenefitCalendarCardCompanyListExpandableData)getGroup(groupPosition);

			if ( group != null) {
				
				BenefitCalendarCardCompanyListExpandableData child = (BenefitCalendarCardCompanyListExpandableData)getChild(groupPosition, childPosition);
				holder.setData(child, groupPosition, childPosition);
			}
		} catch (Exception e) {
			Log.d(TAG, "[getChildView] Exception "+e);
		}

		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every event row can be clicked.
		return true;
	}

	@Override
	public int getGroupCount() {
		int count = 0;

		try {
			// A null group list throws here and is caught, which reports zero groups.
			count = groupList.size();
		} catch (Exception e) {
			count = 0;
		}

		return count;
	}

	/**
	 * 하단 child 개수
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;

		try {
			// A null child list or a group index past its end reports zero children.
			count = childList.get(groupPosition).size();
		} catch (Exception e) {
			count = 0;
		}

		return count;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	/**
	 * No bookkeeping is kept for expansion; the arrow is redrawn from isExpanded in getGroupView.
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		// Combined ids follow the same all-zero scheme as the plain ids.
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	/**
	 * Get the DataSetObservable of this instance.
	 * 
	 * @return DataSetObservable which will be notified when any notification
	 *         is called.
	 */
	private DataSetObservable getDataSetObservable() {
		return dataSetObservable;
	}

	/**
	 * Observers go into this adapter's own DataSetObservable, and the two notify methods below
	 * fire that same set. Registration and notification must therefore both go through these
	 * overrides.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		getDataSetObservable().registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		getDataSetObservable().unregisterObserver(observer);
	}

	@Override
	public void notifyDataSetChanged() {
		getDataSetObservable().notifyChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		getDataSetObservable().notifyInvalidated();
	}

	/**
	 * 회사코드별 로고 리소스 (코드 없음: 기본 배경, 알 수 없는 코드: 기본 로고)
	 */
	private int getEventIconResId(final String compID) {

		// The starting value is used only when the code is null. Any non-null code starts from the
		// default logo and changes only on an exact match below.
		int resId = R.drawable.bg_calendarcard;

		if ( compID != null ) {
			resId = R.drawable.ktphones_logo;
			// String.equals is exact and case-sensitive, so a code with extra spaces falls through
			// to the default logo.
			if ( compID.equals("CCM000000003")) {
				// 현대카드
				resId = R.drawable.hyundai_logo;
			} else if ( compID.equals("CCM000000011")) {
				// 롯데카드
				resId = R.drawable.lotte_logo;
			} else if ( compID.equals("CCM000000005")) {
				// BC카드
				resId = R.drawable.bsea_logo;
			} else if ( compID.equals("CCM000000012")) {
				// KB국인카드
				resId = R.drawable.kb_logo;
			} else if ( compID.equals("CCM000000002")) {
				// 우리BC카드
				resId = R.drawable.woori_logo;
			} else if ( compID.equals("CCM000000016")) {
				// Visa카드
				resId = R.drawable.visa_logo;
			} else if ( compID.equals("CCM000000015")) {
				// SK카드
				resId = R.drawable.sk_logo;
			} else if ( compID.equals("CCM000000018")) {
				// 하나카드
				resId = R.drawable.hana_logo;
			} else if ( compID.equals("CCM000000019")) {
				// MG새마을금고
				resId = R.drawable.mkgo_logo;
			} else if ( compID.equals("CCM000000004")) {
				// NH농협카드
				resId = R.drawable.nh_logo;
			} else if ( compID.equals("CCM000000010")) {
				// 씨티카드
				resId = R.drawable.citi_logo;
			} else if ( compID.equals("CCM000000021")) {
				// 광주은행
				resId = R.drawable.gwangju_logo;
			} else if ( compID.equals("CCM000000014")) {
				// 신한카드
				resId = R.drawable.shinhan_logo;
			} else if ( compID.equals("CCM000000026")) {
				// 새마을금고체크
				resId = R.drawable.mkgh_logo;
			} else if ( compID.equals("CCM000000023")) {
				// 수협체크카드
				resId = R.drawable.suhyup_logo;
			} else if ( compID.equals("CCM000000008")) {
				// 제주은행
				resId = R.drawable.jeju_logo;
			} else if ( compID.equals("CCM000000020")) {
				// ShinhanT체크
				resId = R.drawable.shinhant_check_logo;
			} else if ( compID.equals("CCM000000025")) {
				// 농협체크카드
				resId = R.drawable.nhh_logo;
			} else if ( compID.equals("CCM000000006")) {
				// 삼성카드
				resId = R.drawable.samsung_logo;
			} else if ( compID.equals("CCM000000001")) {
				// 국민카드
				resId = R.drawable.logo_credit_20;
			} else if ( compID.equals("CCM000000007")) {
				// 전북은행
				resId = R.drawable.jeonbuk_logo;
			} else if ( compID.equals("CCM000000009")) {
				// 부산은행
				resId = R.drawable.busan_logo;
			} else if ( compID.equals("CCM000000024")) {
				// 우체국체크
				resId = R.drawable.post_logo;
			} else if ( compID.equals("CCM000000013")) {
				// 대구은행
				resId = R.drawable.daegu_logo;
			} else if ( compID.equals("CCM000000017")) {
				// 외환은행
				resId = R.drawable.exchange_logo;
			}
		}
		
		return resId;
	}

	/**
	 * Inserts dots after the fourth and sixth characters and keeps only the first eight; for
	 * example 123456789 becomes 1234.56.78. Null, text shorter than eight characters and text that
	 * already has a dot come back unchanged.
	 */
	public String getDateDotPattern(String dateString) {
		String resultString = dateString;

		if ( dateString != null ) {
			if ( dateString.length() >= 8 ) {
				if ( dateString.indexOf(".") == -1 ) {
					resultString = dateString.substring(0, 4) + "." + dateString.substring(4, 6) + "." + dateString.substring(6, 8);
				}
			}
		}

		return resultString;
	}
	
	/**
	 * Returns the trimmed text when it is non-empty, else the replacement. Text of only spaces
	 * passes the length check and comes back as the empty string, not as the replacement.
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
	 * event 상태
	 */
	final void updateEventState(int startDate, int endDate, TextView stateView) {
		
		// A missing view, or a date of 0 on either side, skips the update entirely.
		if ( stateView != null ) {
			if ( startDate > 0 && endDate > 0 ) {
				// Ranges are inclusive. With today 5, start 5 and end 5 show as in progress, end 4
				// shows as ended, and start 6 shows as upcoming.
				if ( startDate <= today && endDate >= today ) {
					stateView.setText("진행");
					stateView.setBackgroundResource(R.drawable.eventstate_progress);
					stateView.setVisibility(View.VISIBLE);
				} else if ( endDate < today ) {
					stateView.setText("종료");
					stateView.setBackgroundResource(R.drawable.eventstate_finish);
					stateView.setVisibility(View.VISIBLE);
				} else if ( today < startDate ) {
					stateView.setText("예정");
					stateView.setBackgroundResource(R.drawable.eventstate_schedule);
					stateView.setVisibility(View.VISIBLE);
				} else {
					stateView.setVisibility(View.GONE);
				}
				
			}
		}
	}
}
