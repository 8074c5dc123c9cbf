/*
 * Holds one card record as public String fields, plus two Number fields, named with snake_case
 * keys, and has no methods. The same key names appear in the comments beside the fields of
 * db.bean.MobileCardListBean.
 */
package com.kt.android.showtouch.fragment.mobilecard.db.bean;

public class Bc_card_list{
	public String bc_comp_cd;
	public String bc_mem_num;
	public String bc_pay_yn;
	public String card_id;
	public String bc_yn;
	public String card_nm;
	public String my_bc_card_yn;
	
	public String addr_type;
	public String card_cd;
	public String card_color;
	public String card_info;
	public String card_info_url;
	public String card_reg_dtm;
	public String chg_day;
	public String chg_user;
	public String comp_id;
	public String comp_nm;
	public String dis_eday;
	public String dis_sday;
	/**
	 * Typed as Number rather than a specific numeric type, so readers must convert it themselves
	 * and may find it null.
	 */
	public Number my_cnt;
	public String display_yn;
	public String evt_yn;
	public String font_color;
	public String giftshop_yn;
	public String main_idx;
	public String maindis_yn;
	public String mtic_yn;
	public String my_yn;
	public String mydis_yn;
	public String new_yn;
	public String reg_day;
	public String reg_user;
	public String stat;
	public String brand_list;
	public String card_token;
	public String info_url;
	/**
	 * Like my_cnt, this is a Number that may be null.
	 */
	public Number recomm_seq;
	public String recomm_yn;
	public String link_url;
	public String logo_host;
	public String logo_url;
	public String link_yn;
	public String m_host;
	public String m_url;
}
