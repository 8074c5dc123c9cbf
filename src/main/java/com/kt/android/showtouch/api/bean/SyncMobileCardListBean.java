/*
 * Holds one partner card entry as private String fields, each with a getter that returns it and a
 * setter that assigns it unchanged. Every value, including dates, order numbers and flags, is kept
 * as text. Nothing is parsed, validated or derived, and the class has no toString or combining
 * method. A fresh instance has every field null until its setter runs. bc_mem_num is the only
 * public field, so it can also be written without its setter.
 */
package com.kt.android.showtouch.api.bean;

/**
 * 제휴카드 리스트 정보
 */
public class SyncMobileCardListBean {
    /**
     * Like every field here it has no default value, so it stays null until setCard_token runs.
     */
    private String card_token;
    /**
     * None of the figures noted in these field comments are checked: every setter stores whatever
     * string it is given, null and empty included, at any length.
     */
    private String card_id;                               // 카드ID        STRING  12
    private String card_cd;                                // 카드코드     STRING    11
    private String stat;                                    // 상태        STRING  7B
    private String comp_nm;                               // 발급사명     STRING  100
    private String card_nm;                                // 카드명    STRING  100
    private String card_info;                               // 카드설명     STRING  400
    private String brand_list;                            // 카드정보     STRING  200
    private String comp_id;                               // 회원사코드   STRING  7B
    /**
     * Both dates are kept as text and never parsed, and nothing here checks that dis_sday comes
     * before dis_eday.
     */
    private String dis_sday;                              // 할인시작일자  DATE    8
    private String dis_eday;                              // 할인종료일자  DATE    8
    private String reg_user;                               // 등록유저     STRING  7B
    private String reg_day;                               // 등록시간     STRING  14
    /**
     * Described the same as reg_day but held and set on its own, so setting one leaves the other
     * unchanged.
     */
    private String card_reg_dtm;                               // 등록시간     STRING  14
    private String chg_user;                              // 변경유저            7B
    private String chg_day;                               // 변경시간     STRING  14
    /**
     * These flags are kept as the given text; no method here turns them into booleans or checks
     * their value.
     */
    private String maindis_yn;                             // 카드혜택 표출 여부    1B
    /**
     * Held as a String, unlike the int main_idx in SyncMembListBean. If orders are compared as
     * text, "10" sorts before "9", so a numeric order needs parsing first.
     */
    private String main_idx;                               // 카드 정렬 순서

    private String mydis_yn;                              // MY 카드 여부    1B
    private String evt_yn;                                  // 이벤트 여부    1B
    private String new_yn;                                  // new 여부    1B
    private String display_yn;                              // 표시 여부    1B
    private String link_yn;                                 // 링크 여부    1B
    /**
     * info_url and card_info_url are separate links with separate setters; setting one never fills
     * the other.
     */
    private String info_url;                                // 카드 하단 link    STRING    200
    private String card_info_url;                           // 카드발급 link    STRING    200
    private String recomm_yn;                               // 추천 여부    1B
    /**
     * Also a String, so the 0 noted here is the text "0". recomm_yn and recomm_seq are set
     * independently, and nothing here keeps them consistent.
     */
    private String recomm_seq;                               // 추천 순서(0 이면 추천 아님)

    private String link_url;                               // 카드(공통) 이동 URL    STRING  256
    /**
     * Only the listed codes are described, but setAddr_type accepts any string, so an unlisted or
     * null value is returned unchanged.
     */
    private String addr_type;                               // 주소 정렬 0 [서울] , 1 [전국] , 2 [부산]

    /**
     * Unlike SyncMembListBean, this class has no method that joins logo_host and logo_url, so
     * getLogo_url returns the url part alone.
     */
    private  String logo_host;                              //로고이미지
    private  String logo_url;
    private String card_color;                              //카드 배경색
    private String font_color;                              //글자색상
    private String giftshop_yn;
    /**
     * m_url and m_host are likewise kept apart, with no joining method.
     */
    private String m_url;         // m mb URL
    private String m_host;        // m mb host

    /**
     * bc_yn, my_yn, bc_pay_yn and mtic_yn are declared between methods rather than with the fields
     * above, but they behave the same: private, null until set, with a plain getter and setter.
     */
    private String bc_yn;

    public String getBc_yn() {
        return bc_yn;
    }

    public void setBc_yn(String bc_yn) {
        this.bc_yn = bc_yn;
    }
    private String my_yn;

    public String getMy_yn() {
        return my_yn;
    }

    public void setMy_yn(String my_yn) {
        this.my_yn = my_yn;
    }

    private String bc_pay_yn;
    public String getBc_pay_yn() {
        return bc_pay_yn;
    }

    public void setBc_pay_yn(String bc_pay_yn) {
        this.bc_pay_yn = bc_pay_yn;
    }
    
    private String mtic_yn;

    public String getMtic_yn() { return mtic_yn; }

    public void setMtic_yn(String mtic_yn) { this.mtic_yn = mtic_yn; }

    private String my_bc_card_yn;
    private String bc_comp_cd;
    /**
     * The only public field in the class, so it can be assigned directly as well as through
     * setBc_mem_num; both routes change the same value.
     */
    public String bc_mem_num;

    public String getMy_bc_card_yn() { return my_bc_card_yn; }

    public void setMy_bc_card_yn(String my_bc_card_yn) { this.my_bc_card_yn = my_bc_card_yn; }

    public String getBc_comp_cd() { return bc_comp_cd; }

    public void setBc_comp_cd(String bc_comp_cd) { this.bc_comp_cd = bc_comp_cd; }

    /**
     * Returns whatever was stored last, whether by setter or by direct assignment to the field.
     */
    public String getBc_mem_num() { return bc_mem_num; }

    public void setBc_mem_num(String bc_mem_num) { this.bc_mem_num = bc_mem_num; }



    public String getGiftshop_yn() {
        return giftshop_yn;
    }

    public void setGiftshop_yn(String giftshop_yn) {
        this.giftshop_yn = giftshop_yn;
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

    public String getCard_token() {
        return card_token;
    }

    public void setCard_token(String card_token) {
        this.card_token = card_token;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_cd() {
        return card_cd;
    }

    public void setCard_cd(String card_cd) {
        this.card_cd = card_cd;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getComp_nm() {
        return comp_nm;
    }

    public void setComp_nm(String comp_nm) {
        this.comp_nm = comp_nm;
    }

    public String getCard_nm() {
        return card_nm;
    }

    public void setCard_nm(String card_nm) {
        this.card_nm = card_nm;
    }

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }

    public String getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(String brand_list) {
        this.brand_list = brand_list;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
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

    /**
     * Stores the end date without comparing it to dis_sday.
     */
    public void setDis_eday(String dis_eday) {
        this.dis_eday = dis_eday;
    }

    public String getReg_user() {
        return reg_user;
    }

    public void setReg_user(String reg_user) {
        this.reg_user = reg_user;
    }

    public String getReg_day() {
        return reg_day;
    }

    public void setReg_day(String reg_day) {
        this.reg_day = reg_day;
    }

    public String getCard_reg_dtm() {
        return card_reg_dtm;
    }

    public void setCard_reg_dtm(String card_reg_dtm) {
        this.card_reg_dtm = card_reg_dtm;
    }

    public String getChg_user() {
        return chg_user;
    }

    public void setChg_user(String chg_user) {
        this.chg_user = chg_user;
    }

    public String getChg_day() {
        return chg_day;
    }

    public void setChg_day(String chg_day) {
        this.chg_day = chg_day;
    }

    public String getMaindis_yn() {
        return maindis_yn;
    }

    public void setMaindis_yn(String maindis_yn) {
        this.maindis_yn = maindis_yn;
    }

    public String getMain_idx() {
        return main_idx;
    }

    /**
     * Accepts any text, including non-numeric values, since main_idx is never parsed here.
     */
    public void setMain_idx(String main_idx) {
        this.main_idx = main_idx;
    }

    public String getMydis_yn() {
        return mydis_yn;
    }

    public void setMydis_yn(String mydis_yn) {
        this.mydis_yn = mydis_yn;
    }

    public String getEvt_yn() {
        return evt_yn;
    }

    public void setEvt_yn(String evt_yn) {
        this.evt_yn = evt_yn;
    }

    public String getNew_yn() {
        return new_yn;
    }

    public void setNew_yn(String new_yn) {
        this.new_yn = new_yn;
    }

    public String getDisplay_yn() {
        return display_yn;
    }

    public void setDisplay_yn(String display_yn) {
        this.display_yn = display_yn;
    }

    public String getLink_yn() {
        return link_yn;
    }

    public void setLink_yn(String link_yn) {
        this.link_yn = link_yn;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getCard_info_url() {
        return card_info_url;
    }

    public void setCard_info_url(String card_info_url) {
        this.card_info_url = card_info_url;
    }

    public String getRecomm_yn() {
        return recomm_yn;
    }

    public void setRecomm_yn(String recomm_yn) {
        this.recomm_yn = recomm_yn;
    }

    public String getRecomm_seq() {
        return recomm_seq;
    }

    public void setRecomm_seq(String recomm_seq) {
        this.recomm_seq = recomm_seq;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getAddr_type() {
        return addr_type;
    }

    public void setAddr_type(String addr_type) {
        this.addr_type = addr_type;
    }

    public String getLogo_host() {
        return logo_host;
    }

    public void setLogo_host(String logo_host) {
        this.logo_host = logo_host;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getCard_color() {
        return card_color;
    }

    public void setCard_color(String card_color) {
        this.card_color = card_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }
}
