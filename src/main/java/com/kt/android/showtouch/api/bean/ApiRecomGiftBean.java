package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 추천 상품 응답
 */
public class ApiRecomGiftBean {
	private String retcode;
	private String retmsg;
	private ArrayList<memb_gift_list> memb_gift_list;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public ArrayList<memb_gift_list> getMemb_gift_list() {
		return memb_gift_list;
	}

	public static class memb_gift_list {
		private String tb_id;
		private String gift_name;
		private String gift_store;
		private String gift_amount;
		private String gift_save;
		private String gift_url;
		private String host;
		private String sday;
		private String eday;
		private String chg_day;

		public String getTb_id() {
			return tb_id;
		}

		public String getGift_name() {
			return gift_name;
		}

		public String getGift_store() {
			return gift_store;
		}

		public String getGift_amount() {
			return gift_amount;
		}

		public String getGift_save() {
			return gift_save;
		}

		public String getGift_url() {
			return gift_url;
		}

		public String getHost() {
			return host;
		}

		public String getSday() {
			return sday;
		}

		public String getEday() {
			return eday;
		}

		public String getChg_day() {
			return chg_day;
		}
	}
}
