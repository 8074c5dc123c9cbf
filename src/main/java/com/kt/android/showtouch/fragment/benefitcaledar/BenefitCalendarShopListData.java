package com.kt.android.showtouch.fragment.benefitcaledar;

import java.util.ArrayList;

/**
 * 혜택 달력의 가맹점 한 줄. comp_list 는 서버의 comp_list 배열(Gson), comp_title 은 카드사와
 * 이벤트 상태를 모은 제목이다.
 */
public class BenefitCalendarShopListData {
	public String shop_id;
	public String shop_nm;
	public String category;
	public String m_host;
	public String image_url;
	public String comp_title;
	public ArrayList<BenefitCalendarShopCard> comp_list;

	/** 가맹점에 혜택을 주는 카드사 이벤트 하나 */
	public static class BenefitCalendarShopCard {
		public String comp_brand;
		public String event_begin_dt;
		public String event_end_dt;
	}
}
