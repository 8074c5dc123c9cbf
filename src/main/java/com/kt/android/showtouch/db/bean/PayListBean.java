/*
 * Holds one record of twenty-five fields, twenty-three Strings and two ints, behind getter and
 * setter pairs, plus a toString that joins them into one line of text. The accessors do no
 * checking. Strings start null and the ints start at 0, so a 0 from getRecom_seq or getMain_idx
 * can mean either a stored zero or a value never set.
 */
package com.kt.android.showtouch.db.bean;

public class PayListBean {

	private String memb_id;

	private String dis_sday;

	private String dis_eday;

	private String stat;

	private String name;

	private String info;

	private String memo;

	/**
	 * Because recom_seq is an int, it cannot carry a missing value. Text from elsewhere must be
	 * parsed before setRecom_seq, and non-numeric text cannot be stored at all.
	 */
	private int recom_seq;

	private String recom_yn;

	private String chg_day;

	private String market;

	private String app_id;

	private String app_pkg;

	private String app_class;

	private String app_down;

	private String app_aid;

	/**
	 * main_idx is an int here, while PlusListBean holds its main_idx as a String, so moving a
	 * value between the two needs a parse or a conversion to text.
	 */
	private int main_idx;

	private String app_url;

	private String m_host;

	private String m_url;

	private String d_host;

	private String d_url;

	private String my_yn;

	/**
	 * seq is a String and is the one field that toString leaves out of its output.
	 */
	private String seq;

	private String default_yn;

	@Override
	public String toString()
	{
		String result = "";

		// Each name=value pair is joined with " & ". A null String prints as the text "null" and
		// the ints print as numbers, so a bean with only memb_id set to "A" yields "memb_id= A &
		// dis_sday= null & ... & recom_seq=0 & ... & default_yn= null". The spacing varies:
		// recom_seq and recom_yn have no space after "=", the others do, so code that splits this
		// text must allow both forms. Values are not escaped, so a value containing " & " looks
		// the same as a separator.
		result = "memb_id= " + memb_id +
				" & dis_sday= " + dis_sday +
				" & dis_eday= " + dis_eday +
				" & stat= " + stat +
				" & name= " + name +
				" & info= " + info +
				" & memo= " + memo +
				" & recom_seq=" + recom_seq +
				" & recom_yn=" + recom_yn +
				" & chg_day= " + chg_day +
				" & market= " + market +
				" & app_id= " + app_id +
				" & app_pkg= " + app_pkg +
				" & app_class= " + app_class +
				" & app_down= " + app_down +
				" & app_aid= " + app_aid +
				" & main_idx= " + main_idx +
				" & app_url= " + app_url +
				" & m_host= " + m_host +
				" & m_url= " + m_url +
				" & d_host= " + d_host +
				" & d_url= " + d_url +
				" & my_yn= " + my_yn +
				" & default_yn= " + default_yn;

		return result;
	}


	public String getMemb_id() {
		return memb_id;
	}

	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}

	public String getDis_sday() {
		return dis_sday;
	}

	public void setDis_sday(String dis_sday) {
		this.dis_sday = dis_sday;
	}

	public String getDis_eday() {
		return dis_eday;
	}

	public void setDis_eday(String dis_eday) {
		this.dis_eday = dis_eday;
	}

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getRecom_seq() {
		return recom_seq;
	}

	public void setRecom_seq(int recom_seq) {
		this.recom_seq = recom_seq;
	}

	public String getRecom_yn() {
		return recom_yn;
	}

	public void setRecom_yn(String recom_yn) {
		this.recom_yn = recom_yn;
	}

	public String getChg_day() {
		return chg_day;
	}

	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_pkg() {
		return app_pkg;
	}

	public void setApp_pkg(String app_pkg) {
		this.app_pkg = app_pkg;
	}

	public String getApp_class() {
		return app_class;
	}

	public void setApp_class(String app_class) {
		this.app_class = app_class;
	}

	public String getApp_down() {
		return app_down;
	}

	public void setApp_down(String app_down) {
		this.app_down = app_down;
	}

	public String getApp_aid() {
		return app_aid;
	}

	public void setApp_aid(String app_aid) {
		this.app_aid = app_aid;
	}

	public int getMain_idx() {
		return main_idx;
	}

	public void setMain_idx(int main_idx) {
		this.main_idx = main_idx;
	}

	public String getApp_url() {
		return app_url;
	}

	public void setApp_url(String app_url) {
		this.app_url = app_url;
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

	public String getD_host() {
		return d_host;
	}

	public void setD_host(String d_host) {
		this.d_host = d_host;
	}

	public String getD_url() {
		return d_url;
	}

	public void setD_url(String d_url) {
		this.d_url = d_url;
	}

	public String getMy_yn() {
		return my_yn;
	}

	public void setMy_yn(String my_yn) {
		this.my_yn = my_yn;
	}

	public String getDefault_yn() {
		return default_yn;
	}

	public void setDefault_yn(String default_yn) {
		this.default_yn = default_yn;
	}


	/**
	 * getSeq and setSeq sit after the other accessors but work the same way, reading and writing
	 * seq only.
	 */
	public String getSeq() {
		return seq;
	}


	public void setSeq(String seq) {
		this.seq = seq;
	}



}
