package com.kt.android.showtouch.fragment.benefitcaledar;

/**
 * 이벤트 더보기 리스트 데이터
 */
public class BenefitCalendarCardCompanyListExpandableData {
	/**
	 * The child holder parses EVENT_BEGIN_DT and EVENT_END_DT as all-digit yyyyMMdd integers, so
	 * they must contain digits only.
	 */
	public String COMP_ID;			//	회사코드
	public String COMP_NM;			//	회사명
	public String COMP_LOGO;		//	회사로고
	public String SORT_NUM;			//	순위
	public String EVENT_NM;			//	이벤트명
	public String EVENT_BEGIN_DT;	//	시작일
	public String EVENT_END_DT;		//	종료일
	public String SHOP_NM;			//	이벤트 발행업소명
	public String SHOP_IMG_URL;		//	이벤트 이미지 URL
	public String EVENT_LINK_URL;	//	이벤트 자세히 보기 링크 URL
}
