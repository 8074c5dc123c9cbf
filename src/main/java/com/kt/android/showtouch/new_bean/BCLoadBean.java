/*
 * Response carrying two lists of card records, one of recommended cards and one of card info, each
 * held by a non-static inner class with nearly identical fields.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class BCLoadBean{
	
	public String retcode;
	public String retmsg;
	
	public ArrayList<Bc_recomm_cardlist> bc_recomm_cardlist = new ArrayList<Bc_recomm_cardlist>();
	public ArrayList<Bc_card_info_list> bc_card_info_list = new ArrayList<Bc_card_info_list>();
	
	/**
	 * Non-static inner class, so building one directly needs an enclosing BCLoadBean instance; the
	 * same holds for Bc_card_info_list.
	 */
	public class Bc_recomm_cardlist{
		
		public String card_id;
		public String card_cd;
		/**
		 * recomm_seq is a String here but a Number in Bc_card_info_list, so code moving a value
		 * between the two must convert it.
		 */
		public String recomm_seq;
		public String recomm_yn;
		public String bc_yn;
		public String bc_pay_yn;
		public String my_bc_pay_yn;
		public String mtic_yn;
		public String giftshop_yn;
		public String mydis_yn;
		public String maindis_yn;
		public String link_yn;
		public String evt_yn;
		public String display_yn;
		public String new_yn;
		public String addr_type;
		public String card_color;
		public String font_color;
		public String stat;
		public String card_nm;
		public String bc_mem_num;
		public String comp_id;
		/**
		 * my_cnt is a Number and stays null when unset, so callers check it before calling
		 * intValue or similar.
		 */
		public Number my_cnt;
		public String brand_list;
		/**
		 * reg_day, chg_day and the dis_ day pair are plain Strings; nothing here parses or checks
		 * their format.
		 */
		public String reg_day;
		public String reg_user;
		public String chg_day;
		public String chg_user;
		public String logo_url;
		public String logo_host;
		public String comp_nm;
		public String dis_sday;
		public String dis_eday;
		public String link_url;
		public String m_host;
		public String m_url;
		public String main_idx;
		public String card_info;
		public String info_url;
		public String bc_comp_cd;
	}

	/**
	 * Has the same fields as Bc_recomm_cardlist except for the type of recomm_seq.
	 */
	public class Bc_card_info_list{
		
		public String card_id;
		public String card_cd;
		public Number recomm_seq;
		
		public String recomm_yn;
		public String bc_yn;
		public String bc_pay_yn;
		public String my_bc_pay_yn;
		public String mtic_yn;
		public String giftshop_yn;
		public String mydis_yn;
		public String maindis_yn;
		public String link_yn;
		public String evt_yn;
		public String display_yn;
		public String new_yn;
		public String addr_type;
		public String card_color;
		public String font_color;
		public String stat;
		public String card_nm;
		public String bc_mem_num;
		public String comp_id;
		public Number my_cnt;
		public String brand_list;
		public String reg_day;
		public String reg_user;
		public String chg_day;
		public String chg_user;
		public String logo_url;
		public String logo_host;
		public String comp_nm;
		public String dis_sday;
		public String dis_eday;
		public String link_url;
		public String m_host;
		public String m_url;
		public String main_idx;
		public String card_info;
		public String info_url;
		public String bc_comp_cd;
	}
}
