/*
 * Holds one record of twenty fields, nineteen Strings and the int main_idx, through plain getters
 * and setters, and prints them all in declaration order through toString for logging. No setter
 * checks or converts its argument, so any value, including null, is stored as given and read back
 * unchanged, and no call order is required.
 */
package com.kt.android.showtouch.api.bean;

/**
 * No constructor is declared, so a new instance starts with every String field null and main_idx
 * at 0 until the matching setter runs.
 */
public class SyncPayListBean {
	
	private String memb_id;
	private String dis_sday;
	private String dis_eday;
	private String stat;
	private String name;
	private String info;
	private String memo;
	private String chg_day;
	private String market;
	private String app_id;
	private String app_pkg;
	private String app_class;
	private String app_down;
	private String app_aid;
	/**
	 * This is the only numeric field in the class. Being a primitive it can never be null, so an
	 * unset value cannot be told apart from an explicit 0.
	 */
	private int main_idx;
	private String app_url;
	private String m_host;
	private String m_url;
	private String d_host;
	private String d_url;
	
	/**
	 * Produces a single line with the class tag followed directly by the first pair, e.g.
	 * "[SyncPayListBean]memb_id=A1, dis_sday=null, ..."; string concatenation turns each null
	 * field into the text null rather than throwing.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer("[SyncPayListBean]");
		// Pairs are appended in declaration order, each after a comma and space. Adding a field
		// therefore needs both the declaration and an append here, or the field will be missing
		// from log output.
		sb.append("memb_id="+memb_id)
		.append(", dis_sday="+dis_sday)
		.append(", dis_eday="+dis_eday)
		.append(", stat="+stat)
		.append(", name="+name)
		.append(", info="+info)
		.append(", memo="+memo)
		.append(", chg_day="+chg_day)
		.append(", market="+market)
		.append(", app_id="+app_id)		
		.append(", app_pkg="+app_pkg)
		.append(", app_class="+app_class)
		.append(", app_down="+app_down)
		.append(", app_aid="+app_aid)		
		.append(", main_idx="+main_idx)
		.append(", app_url="+app_url)
		.append(", m_host="+m_host)
		.append(", m_url="+m_url)
		.append(", d_host="+d_host)
		.append(", d_url="+d_url);
		
		return sb.toString();
		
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

	/**
	 * Any int is accepted, including negatives; nothing in this class bounds the value.
	 */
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

	
	
	
	
	

}
