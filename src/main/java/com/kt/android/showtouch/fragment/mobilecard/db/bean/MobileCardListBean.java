/*
 * Holds one card record in private camelCase fields. Each field is reached through a get and set
 * pair named with the snake_case key shown in its trailing comment, such as getCard_token for
 * cardToken. No accessor copies, checks or converts its value. toString() joins the keyed fields
 * into a single "key:value" line for logging. usrSeq is the only field without a key comment, and
 * it is the only field toString() leaves out.
 */
package com.kt.android.showtouch.fragment.mobilecard.db.bean;

public class MobileCardListBean{
	
	/**
	 * Each trailing comment gives the key that the matching accessor pair is named after.
	 */
	private String cardToken; // card_token
	private String cardId; // card_id
	private String cardCd; // card_cd
	private String stat; // stat
	private String compNm; // comp_nm
	private String cardNm; // card_nm
	private String cardInfo; // card_info
	private String brandList; // brand_list
	private String compId; // comp_id
	private String disSday; // dis_sday
	private String disEday; // dis_eday
	private String regUser; // reg_user
	private String regDay; // reg_day
	private String cardRegDtm; // card_reg_dtm
	private String chgUser; // chg_user
	private String chgDay; // chg_day
	private String maindisYn; // maindis_yn
	private String mainIdx; // main_idx
	private String mydisYn; // mydis_yn
	private String evtYn; // evt_yn
	private String newYn; // new_yn
	private String displayYn; // display_yn
	private String linkYn; // link_yn
	private String infoUrl; // info_url
	private String cardInfoUrl; // card_info_url
	private String recommYn; // recomm_yn
	/**
	 * This is the only Number field here; it may be null, and callers must convert it to a
	 * concrete numeric type themselves.
	 */
	private Number recommSeq; // recomm_seq
	private String	linkUrl; // link_url
	private String	addrType; // addr_type
	private String	logoHost; // logo_host
	private String logoUrl; // logo_url
	private String cardColor; // card_color
	private String fontColor; // font_color
	private String	giftshopYn; // giftshop_yn
	private String mUrl; // m_url
	private String mHost; // m_host 

	private String bcYn; // bc_yn
	private String bcPayYn; // bc_pay_yn
	private String myYn; // my_yn
	private String mticYn; // mtic_yn
	/**
	 * The field name differs from its key; it is read and written through getMy_bc_card_yn and
	 * setMy_bc_card_yn.
	 */
	private String myIxdeDorYn; // my_bc_card_yn
	private String bcCompCd; // bc_comp_cd
	private String bcMemNum; // bc_mem_num
	/**
	 * Primitive int, so it reads as 0 until setUsr_seq is called; toString() does not show it.
	 */
	private int usrSeq;
	
	
	/**
	 * The accessors store and return the reference they are given, null included.
	 */
	public String getCard_token() {
		return cardToken;
	}
	public void setCard_token(String card_token) {
		this.cardToken = card_token;
	}
	public String getCard_id() {
		return cardId;
	}
	public void setCard_id(String card_id) {
		this.cardId = card_id;
	}
	public String getCard_cd() {
		return cardCd;
	}
	public void setCard_cd(String card_cd) {
		this.cardCd = card_cd;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getComp_nm() {
		return compNm;
	}
	public void setComp_nm(String comp_nm) {
		this.compNm = comp_nm;
	}
	public String getCard_nm() {
		return cardNm;
	}
	public void setCard_nm(String card_nm) {
		this.cardNm = card_nm;
	}
	public String getCard_info() {
		return cardInfo;
	}
	public void setCard_info(String card_info) {
		this.cardInfo = card_info;
	}
	public String getBrand_list() {
		return brandList;
	}
	public void setBrand_list(String brand_list) {
		this.brandList = brand_list;
	}
	public String getComp_id() {
		return compId;
	}
	public void setComp_id(String comp_id) {
		this.compId = comp_id;
	}
	public String getDis_sday() {
		return disSday;
	}
	public void setDis_sday(String dis_sday) {
		this.disSday = dis_sday;
	}
	public String getDis_eday() {
		return disEday;
	}
	public void setDis_eday(String dis_eday) {
		this.disEday = dis_eday;
	}
	public String getReg_user() {
		return regUser;
	}
	public void setReg_user(String reg_user) {
		this.regUser = reg_user;
	}
	public String getReg_day() {
		return regDay;
	}
	public void setReg_day(String reg_day) {
		this.regDay = reg_day;
	}
	public String getCard_reg_dtm() {
		return cardRegDtm;
	}
	public void setCard_reg_dtm(String card_reg_dtm) {
		this.cardRegDtm = card_reg_dtm;
	}
	public String getChg_user() {
		return chgUser;
	}
	public void setChg_user(String chg_user) {
		this.chgUser = chg_user;
	}
	public String getChg_day() {
		return chgDay;
	}
	public void setChg_day(String chg_day) {
		this.chgDay = chg_day;
	}
	public String getMaindis_yn() {
		return maindisYn;
	}
	public void setMaindis_yn(String maindis_yn) {
		this.maindisYn = maindis_yn;
	}
	public String getMain_idx() {
		return mainIdx;
	}
	public void setMain_idx(String main_idx) {
		this.mainIdx = main_idx;
	}
	public String getMydis_yn() {
		return mydisYn;
	}
	public void setMydis_yn(String mydis_yn) {
		this.mydisYn = mydis_yn;
	}
	public String getEvt_yn() {
		return evtYn;
	}
	public void setEvt_yn(String evt_yn) {
		this.evtYn = evt_yn;
	}
	public String getNew_yn() {
		return newYn;
	}
	public void setNew_yn(String new_yn) {
		this.newYn = new_yn;
	}
	public String getDisplay_yn() {
		return displayYn;
	}
	public void setDisplay_yn(String display_yn) {
		this.displayYn = display_yn;
	}
	public String getLink_yn() {
		return linkYn;
	}
	public void setLink_yn(String link_yn) {
		this.linkYn = link_yn;
	}
	public String getInfo_url() {
		return infoUrl;
	}
	public void setInfo_url(String info_url) {
		this.infoUrl = info_url;
	}
	public String getCard_info_url() {
		return cardInfoUrl;
	}
	public void setCard_info_url(String card_info_url) {
		this.cardInfoUrl = card_info_url;
	}
	public String getRecomm_yn() {
		return recommYn;
	}
	public void setRecomm_yn(String recomm_yn) {
		this.recommYn = recomm_yn;
	}
	/**
	 * Returns the Number exactly as it was set; no rounding or boxing change happens here.
	 */
	public Number getRecomm_seq() {
		return recommSeq;
	}
	public void setRecomm_seq(Number recomm_seq) {
		this.recommSeq = recomm_seq;
	}
	public String getLink_url() {
		return linkUrl;
	}
	public void setLink_url(String link_url) {
		this.linkUrl = link_url;
	}
	public String getAddr_type() {
		return addrType;
	}
	public void setAddr_type(String addr_type) {
		this.addrType = addr_type;
	}
	public String getLogo_host() {
		return logoHost;
	}
	public void setLogo_host(String logo_host) {
		this.logoHost = logo_host;
	}
	public String getLogo_url() {
		return logoUrl;
	}
	public void setLogo_url(String logo_url) {
		this.logoUrl = logo_url;
	}
	public String getCard_color() {
		return cardColor;
	}
	public void setCard_color(String card_color) {
		this.cardColor = card_color;
	}
	public String getFont_color() {
		return fontColor;
	}
	public void setFont_color(String font_color) {
		this.fontColor = font_color;
	}
	public String getGiftshop_yn() {
		return giftshopYn;
	}
	public void setGiftshop_yn(String giftshop_yn) {
		this.giftshopYn = giftshop_yn;
	}
	public String getM_url() {
		return mUrl;
	}
	public void setM_url(String m_url) {
		this.mUrl = m_url;
	}
	public String getM_host() {
		return mHost;
	}
	public void setM_host(String m_host) {
		this.mHost = m_host;
	}
	public String getBc_yn() {
		return bcYn;
	}
	public void setBc_yn(String bc_yn) {
		this.bcYn = bc_yn;
	}
	public String getBc_pay_yn() {
		return bcPayYn;
	}
	public void setBc_pay_yn(String bc_pay_yn) {
		this.bcPayYn = bc_pay_yn;
	}
	public String getMy_yn() {
		return myYn;
	}
	public void setMy_yn(String my_yn) {
		this.myYn = my_yn;
	}
	public String getMtic_yn() {
		return mticYn;
	}
	public void setMtic_yn(String mtic_yn) {
		this.mticYn = mtic_yn;
	}
	/**
	 * This pair works on myIxdeDorYn, despite the key in its name.
	 */
	public String getMy_bc_card_yn() {
		return myIxdeDorYn;
	}
	public void setMy_bc_card_yn(String my_bc_card_yn) {
		this.myIxdeDorYn = my_bc_card_yn;
	}
	public String getBc_comp_cd() {
		return bcCompCd;
	}
	public void setBc_comp_cd(String bc_comp_cd) {
		this.bcCompCd = bc_comp_cd;
	}
	public String getBc_mem_num() {
		return bcMemNum;
	}
	public void setBc_mem_num(String bc_mem_num) {
		this.bcMemNum = bc_mem_num;
	}
	/**
	 * The only int accessor pair; every other field is a String or, for recomm_seq, a Number.
	 */
	public int getUsr_seq() {
		return usrSeq;
	}
	public void setUsr_seq(int usr_seq) {
		this.usrSeq = usr_seq;
	}
	
	
	/**
	 * Appends one "key:value" pair per field, in declaration order, separated by ", ", and uses
	 * the same keys as the accessors. Nulls print as "null": with cardToken "A" and cardId null,
	 * the string starts "card_token:A, card_id:null". The my_yn label has a space before its
	 * colon, and usrSeq is left out.
	 */
	@Override
	public String toString(){
		return new StringBuffer()
				.append("card_token:" + cardToken)
				.append(", card_id:" + cardId)
				.append(", card_cd:" + cardCd)
				.append(", stat:" + stat)
				.append(", comp_nm:" + compNm)
				.append(", card_nm:" + cardNm)
				.append(", card_info:" + cardInfo)
				.append(", brand_list:" + brandList)
				.append(", comp_id:" + compId)
				.append(", dis_sday:" + disSday)
				.append(", dis_eday:" + disEday)
				.append(", reg_user:" + regUser)
				.append(", reg_day:" + regDay)
				.append(", card_reg_dtm:" + cardRegDtm)
				.append(", chg_user:" + chgUser)
				.append(", chg_day:" + chgDay)
				.append(", maindis_yn:" + maindisYn)
				.append(", main_idx:" + mainIdx)
				.append(", mydis_yn:" + mydisYn)
				.append(", evt_yn:" + evtYn)
				.append(", new_yn:" + newYn)
				.append(", display_yn:" + displayYn)
				.append(", link_yn:" + linkYn)
				.append(", info_url:" + infoUrl)
				.append(", card_info_url:" + cardInfoUrl)
				.append(", recomm_yn:" + recommYn)
				.append(", recomm_seq:" + recommSeq)
				.append(", link_url:" + linkUrl)
				.append(", addr_type:" + addrType)
				.append(", logo_host:" + logoHost)
				.append(", logo_url:" + logoUrl)
				.append(", card_color:" + cardColor)
				.append(", font_color:" + fontColor)
				.append(", giftshop_yn:" + giftshopYn)
				.append(", m_url:" + mUrl)
				.append(", m_host:" + mHost)
				.append(", bc_yn:" + bcYn)
				.append(", bc_pay_yn:" + bcPayYn)
				.append(", my_yn :" + myYn)
				.append(", mtic_yn:" + mticYn)
				.append(", my_bc_card_yn:" + myIxdeDorYn)
				.toString();
	}

}
