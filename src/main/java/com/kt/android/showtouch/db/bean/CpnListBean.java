/*
 * Holds one coupon's data as mutable fields with getters and setters. Two constructors fill it
 * from other beans: one reads a Cpn_list's fields directly, and the other uses a SyncMyCpnBean's
 * getters and also marks the coupon as the user's own. Both set global_yn to "N". The no-argument
 * constructor sets nothing, so every String is null and every int is 0. Two ranks are stored
 * twice, once as text and once as int, and nothing here keeps each pair in step.
 */
package com.kt.android.showtouch.db.bean;

import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.new_bean.Cpn_list;

public class CpnListBean{
	
	private String cpn_id;				//쿠폰id
	private String cpn_tag;				//쿠폰tag
	private String memb_id;				//제휴브랜드id
	private String part_v;				//제휴사별코드
	
	private String name;				//쿠폰이름
	private String use_name;			//사용처 설명
	private String chg_day;				//수정일시
	private String sday;				//시작일
	private String eday;				//종료일

	private String info;					//쿠폰정보
	private String usim_mode;			//1(유심검사)
	
	private String main_display;		//1(메인화면)

	private String disp_order;			//기본 쿠폰 인덱스
	
	private String pay_free_yn;			//OTP 사용여부(y/n)
	private String recomm_yn;			//추천 쿠폰 여부
	private String popu_yn;				//인기 쿠폰 여부

	private String m_url;				//메인이미지 url
	private String m_host;				//메인이미지 host
	private String r_url;				//추천이미지 url
	private String d_url;				//광고성 쿠폰 URL
	private String d_host;				//광고성 쿠폰 이미시 URL	

	private String my_yn;				//내쿠폰 yn
	private String barcode;				//바코드
	
	private String my_sday;				//내쿠폰 시작일
	private String my_eday;				//내쿠폰 종료일
	
	private String img_host;			//내쿠폰 image host
	private String img_url;				//내쿠폰 image url
	private String barchg_day;			//내쿠폰 chg day
	
	private String usim_str;			//유심 정보	
	/**
	 * Like the other int fields, this is 0 until setSeq is called; neither copying constructor
	 * sets it.
	 */
	private int seq;					//광고성 쿠폰 시퀀스
	
	private String comp_pay_yn;			//유료쿠폰 여부
	private String val_sday;			//이용시작일
	private String val_eday;			//만료시작일
	
	private String cpn_pro_type;		//쿠폰 타입
	private int cpn_pro_seq;			//쿠폰 일련번호
	private String memo;				//쿠폰 정보
	
	/**
	 * cpn_recom_seq and recomm_seq are independent; setting one leaves the other unchanged.
	 */
	private String cpn_recom_seq;		//추천 쿠폰 순위 
	private int recomm_seq;			//추천 쿠폰 순위 
	
	/**
	 * cpn_popup_seq and popu_seq are likewise independent of each other.
	 */
	private String cpn_popup_seq;		//인기 쿠폰 순위
	private int popu_seq;			//인기 쿠폰 순위
	
	private String global_yn;			//글로벌 쿠폰 여부

	public String getCpn_id() {
		return cpn_id;
	}

	/**
	 * Leaves global_yn null, unlike the other two constructors, so code that reads it must allow
	 * for null.
	 */
	public CpnListBean() {
		
	}
	
	/**
	 * Copies references field by field, and a null cpn throws NullPointerException at the first
	 * read. Fields it does not copy stay null: cpn_tag, info, popu_yn, r_url, my_yn, barcode,
	 * my_sday, my_eday, barchg_day and usim_str. seq, cpn_pro_seq, recomm_seq and popu_seq stay 0.
	 */
	public CpnListBean(Cpn_list cpn) {
		this.cpn_id = cpn.cpn_id;
		this.memb_id = cpn.memb_id;
		this.part_v = cpn.part_v;
		this.name = cpn.name;
		
		this.use_name = cpn.use_name;
		this.chg_day = cpn.chg_day;
		this.sday = cpn.sday;
		this.eday = cpn.eday;
		
		this.usim_mode = cpn.usim_mode;
		this.main_display = cpn.main_display;
		
		this.disp_order = cpn.disp_order;
		this.pay_free_yn = cpn.pay_free_yn;
		this.recomm_yn = cpn.recomm_yn;

		this.m_url = cpn.m_url;
		this.m_host = cpn.m_host;

		this.d_url = cpn.d_url;
		this.d_host = cpn.d_host;
		
		// The source exposes these values under the upper-case names IMG_HOST and IMG_URL.
		this.img_host = cpn.IMG_HOST;
		this.img_url = cpn.IMG_URL;
		
		this.comp_pay_yn = cpn.comp_pay_yn;
		this.val_sday = cpn.val_sday;
		this.val_eday = cpn.val_eday;
		
		this.cpn_pro_type = cpn.cpn_pro_type;
		this.memo = cpn.memo;
		
		// Every coupon built from a Cpn_list starts as non-global; callers change that through
		// setGlobal_yn.
		this.global_yn = "N";
	}
	
	/**
	 * Also fills the fields the Cpn_list constructor leaves null: cpn_tag, info, barcode, my_sday,
	 * my_eday, barchg_day, usim_str and cpn_popup_seq, the popularity rank. popu_yn, r_url and
	 * cpn_recom_seq still stay null.
	 */
	public CpnListBean(SyncMyCpnBean syncMyCpn) {
		this.cpn_id = syncMyCpn.getCpn_id();
		this.cpn_tag = syncMyCpn.getCpn_tag();
		this.memb_id = syncMyCpn.getMemb_id();
		this.part_v = syncMyCpn.getPart_v();
		this.name = syncMyCpn.getName();
		
		this.use_name = syncMyCpn.getUse_name();
		this.chg_day = syncMyCpn.getChg_day();
		this.sday = syncMyCpn.getSday();
		this.eday = syncMyCpn.getEday();
		this.info = syncMyCpn.getInfo();
		
		this.usim_mode = syncMyCpn.getUsim_mode();
		this.main_display = syncMyCpn.getMain_display();
		
		this.disp_order = syncMyCpn.getDisp_order();
		this.pay_free_yn = syncMyCpn.getPay_free_yn();
		this.recomm_yn = syncMyCpn.getRecomm_yn();
		// The rank goes into the text field cpn_popup_seq, so getPopu_seq still returns 0 for a
		// bean built here.
		this.cpn_popup_seq = syncMyCpn.getPopu_seq();

		this.m_url = syncMyCpn.getM_url();
		this.m_host = syncMyCpn.getM_host();

		this.d_url = syncMyCpn.getD_url();
		this.d_host = syncMyCpn.getD_host();
		
		// This is a lower-case "y", while global_yn uses an upper-case "N", so flag checks must
		// match the case or ignore it.
		this.my_yn = "y";
		this.barcode = syncMyCpn.getBarcode();
		
		this.my_sday = syncMyCpn.getMy_sday();
		this.my_eday = syncMyCpn.getMy_eday();
		
		this.img_host = syncMyCpn.getImg_host();
		this.img_url = syncMyCpn.getImg_url();
		this.barchg_day = syncMyCpn.getBarchg_day();
		this.usim_str = syncMyCpn.getUsim_str();
		
		this.comp_pay_yn = syncMyCpn.getComp_pay_yn();
		this.val_sday = syncMyCpn.getVal_sday();
		this.val_eday = syncMyCpn.getVal_eday();
		
		this.cpn_pro_type = syncMyCpn.getCpn_pro_type();
		this.memo = syncMyCpn.getMemo();
		
		this.global_yn = "N";
	}

	public void setCpn_id(String cpn_id) {
		this.cpn_id = cpn_id;
	}

	public String getCpn_tag() {
		return cpn_tag;
	}

	public void setCpn_tag(String cpn_tag) {
		this.cpn_tag = cpn_tag;
	}

	public String getMemb_id() {
		return memb_id;
	}

	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}

	public String getPart_v() {
		return part_v;
	}

	public void setPart_v(String part_v) {
		this.part_v = part_v;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUsim_mode() {
		return usim_mode;
	}

	public void setUsim_mode(String usim_mode) {
		this.usim_mode = usim_mode;
	}

	public String getMain_display() {
		return main_display;
	}

	public void setMain_display(String main_display) {
		this.main_display = main_display;
	}

	public String getDisp_order() {
		return disp_order;
	}

	public void setDisp_order(String disp_order) {
		this.disp_order = disp_order;
	}

	public String getPay_free_yn() {
		return pay_free_yn;
	}

	public void setPay_free_yn(String pay_free_yn) {
		this.pay_free_yn = pay_free_yn;
	}

	public String getRecomm_yn() {
		return recomm_yn;
	}

	public void setRecomm_yn(String recomm_yn) {
		this.recomm_yn = recomm_yn;
	}

	

	/**
	 * Returns only what setRecomm_seq stored; it is not derived from cpn_recom_seq.
	 */
	public int getRecomm_seq() {
		return recomm_seq;
	}

	public void setRecomm_seq(int recomm_seq) {
		this.recomm_seq = recomm_seq;
	}

	public String getPopu_yn() {
		return popu_yn;
	}

	public void setPopu_yn(String popu_yn) {
		this.popu_yn = popu_yn;
	}

	/**
	 * Returns the int rank, which neither copying constructor fills; the text rank is read with
	 * getCpn_popup_seq.
	 */
	public int getPopu_seq() {
		return popu_seq;
	}

	public void setPopu_seq(int popu_seq) {
		this.popu_seq = popu_seq;
	}

	public String getM_url() {
		return m_url;
	}

	public void setM_url(String m_url) {
		this.m_url = m_url;
	}

	public String getM_host() {
		return m_host;
	}

	public void setM_host(String m_host) {
		this.m_host = m_host;
	}

	public String getR_url() {
		return r_url;
	}

	public void setR_url(String r_url) {
		this.r_url = r_url;
	}

	public String getD_url() {
		return d_url;
	}

	public void setD_url(String d_url) {
		this.d_url = d_url;
	}

	public String getD_host() {
		return d_host;
	}

	public void setD_host(String d_host) {
		this.d_host = d_host;
	}
	
	/**
	 * Text form of the recommendation rank; both copying constructors leave it null.
	 */
	public String getCpn_recom_seq() {
		return cpn_recom_seq;
	}
	
	public void setCpn_recom_seq(String cpn_recom_seq) {
		this.cpn_recom_seq = cpn_recom_seq;
	}
	
	public String getCpn_popup_seq() {
		return cpn_popup_seq;
	}

	public void setCpn_popup_seq(String cpn_popup_seq) {
		this.cpn_popup_seq = cpn_popup_seq;
	}
	
	public String getGlobal_yn() {
		return global_yn;
	}

	/**
	 * Accepts any string, including null; the copying constructors store "N".
	 */
	public void setGlobal_yn(String global_yn) {
		this.global_yn = global_yn;
	}

	public String getMy_yn() {
		return my_yn;
	}

	public void setMy_yn(String my_yn) {
		this.my_yn = my_yn;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getMy_sday() {
		return my_sday;
	}

	public void setMy_sday(String my_sday) {
		this.my_sday = my_sday;
	}

	public String getMy_eday() {
		return my_eday;
	}

	public void setMy_eday(String my_eday) {
		this.my_eday = my_eday;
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

	public String getUsim_str() {
		return usim_str;
	}

	public void setUsim_str(String usim_str) {
		this.usim_str = usim_str;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getComp_pay_yn() {
		return comp_pay_yn;
	}

	public void setComp_pay_yn(String comp_pay_yn) {
		this.comp_pay_yn = comp_pay_yn;
	}

	public String getVal_sday() {
		return val_sday;
	}

	public void setVal_sday(String val_sday) {
		this.val_sday = val_sday;
	}

	public String getVal_eday() {
		return val_eday;
	}

	public void setVal_eday(String val_eday) {
		this.val_eday = val_eday;
	}

	public String getCpn_pro_type() {
		return cpn_pro_type;
	}

	public void setCpn_pro_type(String cpn_pro_type) {
		this.cpn_pro_type = cpn_pro_type;
	}

	/**
	 * cpn_pro_seq starts at 0 from every constructor; only setCpn_pro_seq changes it.
	 */
	public int getCpn_pro_seq() {
		return cpn_pro_seq;
	}

	public void setCpn_pro_seq(int cpn_pro_seq) {
		this.cpn_pro_seq = cpn_pro_seq;
	}
	
	public String getMemo() {
		return memo;
	}
	
	/**
	 * memo is filled by both copying constructors, from cpn.memo and from getMemo respectively.
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}


	

	
	
	
}
