/*
 * Holds one coupon record as plain String fields that callers fill through setters and read back
 * through getters, with no parsing, trimming or validation in between. The only logic is
 * checkCpnIDHostUrlName, which reports whether the identifier, the m_host/m_url pair and the name
 * are all present, and toString, which flattens each of the 42 fields into one line for logging.
 * Implementing Serializable lets the whole record be written with default Java serialization, and
 * because every field is a String, no field blocks that.
 */
package com.kt.android.showtouch.api.bean;

import java.io.Serializable;

/**
 * 내 티켓함
 */
public class SyncMyCpnBean implements Serializable{

	/**
	 * Returns true only when cpn_id, m_host, m_url and name are each non-null and at least one
	 * character long; the first missing one ends the check with false. Each null test comes before
	 * length(), so a null field yields false instead of a NullPointerException. Content is not
	 * inspected: a name of " " passes while "" fails, and cpn_id="A1", m_host="h", m_url=""
	 * returns false at the host/url test. Other location fields such as d_host, d_url, img_host
	 * and img_url play no part in the result.
	 */
	public boolean checkCpnIDHostUrlName(){
		/*
		 * cpn_id m_host m_url name
		 */
		if(cpn_id == null || cpn_id.length() <= 0)
			return false;
		
		// Host and URL are tested as a pair, so either one being null or empty fails the whole
		// check.
		if(m_host == null || m_host.length() <= 0 || m_url == null || m_url.length() <= 0)
			return false;
		
		if(name == null || name.length() <= 0)
			return false;
		
		return true;
	}
	private String disp_order;
	public String getDisp_order() {
		return disp_order;
	}
	public void setDisp_order(String disp_order) {
		this.disp_order = disp_order;
	}

	private String d_host;
	public String getD_host() {
		return d_host;
	}
	public void setD_host(String d_host) {
		this.d_host = d_host;
	}

	private String user_id;
	private String memb_id;
	/**
	 * cpn_id is one of the four fields that must be non-empty for checkCpnIDHostUrlName to return
	 * true.
	 */
	private String cpn_id;

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getCpn_id() {
		return cpn_id;
	}
	public void setCpn_id(String cpn_id) {
		this.cpn_id = cpn_id;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getSday() {
		return sday;
	}
	public void setSday(String sday) {
		this.sday = sday;
	}
	public String getEday() {
		return eday;
	}
	public void setEday(String eday) {
		this.eday = eday;
	}
	public String getImg_host() {
		return img_host;
	}
	public void setImg_host(String img_host) {
		this.img_host = img_host;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getBarchg_day() {
		return barchg_day;
	}
	public void setBarchg_day(String barchg_day) {
		this.barchg_day = barchg_day;
	}

	/**
	 * Date-like fields such as sday, eday and barchg_day are raw strings; no date parsing or range
	 * check happens here, so an eday earlier than sday is stored as given.
	 */
	private String barcode;
	private String sday;
	private String eday;

	private String img_host;
	private String img_url;
	private String barchg_day;
	
	private String usim_str;
	public String getUsim_str() {
		return usim_str;
	}
	public void setUsim_str(String usim_str) {
		this.usim_str = usim_str;
	}	
	
	public String getPopu_seq() {
		return popu_seq;
	}
	public void setPopu_seq(String popu_seq) {
		this.popu_seq = popu_seq;
	}

	/**
	 * A field declared after its accessors is still an ordinary instance field, because Java
	 * resolves class members regardless of their textual order.
	 */
	private String popu_seq;
	
	public String getPart_v() {
		return part_v;
	}
	public void setPart_v(String part_v) {
		this.part_v = part_v;
	}

	private String part_v;

	/**
	 * The *_yn flags declared below are plain strings; this class never maps them to booleans.
	 */
	private String cpn_pro_seq;
	private String val_sday;
	private String memo;
	private String d_url;
	private String main_display;
	private String acode;
	private String pay_free_yn;
	private String info;
	private String use_name;
	private String chg_day;
	private String cpn_pro_type;
	private String my_val_sday;
	private String my_eday;
	private String my_sday;
	
	/**
	 * name, m_url and m_host, together with cpn_id, are the fields checkCpnIDHostUrlName requires;
	 * the other fields here may stay null without affecting its result.
	 */
	private String name;
	private String m_url;
	private String cpn_brand_id;
	private String val_eday;
	private String recomm_seq;
	private String my_val_eday;
	private String fave_host;
	private String fave_img;
	private String m_host;
	private String usim_mode;
	private String cpn_tag;
	private String cp;
	private String comp_pay_yn;
	private String recomm_yn;
	
	public String getRecomm_yn() {
		return recomm_yn;
	}
	public void setRecomm_yn(String recomm_yn) {
		this.recomm_yn = recomm_yn;
	}

	public String getCpn_pro_seq() {
		return cpn_pro_seq;
	}
	public void setCpn_pro_seq(String cpn_pro_seq) {
		this.cpn_pro_seq = cpn_pro_seq;
	}
	public String getVal_sday() {
		return val_sday;
	}
	public void setVal_sday(String val_sday) {
		this.val_sday = val_sday;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getD_url() {
		return d_url;
	}
	public void setD_url(String d_url) {
		this.d_url = d_url;
	}
	public String getMain_display() {
		return main_display;
	}
	public void setMain_display(String main_display) {
		this.main_display = main_display;
	}
	public String getAcode() {
		return acode;
	}
	public void setAcode(String acode) {
		this.acode = acode;
	}
	public String getPay_free_yn() {
		return pay_free_yn;
	}
	public void setPay_free_yn(String pay_free_yn) {
		this.pay_free_yn = pay_free_yn;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getMy_sday() {
		return my_sday;
	}
	public void setMy_sday(String my_sday) {
		this.my_sday = my_sday;
	}
	public String getUse_name() {
		return use_name;
	}
	public void setUse_name(String use_name) {
		this.use_name = use_name;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getCpn_pro_type() {
		return cpn_pro_type;
	}
	public void setCpn_pro_type(String cpn_pro_type) {
		this.cpn_pro_type = cpn_pro_type;
	}
	public String getMy_val_sday() {
		return my_val_sday;
	}
	public void setMy_val_sday(String my_val_sday) {
		this.my_val_sday = my_val_sday;
	}
	public String getMy_eday() {
		return my_eday;
	}
	public void setMy_eday(String my_eday) {
		this.my_eday = my_eday;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getM_url() {
		return m_url;
	}
	public void setM_url(String m_url) {
		this.m_url = m_url;
	}
	public String getCpn_brand_id() {
		return cpn_brand_id;
	}
	public void setCpn_brand_id(String cpn_brand_id) {
		this.cpn_brand_id = cpn_brand_id;
	}
	public String getVal_eday() {
		return val_eday;
	}
	public void setVal_eday(String val_eday) {
		this.val_eday = val_eday;
	}
	public String getRecomm_seq() {
		return recomm_seq;
	}
	public void setRecomm_seq(String recomm_seq) {
		this.recomm_seq = recomm_seq;
	}
	public String getMy_val_eday() {
		return my_val_eday;
	}
	public void setMy_val_eday(String my_val_eday) {
		this.my_val_eday = my_val_eday;
	}
	public String getFave_host() {
		return fave_host;
	}
	public void setFave_host(String fave_host) {
		this.fave_host = fave_host;
	}
	public String getFave_img() {
		return fave_img;
	}
	public void setFave_img(String fave_img) {
		this.fave_img = fave_img;
	}
	public String getM_host() {
		return m_host;
	}
	public void setM_host(String m_host) {
		this.m_host = m_host;
	}
	public String getUsim_mode() {
		return usim_mode;
	}
	public void setUsim_mode(String usim_mode) {
		this.usim_mode = usim_mode;
	}
	public String getCpn_tag() {
		return cpn_tag;
	}
	public void setCpn_tag(String cpn_tag) {
		this.cpn_tag = cpn_tag;
	}
	public String getCp() {
		return cp;
	}
	public void setCp(String cp) {
		this.cp = cp;
	}
	public String getComp_pay_yn() {
		return comp_pay_yn;
	}
	public void setComp_pay_yn(String comp_pay_yn) {
		this.comp_pay_yn = comp_pay_yn;
	}

	/**
	 * Builds a single log line: the "[SyncMyCpnBean]" tag followed directly by disp_order with no
	 * separator, then ", key=value" pairs for the remaining fields in an order that differs from
	 * declaration order. String concatenation turns a null field into the text "null", so an unset
	 * bean prints "[SyncMyCpnBean]disp_order=null, img_url=null, ..." rather than failing. Values
	 * are not escaped, so a value that itself contains ", " blurs the boundary between fields.
	 */
	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("[SyncMyCpnBean]");
		buf.append("disp_order=" + disp_order);
		buf.append(", img_url=" + img_url);		
		buf.append(", d_host=" + d_host);
		
		buf.append(", cpn_pro_seq=" + cpn_pro_seq);
		buf.append(", eday=" + eday);
		buf.append(", val_sday=" + val_sday);
		buf.append(", memo=" + memo);
		buf.append(", d_url=" + d_url);
		buf.append(", main_display=" + main_display);
		buf.append(", acode=" + acode);
		buf.append(", pay_free_yn=" + pay_free_yn);
		buf.append(", cpn_id=" + cpn_id);
		buf.append(", info=" + info);
		buf.append(", my_sday=" + my_sday);
		buf.append(", use_name=" + use_name);
		buf.append(", chg_day=" + chg_day);
		buf.append(", sday=" + sday);
		buf.append(", cpn_pro_type=" + cpn_pro_type);
		buf.append(", my_val_sday=" + my_val_sday);
		buf.append(", my_eday=" + my_eday);
		buf.append(", name=" + name);
		buf.append(", memb_id=" + memb_id);
		buf.append(", user_id=" + user_id);
		buf.append(", m_url=" + m_url);
		buf.append(", barchg_day=" + barchg_day);
		buf.append(", cpn_brand_id=" + cpn_brand_id);
		buf.append(", val_eday=" + val_eday);
		buf.append(", recomm_seq=" + recomm_seq);
		buf.append(", my_val_eday=" + my_val_eday);
		buf.append(", fave_host=" + fave_host);
		buf.append(", fave_img=" + fave_img);
		buf.append(", usim_str=" + usim_str);
		buf.append(", barcode=" + barcode);
		buf.append(", m_host=" + m_host);
		buf.append(", img_host=" + img_host);
		buf.append(", usim_mode=" + usim_mode);
		buf.append(", cpn_tag=" + cpn_tag);
		buf.append(", cp=" + cp);
		buf.append(", comp_pay_yn=" + comp_pay_yn);
		buf.append(", popu_seq=" + popu_seq);
		buf.append(", recomm_yn=" + recomm_yn);
		
		buf.append(", part_v=" + part_v);
		return buf.toString();
	}
}
