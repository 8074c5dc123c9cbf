package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 가맹점 브랜드 검색 응답
 */
public class ApiStoreBrandSearchBean {
	private String retcode;
	private String retmsg;
	private String[] cpn_id;
	private String[] memb_id;
	private ApiStoreBrandBean store_brand;
	private ArrayList<store_event> store_event;
	private ArrayList<store_gift_list> store_gift_list;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String[] getCpn_id() {
		return cpn_id;
	}

	public String[] getMemb_id() {
		return memb_id;
	}

	public ApiStoreBrandBean getStore_brand() {
		return store_brand;
	}

	public ArrayList<store_event> getStore_event() {
		return store_event;
	}

	public ArrayList<store_gift_list> getStore_gift_list() {
		return store_gift_list;
	}

	public static class store_event {
		private String title;
		private String content;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}
	}

	public static class store_gift_list {
		private String gift_name;
		private String gift_store;
		private String gift_amount;
		private String gift_save;
		private String gift_url;
		private String host;
		private String link_info;
		private String chg_day;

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

		public String getLink_info() {
			return link_info;
		}

		public String getChg_day() {
			return chg_day;
		}
	}
}
