/*
 * Describes one entry of a multi-ID list as thirteen String fields that callers set and read back
 * through plain accessors, plus toString for logging. Even number- and date-like values such as
 * rank_no, target_rank_no, start_date and end_date are kept as text, and the class neither parses
 * them nor checks that start_date comes before end_date.
 */
package com.kt.android.showtouch.api.bean;

/**
 * 멀티ID 리스트
 */
public class SyncMyMultiListBean {
	private String seq;
	private String multi_id;
	private String multi_name;
	private String target;
	private String stat;
	private String reg_day;
	/**
	 * rank_no and target_rank_no are strings, so comparing them with compareTo orders text rather
	 * than numbers: "10" sorts before "9".
	 */
	private String rank_no;
	private String start_date;
	private String end_date;
	private String target_rank_no;
	/**
	 * w_host and w_url are kept apart; this class never joins them into one address.
	 */
	private String w_host;
	private String w_url;
	private String use_info;
	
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
	public String getRank_no() {
		return rank_no;
	}
	public void setRank_no(String rank_no) {
		this.rank_no = rank_no;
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
	public String getTarget_rank_no() {
		return target_rank_no;
	}
	public void setTarget_rank_no(String target_rank_no) {
		this.target_rank_no = target_rank_no;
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
	public String getUse_info() {
		return use_info;
	}
	public void setUse_info(String use_info) {
		this.use_info = use_info;
	}
	/**
	 * Writes the "[SyncMyMultiListBean]" tag directly followed by seq, then ", key=value" for the
	 * other twelve fields in declaration order; nulls print as "null", e.g.
	 * "[SyncMyMultiListBean]seq=3, multi_id=null, ...".
	 */
	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("[SyncMyMultiListBean]");
		buf.append("seq=" + seq);
		buf.append(", multi_id=" + multi_id);
		buf.append(", multi_name=" + multi_name);
		buf.append(", target=" + target);
		buf.append(", stat=" + stat);
		buf.append(", reg_day=" + reg_day);
		buf.append(", rank_no=" + rank_no);
		buf.append(", start_date=" + start_date);
		buf.append(", end_date=" + end_date);
		buf.append(", target_rank_no=" + target_rank_no);
		buf.append(", w_host=" + w_host);
		buf.append(", w_url=" + w_url);
		buf.append(", use_info=" + use_info);
		return buf.toString();
	}
	
}
