/*
 * Holds one record of several dozen fields (String, int and an ArrayList of CpnListBean), each
 * with a getter and a setter, and builds a comma-separated key:value dump of most of them in
 * toString. No method checks or transforms a value; each getter returns what its setter stored.
 * Fields start as null, 0 or a null list. Two accessor pairs with similar names point at different
 * fields, and the nested list is shared by reference, so both need care when changing callers.
 */
package com.kt.android.showtouch.db.bean;

import java.util.ArrayList;

public class MembListBean {
	/**
	 * user_memb_id is the one field stored under its underscore name. It is separate from membId,
	 * which getMemb_id returns.
	 */
	public String getUser_memb_id() {
		return user_memb_id;
	}
	public void setUser_memb_id(String user_memb_id) {
		this.user_memb_id = user_memb_id;
	}
	private String user_memb_id;
	/**
	 * mainSeq is a String, while the other sequence fields such as recommSeq, popuSeq and newSeq
	 * are int. A caller sorting on it must parse it to get numeric order.
	 */
	private String mainRecommendYn;
	private String mainSeq;
	private String bcPayYn;
	/**
	 * Builds one line of key:value pairs separated by commas, in a fixed order that differs from
	 * field declaration order. The last pair, bc_pay_yn, has no trailing comma. Nulls print as
	 * "null" and unset ints as 0; with only membId "M1" set, the output starts
	 * "memb_id:M1,user_memb_id:null,sub_yn:null,...". etc, dchgDay and cpnList are not printed, so
	 * a change to the list does not show up here.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("memb_id:" + membId + ",");
		buffer.append("user_memb_id:" + user_memb_id + ",");
		buffer.append("sub_yn:" + subYn + ",");
		buffer.append("dis_sday:" + disSday + ",");
		buffer.append("name:" + name + ",");
		buffer.append("pnt_type:" + pntType + ",");
		buffer.append("chg_day:" + chgDay + ",");
		buffer.append("maindis_yn:" + maindisYn + ",");
		buffer.append("main_idx:" + mainIdx + ",");
		buffer.append("info_url:" + infoUrl + ",");
		buffer.append("usim_mode:" + usimMode + ",");
		buffer.append("usim_id:" + usimId + ",");
		buffer.append("recomm_yn:" + recommYn + ",");
		buffer.append("recomm_seq:" + recommSeq + ",");
		// The "newYn:" key prints newYnFlag, the value behind getNewYn. The "new_yn:" key further
		// down prints the separate newYn field behind getNew_yn.
		buffer.append("newYn:" + newYnFlag + ",");
		buffer.append("bar_type:" + barType + ",");
		buffer.append("link_url:" + linkUrl + ",");
		buffer.append("image_url:" + imageUrl + ",");
		buffer.append("image_host:" + imageHost + ",");
		buffer.append("noti_url:" + notiUrl + ",");
		buffer.append("logo_host:" + logoHost + ",");
		buffer.append("logo_url:" + logoUrl + ",");
		buffer.append("card_color:" + cardColor + ",");
		buffer.append("font_color:" + fontColor + ",");
		buffer.append("recom_gift_yn:" + recomGiftYn + ",");
		buffer.append("cpn_memb_order:" + cpnMembOrder + ",");
		buffer.append("main_recommend_yn:" + mainRecommendYn + ",");
		buffer.append("main_seq:" + mainSeq + ",");
		buffer.append("cpn_yn:" + cpnYn + ",");
		buffer.append("stamp_yn:" + stampYn + ",");
		buffer.append("m_url:" + mUrl + ",");
		buffer.append("m_host:" + mHost + ",");
		buffer.append("d_url:" + dUrl + ",");
		buffer.append("d_host:" + dHost + ",");
		buffer.append("stamp_max_no:" + stampMaxNo + ",");
		buffer.append("popu_yn:" + popuYn + ",");
		buffer.append("popu_seq:" + popuSeq + ",");
		buffer.append("new_yn:" + newYn + ",");
		buffer.append("new_seq:" + newSeq + ",");
		// point_type and pnt_type (printed above) come from two different fields, pointType and
		// pntType, each with its own accessors.
		buffer.append("point_type:" + pointType + ",");
		buffer.append("info:" + info + ",");
		buffer.append("my_yn:" + myYn + ",");
		buffer.append("barcode:" + barcode + ",");
		buffer.append("barchg_day:" + barchgDay + ",");
		buffer.append("usepoint:" + usepoint + ",");
		buffer.append("savepoint:" + savepoint + ",");
		buffer.append("refreshTime:" + refreshTime + ",");
		buffer.append("cpn_cnt:" + cpnCnt + ",");
		buffer.append("accum_stamp:" + accumStamp + ",");
		buffer.append("usable_stamp:" + usableStamp + ",");
		buffer.append("pnt_time:" + pntTime + ",");
		buffer.append("realcard_no:" + realcardNo + ",");
		buffer.append("direct_yn:" + directYn + ",");
		buffer.append("user_yn:" + userYn + ",");
		buffer.append("sday:" + sday + ",");
		buffer.append("eday:" + eday + ",");
		buffer.append("admin_id:" + adminId + ",");
		buffer.append("memo:" + memo + ",");
		buffer.append("bar_host:" + barHost + ",");
		buffer.append("bar_url:" + barUrl + ",");
		buffer.append("bar_big_url:" + barBigUrl + ",");
		buffer.append("seq:" + seq + ",");
		buffer.append("bc_pay_yn:" + bcPayYn);
		return buffer.toString();
	}
	private String membId;
	private String subYn;
	private String disSday;
	private String name;
	private String pntType;
	private String chgDay;
	private String maindisYn;
	/**
	 * mainIdx and the other int fields start at 0, so reading 0 does not show whether a setter was
	 * ever called.
	 */
	private int mainIdx;
	private String infoUrl;
	private String usimMode;
	private String usimId;
	private String recommYn;
	private int recommSeq;
	private String cpnYn;
	private String stampYn;
	private String mUrl;
	private String mHost;
	private String dUrl;
	private String dHost;
	private int stampMaxNo;
	private String popuYn;
	private int popuSeq;
	private String newYn;
	private int newSeq;
	private String pointType;
	private String info;
	private String etc;
	private String myYn;
	private String barcode;
	private String barchgDay;
	/**
	 * usepoint, savepoint, cpnCnt and the stamp counts are int: whole values only, at most
	 * 2,147,483,647.
	 */
	private int usepoint;
	private int savepoint;
	/**
	 * refreshTime is stored as text while pntTime is an int. Neither is parsed or checked here.
	 */
	private String refreshTime;
	private int cpnCnt;
	private int accumStamp;
	private int usableStamp;
	private int pntTime;
	private String directYn;
	private String userYn;
	private String sday;
	private String eday;
	private String adminId;
	private String memo;
	private String barHost;
	private String barUrl;
	private String barBigUrl;
	private int seq;
	/**
	 * newYnFlag backs getNewYn and setNewYn, not the newYn field. setNewYn("x") leaves getNew_yn()
	 * unchanged, and setNew_yn("x") leaves getNewYn() unchanged.
	 */
	private String newYnFlag;
	public String getNewYn() {
		return newYnFlag;
	}
	public void setNewYn(String newYn) {
		this.newYnFlag = newYn;
	}
	private String realcardNo;
	private String barType;
	private String linkUrl;
	private String imageUrl;
	private String imageHost;
	private String notiUrl;
	private String logoHost;
	private String logoUrl;
	private String cardColor;
	private String fontColor;
	private String recomGiftYn;
	private String cpnMembOrder;
	/**
	 * cpnList holds CpnListBean entries and stays null until setCpnList is called.
	 */
	private ArrayList<CpnListBean> cpnList;
	/**
	 * dchgDay is distinct from chgDay and barchgDay; each of the three has its own accessor pair.
	 */
	private String dchgDay;
	public String getMemb_id() {
		return membId;
	}
	public void setMemb_id(String membId) {
		this.membId = membId;
	}
	public String getSub_yn() {
		return subYn;
	}
	public void setSub_yn(String subYn) {
		this.subYn = subYn;
	}
	public String getDis_sday() {
		return disSday;
	}
	public void setDis_sday(String disSday) {
		this.disSday = disSday;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPnt_type() {
		return pntType;
	}
	public void setPnt_type(String pntType) {
		this.pntType = pntType;
	}
	public String getChg_day() {
		return chgDay;
	}
	public void setChg_day(String chgDay) {
		this.chgDay = chgDay;
	}
	public String getMaindis_yn() {
		return maindisYn;
	}
	public void setMaindis_yn(String maindisYn) {
		this.maindisYn = maindisYn;
	}
	/**
	 * getMain_idx returns the int mainIdx, while getMain_seq returns the String mainSeq. They are
	 * unrelated fields.
	 */
	public int getMain_idx() {
		return mainIdx;
	}
	public void setMain_idx(int mainIdx) {
		this.mainIdx = mainIdx;
	}
	public String getInfo_url() {
		return infoUrl;
	}
	public void setInfo_url(String infoUrl) {
		this.infoUrl = infoUrl;
	}
	public String getUsim_mode() {
		return usimMode;
	}
	public void setUsim_mode(String usimMode) {
		this.usimMode = usimMode;
	}
	public String getUsim_id() {
		return usimId;
	}
	public void setUsim_id(String usimId) {
		this.usimId = usimId;
	}
	public String getRecomm_yn() {
		return recommYn;
	}
	public void setRecomm_yn(String recommYn) {
		this.recommYn = recommYn;
	}
	public int getRecomm_seq() {
		return recommSeq;
	}
	public void setRecomm_seq(int recommSeq) {
		this.recommSeq = recommSeq;
	}
	public String getCpn_yn() {
		return cpnYn;
	}
	public void setCpn_yn(String cpnYn) {
		this.cpnYn = cpnYn;
	}
	public String getStamp_yn() {
		return stampYn;
	}
	public void setStamp_yn(String stampYn) {
		this.stampYn = stampYn;
	}
	public String getM_url() {
		return mUrl;
	}
	public void setM_url(String mUrl) {
		this.mUrl = mUrl;
	}
	public String getM_host() {
		return mHost;
	}
	public void setM_host(String mHost) {
		this.mHost = mHost;
	}
	public String getD_url() {
		return dUrl;
	}
	public void setD_url(String dUrl) {
		this.dUrl = dUrl;
	}
	public String getD_host() {
		return dHost;
	}
	public void setD_host(String dHost) {
		this.dHost = dHost;
	}
	/**
	 * The stamp setters accept any int, including negatives. No relation between stampMaxNo,
	 * accumStamp and usableStamp is checked here.
	 */
	public int getStamp_max_no() {
		return stampMaxNo;
	}
	public void setStamp_max_no(int stampMaxNo) {
		this.stampMaxNo = stampMaxNo;
	}
	public String getPopu_yn() {
		return popuYn;
	}
	public void setPopu_yn(String popuYn) {
		this.popuYn = popuYn;
	}
	public int getPopu_seq() {
		return popuSeq;
	}
	public void setPopu_seq(int popuSeq) {
		this.popuSeq = popuSeq;
	}
	/**
	 * Reads newYn. Mixing it up with getNewYn swaps two unrelated values without any error.
	 */
	public String getNew_yn() {
		return newYn;
	}
	public void setNew_yn(String newYn) {
		this.newYn = newYn;
	}
	public int getNew_seq() {
		return newSeq;
	}
	public void setNew_seq(int newSeq) {
		this.newSeq = newSeq;
	}
	public String getPoint_type() {
		return pointType;
	}
	public void setPoint_type(String pointType) {
		this.pointType = pointType;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getMy_yn() {
		return myYn;
	}
	public void setMy_yn(String myYn) {
		this.myYn = myYn;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getBarchg_day() {
		return barchgDay;
	}
	public void setBarchg_day(String barchgDay) {
		this.barchgDay = barchgDay;
	}
	/**
	 * usepoint and savepoint are separate counts, and neither setter adjusts the other.
	 */
	public int getUsepoint() {
		return usepoint;
	}
	public void setUsepoint(int usepoint) {
		this.usepoint = usepoint;
	}
	public int getSavepoint() {
		return savepoint;
	}
	public void setSavepoint(int savepoint) {
		this.savepoint = savepoint;
	}
	public String getRefreshTime() {
		return refreshTime;
	}
	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}
	public int getCpn_cnt() {
		return cpnCnt;
	}
	public void setCpn_cnt(int cpnCnt) {
		this.cpnCnt = cpnCnt;
	}
	public int getAccum_stamp() {
		return accumStamp;
	}
	public void setAccum_stamp(int accumStamp) {
		this.accumStamp = accumStamp;
	}
	public int getUsable_stamp() {
		return usableStamp;
	}
	public void setUsable_stamp(int usableStamp) {
		this.usableStamp = usableStamp;
	}
	public int getPnt_time() {
		return pntTime;
	}
	public void setPnt_time(int pntTime) {
		this.pntTime = pntTime;
	}
	public String getDirect_yn() {
		return directYn;
	}
	public void setDirect_yn(String directYn) {
		this.directYn = directYn;
	}
	public String getUser_yn() {
		return userYn;
	}
	public void setUser_yn(String userYn) {
		this.userYn = userYn;
	}
	/**
	 * sday and eday are plain strings that the class never parses or compares, so an eday earlier
	 * than sday is accepted.
	 */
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
	public String getAdmin_id() {
		return adminId;
	}
	public void setAdmin_id(String adminId) {
		this.adminId = adminId;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * Returns the stored list object itself, not a copy, so adding to or removing from it changes
	 * this bean's list. It may be null.
	 */
	public ArrayList<CpnListBean> getCpnList() {
		return cpnList;
	}
	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to that list show up
	 * through getCpnList.
	 */
	public void setCpnList(ArrayList<CpnListBean> cpnList) {
		this.cpnList = cpnList;
	}

	/**
	 * barHost, barUrl and barBigUrl are stored separately and never combined here.
	 */
	public String getBar_host() {
		return barHost;
	}
	public void setBar_host(String barHost) {
		this.barHost = barHost;
	}
	public String getBar_url() {
		return barUrl;
	}
	public void setBar_url(String barUrl) {
		this.barUrl = barUrl;
	}
	public String getBar_big_url() {
		return barBigUrl;
	}
	public void setBar_big_url(String barBigUrl) {
		this.barBigUrl = barBigUrl;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public String getRealcard_no() {
		return realcardNo;
	}
	public void setRealcard_no(String realcardNo) {
		this.realcardNo = realcardNo;
	}
	public String getBar_type() {
		return barType;
	}
	public void setBar_type(String barType) {
		this.barType = barType;
	}
	/**
	 * linkUrl, imageUrl and imageHost, notiUrl, and logoHost and logoUrl are stored as given with
	 * no URL check. An empty string stays empty and is not turned into null.
	 */
	public String getLink_url() {
		return linkUrl;
	}
	public void setLink_url(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getImage_url() {
		return imageUrl;
	}
	public void setImage_url(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getImage_host() {
		return imageHost;
	}
	public void setImage_host(String imageHost) {
		this.imageHost = imageHost;
	}
	public String getNoti_url() {
		return notiUrl;
	}
	public void setNoti_url(String notiUrl) {
		this.notiUrl = notiUrl;
	}
	public String getLogo_host() {
		return logoHost;
	}
	public void setLogo_host(String logoHost) {
		this.logoHost = logoHost;
	}
	public String getLogo_url() {
		return logoUrl;
	}
	public void setLogo_url(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	/**
	 * cardColor and fontColor are text and are not parsed, so whatever format callers use passes
	 * through unchanged.
	 */
	public String getCard_color() {
		return cardColor;
	}
	public void setCard_color(String cardColor) {
		this.cardColor = cardColor;
	}
	public String getFont_color() {
		return fontColor;
	}
	public void setFont_color(String fontColor) {
		this.fontColor = fontColor;
	}
	public String getRecom_gift_yn() {
		return recomGiftYn;
	}
	public void setRecom_gift_yn(String recomGiftYn) {
		this.recomGiftYn = recomGiftYn;
	}
	public String getCpn_memb_order() {
		return cpnMembOrder;
	}
	public void setCpn_memb_order(String cpnMembOrder) {
		this.cpnMembOrder = cpnMembOrder;
	}
	/**
	 * dchgDay is read and written only through this pair and does not appear in toString.
	 */
	public String getDchg_day() {
		return dchgDay;
	}
	public void setDchg_day(String dchgDay) {
		this.dchgDay = dchgDay;
	}
	public String getMain_recommend_yn() {
		return mainRecommendYn;
	}
	public void setMain_recommend_yn(String mainRecommendYn) {
		this.mainRecommendYn = mainRecommendYn;
	}
	public String getMain_seq() {
		return mainSeq;
	}
	public void setMain_seq(String mainSeq) {
		this.mainSeq = mainSeq;
	}
	/**
	 * etc is likewise reachable only through getEtc and setEtc, and toString skips it.
	 */
	public String getEtc() {
		return etc;
	}
	public void setEtc(String etc) {
		this.etc = etc;
	}
	public String getBc_pay_yn() {
		return bcPayYn;
	}
	public void setBc_pay_yn(String bcPayYn) {
		this.bcPayYn = bcPayYn;
	}

}
