/*
 * Keeps one sync response as a mutable object: the user's identity and agreement flags, many lists
 * of memberships, coupons, payments, gifts, cards and recommendation sequences, and a set of URLs
 * and timing numbers. Other code fills it through setters or the public list fields, then reads it
 * back through getters, the check methods, and getClipKailosListBean, which finds an entry by
 * building id. List getters return the stored lists themselves, so edits made through addMy_cpn,
 * removeMy_cpn, removeMy_creditcard_list or a caller's own list calls are seen by every later
 * reader. toString gathers the fields into one multi-line text, and nested classes hold the rows
 * of the card, theme, keyword and luck lists.
 */
package com.kt.android.showtouch.api.bean;

import com.google.gson.JsonObject;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.new_bean.My_self_member;

import java.util.ArrayList;

/**
 * Holds the lists, flags and URLs of one data-sync result. Most list fields start as empty lists,
 * so loops and check methods work before any setter runs. recom_search_list, luck_info and the
 * scalar fields other than agr_ixdedor_yn start as null.
 */
public class DataSyncBean {
	private String cust_id;
	private String user_type;
	private String admixer;
	private ArrayList<SyncMembListBean> memb_list = new ArrayList<SyncMembListBean>();
	private ArrayList<SyncCpnListBean> cpn_list = new ArrayList<SyncCpnListBean>();
	private ArrayList<SyncUserMembListBean> usermemb_list = new ArrayList<SyncUserMembListBean>();
	/**
	 * Plain String values. toString prints them with no label, each followed by a comma.
	 */
	private ArrayList<String> usermemb_my_list = new ArrayList<String>();
	/**
	 * Public, like kailos_list, banner_list and theme_list, so any code can read or replace it
	 * without the getter. toString loops over it with no null check, so it must never be set to
	 * null.
	 */
	public ArrayList<SyncPayListBean> pay_list = new ArrayList<SyncPayListBean>();
	private ArrayList<SyncMobileCardListBean> mobile_card_list = new ArrayList<SyncMobileCardListBean>();
	private ArrayList<SyncGiftListBean> gift_list = new ArrayList<SyncGiftListBean>();
	private ArrayList<SyncUsimCardListBean> usim_card_list = new ArrayList<SyncUsimCardListBean>();
	private ArrayList<SyncMyMembBean> my_member = new ArrayList<SyncMyMembBean>();
	private ArrayList<SyncMyCpnBean> my_cpn = new ArrayList<SyncMyCpnBean>();
	private ArrayList<SyncMyPayBean> my_pay = new ArrayList<SyncMyPayBean>();
	private ArrayList<SyncMyGiftBean> my_gift = new ArrayList<SyncMyGiftBean>();
	/**
	 * The six String sequences below are printed by toString under their own bracketed labels.
	 * Each must stay non-null for that loop.
	 */
	private ArrayList<String> popu_seq = new ArrayList<String>();
	private ArrayList<String> reg_seq = new ArrayList<String>();
	private ArrayList<String> recom_seq = new ArrayList<String>();
	private ArrayList<String> pay_recom_seq = new ArrayList<String>();
	private ArrayList<String> cpn_recom_seq = new ArrayList<String>();
	private ArrayList<String> cpn_popu_seq = new ArrayList<String>();
	private ArrayList<SyncBrandCpnListBean> brand_list = new ArrayList<SyncBrandCpnListBean>();
	private ArrayList<SyncGlobalCpnListBean> global_cpn_list = new ArrayList<SyncGlobalCpnListBean>();
	private ArrayList<SyncPlusListBean> plus_list = new ArrayList<SyncPlusListBean>();
	private ArrayList<SyncMultiBarListBean> multi_list = new ArrayList<SyncMultiBarListBean>();
	private ArrayList<SyncMyMultiListBean> my_multi = new ArrayList<SyncMyMultiListBean>();
	/**
	 * Rows use the nested My_creditcard_list class. removeMy_creditcard_list removes a row by
	 * position.
	 */
	private ArrayList<My_creditcard_list> my_creditcard_list = new ArrayList<DataSyncBean.My_creditcard_list>();
	private ArrayList<My_self_member> my_self_member = new ArrayList<My_self_member>();
	/**
	 * Searched in order by getClipKailosListBean and checked for content by checkKailosList.
	 */
	public ArrayList<ClipKailosListBean> kailos_list = new ArrayList<ClipKailosListBean>();
	/**
	 * Scans kailos_list from the start and returns the first entry whose building id equals the
	 * argument. For example, with entries whose ids are "A", "B", "B" and the argument "B", the
	 * second entry is returned and the third is never reached. Returns null when the list is empty
	 * or nothing matches, so callers must check the result. The comparison calls equals on each
	 * entry's id, so every entry needs a non-null building id.
	 */
	public ClipKailosListBean getClipKailosListBean(String buildingId){
		for(ClipKailosListBean clipKailosListBean : kailos_list){
			if(clipKailosListBean.getBuildingId().equals(buildingId))
				return clipKailosListBean;
		}
		return null;
	}
	/**
	 * Debug text for the two card-payment agreement flags. agr_ixdedor_yn prints as an empty string
	 * until set, while agree_bcpay prints as "null".
	 */
	public String getBcPayString(){
		return " ##### agree_bcpay : " + agree_bcpay + " ##### agr_ixdedor_yn : " + agr_ixdedor_yn; 
	}
	/**
	 * Starts as "" rather than null, so checkAgr_ixdedor_yn returns false for any normal flag value
	 * until a value is set.
	 */
	private String agr_ixdedor_yn = "";
	public ArrayList<SyncBannerListBean> banner_list = new ArrayList<SyncBannerListBean>();
	public ArrayList<theme_list> theme_list = new ArrayList<DataSyncBean.theme_list>();
	/**
	 * The four o2o values are held as Number and have no default, so each is null until set. A
	 * caller that unboxes one, for example with intValue(), must check for null first.
	 */
	private Number o2o_sleep_time;
	private Number o2o_delay_time;
	private Number o2o_push_cnt;
	private Number o2o_noevent_time;
	private String newYn;
	private String a_shop_url;
	private String shop_gift_url;
	private String push_yn;
	private String pay_web_url;
	private String pay_web_ver;
	private String voa_url;
	/**
	 * A count kept as text and set on its own. Nothing here ties it to multi_list.size(), so the
	 * two can differ. The same holds for my_multi_cnt and my_multi.
	 */
	private String multi_list_cnt;
	/**
	 * No default, so it is null until setMulti_recom_seq stores an array. The setter keeps that
	 * array itself, and the getter hands it back.
	 */
	private String[] multi_recom_seq;
	private String my_multi_cnt;
	private String uq;
	/**
	 * A public int that starts at 0. It is set only through its own setter or by direct
	 * assignment, and setRecom_search_list does not update it.
	 */
	public int recom_search_list_cnt;
	private ArrayList<recom_search_list> recom_search_list;
	private ArrayList<luck_info> luck_info;
	private String agree_mtic;
	private String agree_bcpay;
	private String user_name;
	private String agree_pri_ver;
	private String receipt_use_yn;
	private String receipt_use_url;
	private String agr_pop_yn;
	private String agr_pop_url;
	private String gift_buy_url;
	private String gift_uselist_url;
	private String giftshow_buy_url;
	private String giftshow_agree;
	private String giftshow_agree_url;
	private SyncStartBean start;
	/**
	 * A Gson JsonObject kept unparsed, so readers pull members from it by key. It is null until
	 * setStamp runs.
	 */
	private JsonObject stamp;
	/**
	 * Builds the text in a fixed order: the ids and two agreement flags, every object list one
	 * entry per line, the labelled String sequences, the remaining scalars and URLs, the two
	 * optional lists, stamp, the receipt block, and last kailos_list. Only recom_search_list and
	 * luck_info are null-checked. Any other list set to null makes this method throw
	 * NullPointerException.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("cust_id="+cust_id);
		sb.append(", user_type="+user_type);
		sb.append(", agree_mtic="+agree_mtic);
		sb.append(", agree_bcpay="+agree_bcpay);
		for(SyncMembListBean item : memb_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncCpnListBean item : cpn_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncUserMembListBean item : usermemb_list){
			sb.append(item.toString()+"\n");
		}
		// There is no label here. With values "7" and "9" this adds "7,9," and then the newline
		// below.
		for(String item : usermemb_my_list){
			sb.append(item+",");
		}
		sb.append("\n");
		for(SyncPayListBean item : pay_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncMobileCardListBean item : mobile_card_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncGiftListBean item : gift_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncUsimCardListBean item : usim_card_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncMyMembBean item : my_member){
			sb.append(item.toString()+"\n");
		}
		for(SyncMyCpnBean item : my_cpn){
			sb.append(item.toString()+"\n");
		}
		for(SyncMyPayBean item : my_pay){
			sb.append(item.toString()+"\n");
		}
		for(SyncMyGiftBean item : my_gift){
			sb.append(item.toString()+"\n");
		}
		// Each sequence gets a bracketed label followed by comma-terminated values. For example,
		// popu_seq holding "1" and "2" gives "[popu_seq]1,2," plus a newline, while an empty list
		// gives just "[popu_seq]" and the newline.
		sb.append("[popu_seq]");
		for(String item : popu_seq){
			sb.append(item+",");
		}
		sb.append("\n");
		sb.append("[reg_seq]");
		for(String item : reg_seq){
			sb.append(item+",");
		}
		sb.append("\n");
		sb.append("[recom_seq]");
		for(String item : recom_seq){
			sb.append(item+",");
		}
		sb.append("\n");
		sb.append("[pay_recom_seq]");
		for(String item : pay_recom_seq){
			sb.append(item+",");
		}
		sb.append("\n");
		sb.append("[cpn_recom_seq]");
		for(String item : cpn_recom_seq){
			sb.append(item+",");
		}
		sb.append("\n");
		sb.append("[cpn_popu_seq]");
		for(String item : cpn_popu_seq){
			sb.append(item+",");
		}
		sb.append("\n");
		for(SyncBrandCpnListBean item : brand_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncGlobalCpnListBean item : global_cpn_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncPlusListBean item : plus_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncMultiBarListBean item : multi_list){
			sb.append(item.toString()+"\n");
		}
		for(SyncMyMultiListBean item : my_multi){
			sb.append(item.toString()+"\n");
		}
		for(My_creditcard_list item : my_creditcard_list){
			sb.append(item.toString()+"\n");
		}
		for(My_self_member item : my_self_member){
			sb.append(item.toString()+"\n");
		}
		// From here on, scalars are appended with a ", name=" prefix and no line break. They run
		// on after the newline left by the last list entry.
		sb.append(", agr_ixdedor_yn="+agr_ixdedor_yn);
		sb.append(", gift_buy_url="+gift_buy_url);
		sb.append(", gift_uselist_url="+gift_uselist_url);
		sb.append(", giftshow_buy_url="+giftshow_buy_url);
		sb.append(", giftshow_agree="+giftshow_agree);
		sb.append(", giftshow_agree_url="+giftshow_agree_url);
		sb.append(", shop_gift_url="+shop_gift_url);
		// Prints "null" when start was never set.
		sb.append(", start="+start);
		sb.append(", o2o_sleep_time="+o2o_sleep_time);
		sb.append(", o2o_delay_time="+o2o_delay_time);
		sb.append(", o2o_push_cnt="+o2o_push_cnt);
		sb.append(", o2o_noevent_time="+o2o_noevent_time);
		sb.append(", newYn="+newYn);
		sb.append(", a_shop_url="+a_shop_url);
		sb.append(", push_yn="+push_yn);
		sb.append(", pay_web_url="+pay_web_url);
		sb.append(", pay_web_ver="+pay_web_ver);
		sb.append(", voa_url="+voa_url);
		sb.append(", admixer="+admixer);
		sb.append(", multi_list_cnt="+multi_list_cnt);
		sb.append(", multi_recom_seq="+multi_recom_seq);
		sb.append(", my_multi_cnt="+my_multi_cnt);
		sb.append(", uq="+uq);
		// Skipped when recom_search_list or luck_info was never set. Unlike the other lists,
		// they have no empty default.
		if(recom_search_list != null)
		for(recom_search_list item : recom_search_list){
			sb.append(item.toString()+"\n");
		}
		if(luck_info != null)
		for(luck_info item : luck_info){
			sb.append(item.toString()+"\n");
		}
		sb.append(", agr_pop_yn="+agr_pop_yn);
		sb.append(", agr_pop_url="+agr_pop_url);
		sb.append(", user_name="+user_name);
		
		// Prints "null" when stamp was never set.
		sb.append("\nstamp="+stamp);
		
		// The receipt fields start on their own line under a "[Receipt]" heading. The kailos
		// entries that follow come after receipt_use_url with no separator.
		sb.append("\n[Receipt]\n agree_pri_ver="+agree_pri_ver);
		sb.append(", receipt_use_yn="+receipt_use_yn);
		sb.append(", receipt_use_url="+receipt_use_url);
		
		for(ClipKailosListBean item : kailos_list){
			sb.append(item.toString()+"\n");
		}
		
		return sb.toString();
	}
	/**
	 * Returns the stored list, not a copy, so a caller's edits change this bean and what
	 * checkMy_creditcard_list reports.
	 */
	public ArrayList<My_creditcard_list> getMy_creditcard_list() {
		return my_creditcard_list;
	}
	/**
	 * Keeps the given reference, so the caller and this bean share one list. Passing null makes
	 * checkMy_creditcard_list return false and makes toString throw.
	 */
	public void setMy_creditcard_list(
			ArrayList<My_creditcard_list> my_creditcard_list) {
		this.my_creditcard_list = my_creditcard_list;
	}
	public ArrayList<My_self_member> getMy_self_member() {
		return my_self_member;
	}
	public void setMy_self_member(ArrayList<My_self_member> my_self_member) {
		this.my_self_member = my_self_member;
	}
	/**
	 * Returns "" until a value is set, unlike the other String getters, which return null.
	 */
	public String getAgr_ixdedor_yn() {
		return agr_ixdedor_yn;
	}
	public void setAgr_ixdedor_yn(String agr_ixdedor_yn) {
		this.agr_ixdedor_yn = agr_ixdedor_yn;
	}
	public Number getO2o_sleep_time() {
		return o2o_sleep_time;
	}
	public void setO2o_sleep_time(Number o2o_sleep_time) {
		this.o2o_sleep_time = o2o_sleep_time;
	}
	public Number getO2o_delay_time() {
		return o2o_delay_time;
	}
	public void setO2o_delay_time(Number o2o_delay_time) {
		this.o2o_delay_time = o2o_delay_time;
	}
	public Number getO2o_push_cnt() {
		return o2o_push_cnt;
	}
	public void setO2o_push_cnt(Number o2o_push_cnt) {
		this.o2o_push_cnt = o2o_push_cnt;
	}
	public Number getO2o_noevent_time() {
		return o2o_noevent_time;
	}
	public void setO2o_noevent_time(Number o2o_noevent_time) {
		this.o2o_noevent_time = o2o_noevent_time;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getAgree_pri_ver() {
		return agree_pri_ver;
	}
	public void setAgree_pri_ver(String agree_pri_ver) {
		this.agree_pri_ver = agree_pri_ver;
	}
	public String getReceipt_use_yn() {
		return receipt_use_yn;
	}
	public void setReceipt_use_yn(String receipt_use_yn) {
		this.receipt_use_yn = receipt_use_yn;
	}
	public String getReceipt_use_url() {
		return receipt_use_url;
	}
	public void setReceipt_use_url(String receipt_use_url) {
		this.receipt_use_url = receipt_use_url;
	}
	public void setGiftshow_agree(String giftshow_agree) {
		this.giftshow_agree = giftshow_agree;
	}
	public void setGiftshow_agree_url(String giftshow_agree_url) {
		this.giftshow_agree_url = giftshow_agree_url;
	}
	public String getCust_id() {
		return cust_id;
	}
	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	/**
	 * Like every list getter here, returns the live list. An add or remove on the result changes
	 * this bean directly.
	 */
	public ArrayList<SyncMembListBean> getMemb_list() {
		return memb_list;
	}
	/**
	 * Replaces the stored reference rather than copying items into the old list. Any earlier
	 * reference obtained from getMemb_list no longer reflects this bean.
	 */
	public void setMemb_list(ArrayList<SyncMembListBean> memb_list) {
		this.memb_list = memb_list;
	}
	public ArrayList<SyncCpnListBean> getCpn_list() {
		return cpn_list;
	}
	public void setCpn_list(ArrayList<SyncCpnListBean> cpn_list) {
		this.cpn_list = cpn_list;
	}
	public ArrayList<SyncUserMembListBean> getUsermemb_list() {
		return usermemb_list;
	}
	public void setUsermemb_list(ArrayList<SyncUserMembListBean> usermemb_list) {
		this.usermemb_list = usermemb_list;
	}
	public ArrayList<String> getUsermemb_my_list() {
		return usermemb_my_list;
	}
	public void setUsermemb_my_list(ArrayList<String> usermemb_my_list) {
		this.usermemb_my_list = usermemb_my_list;
	}
	public ArrayList<SyncPayListBean> getPay_list() {
		return pay_list;
	}
	public void setPay_list(ArrayList<SyncPayListBean> pay_list) {
		this.pay_list = pay_list;
	}
	public ArrayList<SyncMobileCardListBean> getMobile_card_list() {
		return mobile_card_list;
	}
	public void setMobile_card_list(
			ArrayList<SyncMobileCardListBean> mobile_card_list) {
		this.mobile_card_list = mobile_card_list;
	}
	public ArrayList<SyncGiftListBean> getGift_list() {
		return gift_list;
	}
	public void setGift_list(ArrayList<SyncGiftListBean> gift_list) {
		this.gift_list = gift_list;
	}
	public ArrayList<SyncUsimCardListBean> getUsim_card_list() {
		return usim_card_list;
	}
	public void setUsim_card_list(ArrayList<SyncUsimCardListBean> usim_card_list) {
		this.usim_card_list = usim_card_list;
	}
	public ArrayList<SyncMyMembBean> getMy_member() {
		return my_member;
	}
	public void setMy_member(ArrayList<SyncMyMembBean> my_member) {
		this.my_member = my_member;
	}
	public ArrayList<SyncMyCpnBean> getMy_cpn() {
		return my_cpn;
	}
	public void setMy_cpn(ArrayList<SyncMyCpnBean> my_cpn) {
		this.my_cpn = my_cpn;
	}
	/**
	 * Appends to the end of whatever list my_cpn holds now. After setMy_cpn, that is the caller's
	 * own list, which grows too. A null my_cpn makes this throw.
	 */
	public void addMy_cpn(SyncMyCpnBean item1){
		this.my_cpn.add(item1);
	}
	/**
	 * Uses ArrayList.remove(int), so the argument is a position, not an element. The item there is
	 * dropped and later items shift left: with [a, b, c], removeMy_cpn(1) leaves [a, c]. An index
	 * below 0 or at or beyond size() throws IndexOutOfBoundsException.
	 */
	public void removeMy_cpn(int index){
		this.my_cpn.remove(index);
	}
	/**
	 * Same position rule as removeMy_cpn. For example, removing index 0 from three card rows
	 * leaves two, each moved down one position.
	 */
	public void removeMy_creditcard_list(int index){
		this.my_creditcard_list.remove(index);
	}
	public ArrayList<SyncMyPayBean> getMy_pay() {
		return my_pay;
	}
	public void setMy_pay(ArrayList<SyncMyPayBean> my_pay) {
		this.my_pay = my_pay;
	}
	public ArrayList<SyncMyGiftBean> getMy_gift() {
		return my_gift;
	}
	public void setMy_gift(ArrayList<SyncMyGiftBean> my_gift) {
		this.my_gift = my_gift;
	}
	public ArrayList<String> getPopu_seq() {
		return popu_seq;
	}
	public void setPopu_seq(ArrayList<String> popu_seq) {
		this.popu_seq = popu_seq;
	}
	public ArrayList<String> getReg_seq() {
		return reg_seq;
	}
	public void setReg_seq(ArrayList<String> reg_seq) {
		this.reg_seq = reg_seq;
	}
	public ArrayList<String> getRecom_seq() {
		return recom_seq;
	}
	public void setRecom_seq(ArrayList<String> recom_seq) {
		this.recom_seq = recom_seq;
	}
	public ArrayList<String> getPay_recom_seq() {
		return pay_recom_seq;
	}
	public void setPay_recom_seq(ArrayList<String> pay_recom_seq) {
		this.pay_recom_seq = pay_recom_seq;
	}
	public ArrayList<String> getCpn_recom_seq() {
		return cpn_recom_seq;
	}
	public void setCpn_recom_seq(ArrayList<String> cpn_recom_seq) {
		this.cpn_recom_seq = cpn_recom_seq;
	}
	public ArrayList<String> getCpn_popu_seq() {
		return cpn_popu_seq;
	}
	public void setCpn_popu_seq(ArrayList<String> cpn_popu_seq) {
		this.cpn_popu_seq = cpn_popu_seq;
	}
	public ArrayList<SyncGlobalCpnListBean> getGlobal_cpn_list() {
		return global_cpn_list;
	}
	public void setGlobal_cpn_list(ArrayList<SyncGlobalCpnListBean> global_cpn_list) {
		this.global_cpn_list = global_cpn_list;
	}
	public String getGift_buy_url() {
		return gift_buy_url;
	}
	public void setGift_buy_url(String gift_buy_url) {
		this.gift_buy_url = gift_buy_url;
	}
	public String getGift_uselist_url() {
		return gift_uselist_url;
	}
	public void setGift_uselist_url(String gift_uselist_url) {
		this.gift_uselist_url = gift_uselist_url;
	}
	public String getGiftshow_buy_url() {
		return giftshow_buy_url;
	}
	public void setGiftshow_buy_url(String giftshow_buy_url) {
		this.giftshow_buy_url = giftshow_buy_url;
	}
	public SyncStartBean getStart() {
		return start;
	}
	public void setStart(SyncStartBean start) {
		this.start = start;
	}
	/**
	 * getBanner and getBanner_list read the same banner_list field, as do setBanner and
	 * setBanner_list, so each pair sees the other's changes.
	 */
	public ArrayList<SyncBannerListBean> getBanner() {
		return banner_list;
	}
	public void setBanner(ArrayList<SyncBannerListBean> banner_list) {
		this.banner_list = banner_list;
	}
	public String getNewYn() {
		return newYn;
	}
	public void setNewYn(String newYn) {
		this.newYn = newYn;
	}
	public String getA_shop_url() {
		return a_shop_url;
	}
	public void setA_shop_url(String a_shop_url) {
		this.a_shop_url = a_shop_url;
	}
	public String getShop_gift_url() {
		return shop_gift_url;
	}
	public void setShop_gift_url(String shop_gift_url) {
		this.shop_gift_url = shop_gift_url;
	}
	public String getPush_yn() {
		return push_yn;
	}
	public void setPush_yn(String push_yn) {
		this.push_yn = push_yn;
	}
	public ArrayList<SyncBrandCpnListBean> getBrand_list() {
		return brand_list;
	}
	public void setBrand_list(ArrayList<SyncBrandCpnListBean> brand_list) {
		this.brand_list = brand_list;
	}
	public ArrayList<SyncBannerListBean> getBanner_list() {
		return banner_list;
	}
	public void setBanner_list(ArrayList<SyncBannerListBean> banner_list) {
		this.banner_list = banner_list;
	}
	public String getPay_web_url() {
		return pay_web_url;
	}
	public void setPay_web_url(String pay_web_url) {
		this.pay_web_url = pay_web_url;
	}
	public String getPay_web_ver() {
		return pay_web_ver;
	}
	public void setPay_web_ver(String pay_web_ver) {
		this.pay_web_ver = pay_web_ver;
	}
	public String getVoa_url() {
		return voa_url;
	}
	public void setVoa_url(String voa_url) {
		this.voa_url = voa_url;
	}
	public ArrayList<SyncPlusListBean> getPlus_list() {
		return plus_list;
	}
	public void setPlus_list(ArrayList<SyncPlusListBean> plus_list) {
		this.plus_list = plus_list;
	}
	public String getAdmixer() {
		return admixer;
	}
	public void setAdmixer(String admixer) {
		this.admixer = admixer;
	}
	public ArrayList<SyncMultiBarListBean> getMulti_list() {
		return multi_list;
	}
	public void setMulti_list(ArrayList<SyncMultiBarListBean> multi_list) {
		this.multi_list = multi_list;
	}
	public ArrayList<SyncMyMultiListBean> getMy_multi() {
		return my_multi;
	}
	public void setMy_multi(ArrayList<SyncMyMultiListBean> my_multi) {
		this.my_multi = my_multi;
	}
	public String getMulti_list_cnt() {
		return multi_list_cnt;
	}
	public void setMulti_list_cnt(String multi_list_cnt) {
		this.multi_list_cnt = multi_list_cnt;
	}
	/**
	 * May return null when no array was ever set. Otherwise it returns the stored array, whose
	 * elements a caller can overwrite in place.
	 */
	public String[] getMulti_recom_seq() {
		return multi_recom_seq;
	}
	public void setMulti_recom_seq(String[] multi_recom_seq) {
		this.multi_recom_seq = multi_recom_seq;
	}
	public String getMy_multi_cnt() {
		return my_multi_cnt;
	}
	public void setMy_multi_cnt(String my_multi_cnt) {
		this.my_multi_cnt = my_multi_cnt;
	}
	public String getUq() {
		return uq;
	}
	public void setUq(String uq) {
		this.uq = uq;
	}
	
	/**
	 * Returns null until setRecom_search_list runs, because this list has no empty default.
	 * Callers must check before iterating.
	 */
	public ArrayList<recom_search_list> getRecom_search_list() {
		return recom_search_list;
	}
	public void setRecom_search_list(ArrayList<recom_search_list> recom_search_list) {
		this.recom_search_list = recom_search_list;
	}
	/**
	 * Reports only the stored count. It is not computed from recom_search_list, so it can disagree
	 * with that list's size.
	 */
	public int getRecom_search_list_cnt() {
		return recom_search_list_cnt;
	}
	public void setRecom_search_list_cnt(int recom_search_list_cnt) {
		this.recom_search_list_cnt = recom_search_list_cnt;
	}
	/**
	 * theme_list is also a public field, so this getter and direct field access return the same
	 * list.
	 */
	public ArrayList<theme_list> getTheme_list() {
		return theme_list;
	}
	public void setTheme_list(ArrayList<theme_list> theme_list) {
		this.theme_list = theme_list;
	}
	/**
	 * Returns null until setLuck_info runs, as recom_search_list does.
	 */
	public ArrayList<luck_info> getLuck_info() {
		return luck_info;
	}
	public void setLuck_info(ArrayList<luck_info> luck_info) {
		this.luck_info = luck_info;
	}
	public String getAgr_pop_yn() {
		return agr_pop_yn;
	}
	public void setAgr_pop_yn(String agr_pop_yn) {
		this.agr_pop_yn = agr_pop_yn;
	}
	public String getAgr_pop_url() {
		return agr_pop_url;
	}
	public void setAgr_pop_url(String agr_pop_url) {
		this.agr_pop_url = agr_pop_url;
	}
	public String getAgree_bcpay() {
		return agree_bcpay;
	}
	public void setAgree_bcpay(String agree_bcpay) {
		this.agree_bcpay = agree_bcpay;
	}
	public String getAgree_mtic() {
		return agree_mtic;
	}
	public void setAgree_mtic(String agree_mtic) {
		this.agree_mtic = agree_mtic;
	}
	public String getGiftshow_agree() {
		return giftshow_agree;
	}
	public String getGiftshow_agree_url() {
		return giftshow_agree_url;
	}
	public JsonObject getStamp() {
		return stamp;
	}
	public void setStamp(JsonObject stamp) {
		this.stamp = stamp;
	}
	/**
	 * True only for a non-null list with at least one entry. An empty list and a null one both
	 * give false, and the other list checks below follow the same rule.
	 */
	public boolean checkMyMember(){
		return my_member != null && my_member.size() > 0 ? true : false; 
	}
	public boolean checkMembList(){
		return memb_list != null && memb_list.size() > 0 ? true : false; 
	}
	public boolean checkUserMembList(){
		return usermemb_list != null && usermemb_list.size() > 0 ? true : false; 
	}
	public boolean checkMyCpn(){
		return my_cpn != null && my_cpn.size() > 0 ? true : false; 
	}
	public boolean checkMy_creditcard_list(){
		return my_creditcard_list != null && my_creditcard_list.size() > 0 ? true : false; 
	}
	public boolean checkKailosList(){
		return kailos_list != null && kailos_list.size() > 0 ? true : false; 
	}
	/**
	 * Tests only the length, so null or zero-length text gives false. Whitespace-only text has a
	 * length above zero and gives true.
	 */
	public boolean checkNotEmptyReceipt_use_url(){
		return receipt_use_url != null && receipt_use_url.length() > 0 ? true : false; 
	}
	/**
	 * Compares ignoring case, so a stored "y" matches "Y". A null field gives false, and so does a
	 * null argument, since equalsIgnoreCase returns false for null. checkAgree_mtic,
	 * checkAgr_ixdedor_yn and checkAgree_bcpay apply the same rule to their own fields.
	 */
	public boolean checkReceipt_use_yn(String yn){
		return receipt_use_yn != null && receipt_use_yn.equalsIgnoreCase(yn) ? true : false; 
	}
	public boolean checkAgree_mtic(String yn){
		return agree_mtic != null && agree_mtic.equalsIgnoreCase(yn) ? true : false; 
	}
	public boolean checkAgr_ixdedor_yn(String yn){
		return agr_ixdedor_yn != null && agr_ixdedor_yn.equalsIgnoreCase(yn) ? true : false; 
	}
	public boolean checkAgree_bcpay(String yn){
		return agree_bcpay != null && agree_bcpay.equalsIgnoreCase(yn) ? true : false; 
	}
	/**
	 * Same length rule as checkNotEmptyReceipt_use_url, applied to user_name.
	 */
	public boolean checkNotEmptyUserName(){
		return user_name != null && user_name.length() > 0 ? true : false; 
	}

	/**
	 * One card row with public fields and no accessors. Nothing in this class assigns them, so
	 * each is null until written by the code that fills the list.
	 */
	public static class My_creditcard_list {
		public String card_id;
		public String card_nm;
		public String bc_yn;
		public String stat;
		public String m_host;
		public String m_url;
		public String web_view_url;
	}

	/**
	 * A theme row. theme_id is public, while theme_name and theme_memb are private with getters
	 * only, so from outside the class they can be set only through reflection. theme_memb has no
	 * default and stays null until filled.
	 */
	public static class theme_list {
		public String theme_id;
		private String theme_name;
		private ArrayList<theme_memb> theme_memb;

		public String getTheme_name() {
			return theme_name;
		}

		public ArrayList<theme_memb> getTheme_memb() {
			return theme_memb;
		}

		/**
		 * One member entry of a theme, with private fields and getters only. rank_no is held as
		 * text, so ordering members by it means comparing or parsing strings.
		 */
		public static class theme_memb {
			private String rank_no;
			private String memb_id;

			public String getRank_no() {
				return rank_no;
			}

			public String getMemb_id() {
				return memb_id;
			}
		}
	}

	/**
	 * One keyword entry with a public field and no accessors. Rows of this type fill the optional
	 * recom_search_list.
	 */
	public static class recom_search_list {
		public String keyword;
	}

	/**
	 * A name and URL pair with getters only. Both fields are null until filled, so readers must
	 * allow for null values.
	 */
	public static class luck_info {
		private String name;
		private String url;

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}
	}
}
