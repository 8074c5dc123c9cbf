/*
 * Card search response with retcode, retmsg, an int total_count and a list of card rows held by a
 * non-static inner class.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class CardSearchBean {
	
	public String retcode;
	public String retmsg;
	/**
	 * total_count is a primitive int, so it reads 0 when unset. It is stored apart from
	 * card_info_list, so it need not equal the list's size.
	 */
	public int total_count;
	
	public ArrayList<Card_info_list> card_info_list = new ArrayList<Card_info_list>();
	
	public class Card_info_list{
		
		public String main_idx;
		public String comp_id;
		public String comp_nm;
		public String card_id;
		public String card_cd;
		public String card_nm;
		public String dis_sday;
		public String dis_eday;
		public String maindis_yn;
		public String mydis_yn;
		public String giftshop_yn;
		public String mtic_yn;
		public String link_url;
		public String addr_type;
		public String link_yn;
		public String display_yn;
		public String logo_host;
		public String logo_url;
		public String card_color;
		public String font_color;
		public Number reg_cnt;
		public String bc_mem_num;
		/**
		 * recomm_seq is a String here, as in BCLoadBean.Bc_recomm_cardlist, but reg_cnt and
		 * row_num are Number.
		 */
		public String recomm_seq;
		public String recomm_yn;

		public String bc_pay_yn;
		public String my_bc_pay_yn;
		public Number row_num;
		public String reg_day;
		public String reg_user;
		public String chg_day;
		public String chg_user;
		public String brand_list;
		public String card_info;
		public String stat;
		public String m_url;
		public String m_host;
		public String new_yn;
		public String evt_yn;
		public String info_url;
		/**
		 * card_token appears here but not in the BCLoadBean card rows.
		 */
		public String card_token;
		public String bc_comp_cd;
		public String bc_yn;

	}

}
