package com.kt.android.showtouch.new_bean;

import java.io.Serializable;

/**
 * 쿠폰
 */
public class Cpn_list implements Serializable {
	public String CPN_ID;
	public String NAME;
	public String IS_MY_CPN;
	public String IMG_HOST;
	public String IMG_URL;
	public String chg_day;
	public String comp_pay_yn;
	public String cpn_id;
	public String cpn_pro_type;
	public String d_host;
	public String d_url;
	public String disp_order;
	public String eday;
	public String m_host;
	public String m_url;
	public String main_display;
	public String memb_id;
	public String memo;
	public String name;
	public String part_v;
	public String pay_free_yn;
	public String recomm_yn;
	public String sday;
	public String use_name;
	public String usim_mode;
	public String val_eday;
	public String val_sday;
}
