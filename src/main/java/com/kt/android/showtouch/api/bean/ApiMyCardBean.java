package com.kt.android.showtouch.api.bean;

import java.util.List;

/**
 * 위젯 내 카드 목록 응답
 */
public class ApiMyCardBean {
	public String retcode;
	public String retmsg;
	public List<BcpayCard> mBcpayCardList;
	public List<MembershipCard> mMembershipList;
	public List<CreaditCard> mMticCardList;
	public List<SelfCard> mSelfCardList;

	public static class BcpayCard {
		public String card_id;
		public String card_nm;
		public String m_host;
		public String m_url;
	}

	public static class CreaditCard {
		public String card_id;
		public String card_nm;
		public String m_host;
		public String m_url;
	}

	public static class MembershipCard {
		public String memb_id;
		public String name;
		public String info;
		public String image_host;
		public String image_url;
	}

	public static class SelfCard {
		public String memb_id;
		public String name;
		public String info;
		public String seq;
	}
}
