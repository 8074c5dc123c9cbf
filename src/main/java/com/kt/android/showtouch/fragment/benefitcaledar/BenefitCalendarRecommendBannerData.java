package com.kt.android.showtouch.fragment.benefitcaledar;

/**
 * 추천 배너
 */
public class BenefitCalendarRecommendBannerData {
	
	/**
	 * Values stay strings and are never parsed; the banner pager reads EVENT_IMG_URL for each page
	 * image.
	 */
	public String	RECOM_RANKNUM;	//	추천 순위
	public String	EVENT_IMG_URL;	//	이벤트 이미지 Url
	public String	EVENT_SEQ;	//	이벤트 순열번호
	public String	EVENT_LINK_URL;	//	이벤트 링크 URL

}
