/*
 * Holds the multi bar response: three count strings, the multi items shown on the bar, the user's
 * my_multi entries and the full multi_list catalog, each of whose entries nests its own multi_item
 * list. The three inner classes are non-static, so each instance is created through an outer
 * MultiBarListBean instance. All lists are null until their setters run.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 링크,발견하기,구독 탭(멀티바) 권역 데이터
 */
public class MultiBarListBean {
	
	/**
	 * The three counts are strings, so they need parsing before any arithmetic, and nothing checks
	 * them against the sizes of the matching lists.
	 */
	private String multi_list_cnt;
	/**
	 * An opaque string; nothing here relates it to a list position.
	 */
	private String multi_recom_seq;
	private String my_multi_cnt;
	/**
	 * The field name is the same as the inner class multi_item: in a type argument the name
	 * resolves to the class, in an expression to this field.
	 */
	private ArrayList<multi_item> multi_item;
	/**
	 * Like multi_list below, it follows the same same-name rule as multi_item.
	 */
	private ArrayList<my_multi> my_multi;
	private ArrayList<multi_list> multi_list;
	
	/**
	 * 멀티바에 보여지는 멀티 한개의 정보
	 */
	public class multi_item {
		/**
		 * Each field starts null; the accessors below store and return values unchanged.
		 */
		private String multi_id;
		/**
		 * ref_type and ref_id are independent strings; no check ties one to the other.
		 */
		private String ref_type;
		private String ref_id;
		private String rank_no;
		/**
		 * Host and path are kept apart in three pairs (m_, b_ and logo_); nothing in this class
		 * joins a pair into one address.
		 */
		private String m_host;
		private String m_url;
		private String chg_day;
		private String name;
		private String b_host;
		private String b_url;
		private String info;
		private String logo_host;
		private String logo_url;
		/**
		 * Colors are kept as whatever text the response holds; no parsing or validation happens
		 * here.
		 */
		private String card_color;
		private String font_color;
		/**
		 * Its accessors are named getBc_Pay_yn and setBc_Pay_yn, with a capital P, while
		 * multi_list uses getBc_pay_yn, so tools that derive property names from accessors see two
		 * different names.
		 */
		private String bc_pay_yn;
		
		public String getMulti_id() {
			return multi_id;
		}
		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}
		public String getRef_type() {
			return ref_type;
		}
		public void setRef_type(String ref_type) {
			this.ref_type = ref_type;
		}
		public String getRef_id() {
			return ref_id;
		}
		public void setRef_id(String ref_id) {
			this.ref_id = ref_id;
		}
		public String getRank_no() {
			return rank_no;
		}
		public void setRank_no(String rank_no) {
			this.rank_no = rank_no;
		}
		public String getM_host() {
			return m_host;
		}
		public void setM_host(String m_host) {
			this.m_host = m_host;
		}
		public String getM_url() {
			return m_url;
		}
		public void setM_url(String m_url) {
			this.m_url = m_url;
		}
		public String getChg_day() {
			return chg_day;
		}
		public void setChg_day(String chg_day) {
			this.chg_day = chg_day;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getB_host() {
			return b_host;
		}
		public void setB_host(String b_host) {
			this.b_host = b_host;
		}
		public String getB_url() {
			return b_url;
		}
		public void setB_url(String b_url) {
			this.b_url = b_url;
		}
		public String getInfo() {
			return info;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public String getLogo_host() {
			return logo_host;
		}
		public void setLogo_host(String logo_host) {
			this.logo_host = logo_host;
		}
		public String getLogo_url() {
			return logo_url;
		}
		public void setLogo_url(String logo_url) {
			this.logo_url = logo_url;
		}
		public String getCard_color() {
			return card_color;
		}
		public void setCard_color(String card_color) {
			this.card_color = card_color;
		}
		public String getFont_color() {
			return font_color;
		}
		public void setFont_color(String font_color) {
			this.font_color = font_color;
		}
		
		public String getBc_Pay_yn() {
			return bc_pay_yn;
		}
		public void setBc_Pay_yn(String bc_pay_yn) {
			this.bc_pay_yn = bc_pay_yn;
		}
		
	}
	
	/**
	 * 멀티바에 전체 보기가 선택되었을때 가져오는 전체 멀티 정보
	 */
	public class multi_list {
		private String multi_id;
		private String multi_name;
		/**
		 * is_recommend and stat are plain strings, so callers compare their text and must allow
		 * for null.
		 */
		private String is_recommend;
		private String rank_no;
		private String stat;
		/**
		 * Dates stay as strings; nothing here parses them or checks that start_date is before
		 * end_date.
		 */
		private String start_date;
		private String end_date;
		/**
		 * Same host-and-path split as in multi_item.
		 */
		private String w_host;
		private String w_url;
		private String target;
		/**
		 * Each catalog entry can carry its own nested multi_item list, which is separate from the
		 * outer bean's multi_item list and null until set.
		 */
		private ArrayList<multi_item> multi_item;
		/**
		 * Held separately from rank_no; the two are never compared or synced here.
		 */
		private String target_rank_no;
		private String use_info;
		private String bc_pay_yn;
		
		public String getMulti_id() {
			return multi_id;
		}
		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}
		public String getMulti_name() {
			return multi_name;
		}
		public void setMulti_name(String multi_name) {
			this.multi_name = multi_name;
		}
		public String getIs_recommend() {
			return is_recommend;
		}
		public void setIs_recommend(String is_recommend) {
			this.is_recommend = is_recommend;
		}
		public String getRank_no() {
			return rank_no;
		}
		public void setRank_no(String rank_no) {
			this.rank_no = rank_no;
		}
		public String getStat() {
			return stat;
		}
		public void setStat(String stat) {
			this.stat = stat;
		}
		public String getStart_date() {
			return start_date;
		}
		public void setStart_date(String start_date) {
			this.start_date = start_date;
		}
		public String getEnd_date() {
			return end_date;
		}
		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}
		public String getW_host() {
			return w_host;
		}
		public void setW_host(String w_host) {
			this.w_host = w_host;
		}
		public String getW_url() {
			return w_url;
		}
		public void setW_url(String w_url) {
			this.w_url = w_url;
		}
		public String getTarget() {
			return target;
		}
		public void setTarget(String target) {
			this.target = target;
		}
		/**
		 * Returns the stored list itself, so a caller's changes to it show up in this entry.
		 */
		public ArrayList<multi_item> getMulti_item() {
			return multi_item;
		}
		public void setMulti_item(ArrayList<multi_item> multi_item) {
			this.multi_item = multi_item;
		}
		public String getTarget_rank_no() {
			return target_rank_no;
		}
		public void setTarget_rank_no(String target_rank_no) {
			this.target_rank_no = target_rank_no;
		}
		public String getUse_info() {
			return use_info;
		}
		public void setUse_info(String use_info) {
			this.use_info = use_info;
		}
		public String getBc_pay_yn() {
			return bc_pay_yn;
		}
		public void setBc_pay_yn(String bc_pay_yn) {
			this.bc_pay_yn = bc_pay_yn;
		}
	}
	
	/**
	 * 멀티바에 MY 멀티가 선택되었을때 가져오는 멀티 정보
	 */
	public class my_multi {
		/**
		 * Holds only ids, names, target, status and registration day, with no image or color
		 * fields.
		 */
		private String seq;
		private String multi_id;
		private String multi_name;
		private String target;
		private String stat;
		/**
		 * Kept as a string, like the other dates.
		 */
		private String reg_day;
	
		public String getSeq() {
			return seq;
		}
		public void setSeq(String seq) {
			this.seq = seq;
		}
		public String getMulti_id() {
			return multi_id;
		}
		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}
		public String getMulti_name() {
			return multi_name;
		}
		public void setMulti_name(String multi_name) {
			this.multi_name = multi_name;
		}
		public String getTarget() {
			return target;
		}
		public void setTarget(String target) {
			this.target = target;
		}
		public String getStat() {
			return stat;
		}
		public void setStat(String stat) {
			this.stat = stat;
		}
		public String getReg_day() {
			return reg_day;
		}
		public void setReg_day(String reg_day) {
			this.reg_day = reg_day;
		}
	}
	

	
	/**
	 * The count getters return the stored string, which is null if never set.
	 */
	public String getMulti_list_cnt() {
		return multi_list_cnt;
	}
	public void setMulti_list_cnt(String multi_list_cnt) {
		this.multi_list_cnt = multi_list_cnt;
	}
	public String getMulti_recom_seq() {
		return multi_recom_seq;
	}
	public void setMulti_recom_seq(String multi_recom_seq) {
		this.multi_recom_seq = multi_recom_seq;
	}
	public String getMy_multi_cnt() {
		return my_multi_cnt;
	}
	public void setMy_multi_cnt(String my_multi_cnt) {
		this.my_multi_cnt = my_multi_cnt;
	}
	/**
	 * Like the other list getters, it returns the live list, so a caller's edits change this bean.
	 */
	public ArrayList<multi_item> getMulti_item() {
		return multi_item;
	}
	public void setMulti_item(ArrayList<multi_item> multi_item) {
		this.multi_item = multi_item;
	}
	public ArrayList<my_multi> getMy_multi() {
		return my_multi;
	}
	public void setMy_multi(ArrayList<my_multi> my_multi) {
		this.my_multi = my_multi;
	}
	public ArrayList<multi_list> getMulti_list() {
		return multi_list;
	}
	public void setMulti_list(ArrayList<multi_list> multi_list) {
		this.multi_list = multi_list;
	}
}
