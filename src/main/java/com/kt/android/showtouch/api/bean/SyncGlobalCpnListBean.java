/*
 * Holds one coupon row of a second sync list. Its shape matches SyncCpnListBean without the tag,
 * pre-purchase, memo and process fields, and with r_url added. The two classes share no base type,
 * so a field added to one is not reflected in the other. Values pass through the accessors
 * unchanged and unchecked, and toString prints all twenty-four fields.
 */
package com.kt.android.showtouch.api.bean;

public class SyncGlobalCpnListBean {
	private	String	cpn_id  ; //쿠폰 ID
	private	String	memb_id  ; //아이디
	private	String	part_v  ; //파트너 버젼
	private	String	name  ; //쿠폰 이름
	private	String	use_name  ; //쿠폰 이름_이용자용
	private	String	chg_day  ; //등록/수정일자
	/**
	 * Both the sale dates and the validity dates are unparsed strings, with no check that a start
	 * comes before its end.
	 */
	private	String	sday  ; //쿠폰 판매일자 시작
	private	String	eday  ; //쿠폰 판매일자 종료
	private	String	info  ; //쿠폰 이용방법
	private	String	usim_mode  ; //usim 모드 (M : Manual, A : Auto)
	private	String	main_display  ; //쿠폰 리스트 Display 구분 (Y/N)
	/**
	 * The display order is text, so "10" sorts before "9" as a string, while the two ranks below
	 * are ints and compare numerically.
	 */
	private	String	disp_order  ; //쿠폰 리스트 출력 순서
	private	String	pay_free_yn  ; //무료/유료 구분 (Y:무료, N:유료)
	private	String	recomm_yn  ; //추천 쿠폰여부 (Y:추천, N:비추천)
	/**
	 * The int ranks read 0 until a setter runs, so an unset rank looks the same as rank 0.
	 */
	private	int	recomm_seq  ; //추천 쿠폰 순서
	private	int	popu_seq  ; //인기 쿠폰 순서
	private	String	m_url  ;
	private	String	m_host  ;
	/**
	 * r_url is the only url-named field here with no host-named field beside it, unlike m_url and
	 * d_url.
	 */
	private	String	r_url  ;
	private	String	d_url  ;
	private	String	d_host  ;
	private String  val_sday;
	private String  val_eday;
	/**
	 * The brand id is plain text; nothing in this class looks it up or checks it against any brand
	 * row.
	 */
	private	String	cpn_brand_id ; //쿠폰 브랜드 ID
	
	public String getCpn_id() {
		return cpn_id;
	}
	public void setCpn_id(String cpn_id) {
		this.cpn_id = cpn_id;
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
	public int getRecomm_seq() {
		return recomm_seq;
	}
	public void setRecomm_seq(int recomm_seq) {
		this.recomm_seq = recomm_seq;
	}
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
	public String getCpn_brand_id() {
		return cpn_brand_id;
	}
	public void setCpn_brand_id(String cpn_brand_id) {
		this.cpn_brand_id = cpn_brand_id;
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
	
	@Override
	public String toString() {
        // Appends the fields in declaration order after a "[SyncGlobalCpnListBean]" tag, for
        // example "[SyncGlobalCpnListBean]cpn_id=C1, memb_id=null, ..., recomm_seq=0, ...". Values
        // are not quoted, so a comma inside info or name blurs the field boundaries.
        return new StringBuffer()
                    .append("[SyncGlobalCpnListBean]")
                    .append("cpn_id="         + cpn_id)
                    .append(", memb_id="           + memb_id)
                    .append(", part_v="         + part_v)
                    .append(", name="            + name)
                    .append(", use_name="         + use_name)
                    .append(", chg_day="      + chg_day)
                    .append(", sday="            + sday)
                    .append(", eday="           + eday)
                    .append(", info="        + info)
                    .append(", usim_mode="         + usim_mode)
                    .append(", main_display="      + main_display)
                    .append(", disp_order="            + disp_order)
                    .append(", pay_free_yn="           + pay_free_yn)
                    .append(", recomm_yn="         + recomm_yn)
                    .append(", recomm_seq="         + recomm_seq)
                    .append(", popu_seq="      + popu_seq)
                    .append(", m_url="            + m_url)
                    .append(", m_host="           + m_host)
                    .append(", r_url="      + r_url)
                    .append(", d_url="           + d_url)
                    .append(", d_host="        + d_host)
                    .append(", val_sday="        + val_sday)
                    .append(", val_eday="        + val_eday)
                    .append(", cpn_brand_id="        + cpn_brand_id)

                    .toString();
    }
	
}
