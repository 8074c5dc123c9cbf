/*
 * Holds one membership entry's values as Strings and ints. Each field has a getter and setter that
 * only read or assign it, so a caller can fill the bean through the setters or by writing the
 * public fields directly. Nothing here checks or converts a value: flags, dates and colours stay
 * the text they were given. Two members add behaviour: getLogo2 joins a host and a path into one
 * string, and toString builds a single log line from most fields.
 */
package com.kt.android.showtouch.api.bean;

/**
 * No constructor is declared, so Java's default one is used and a new bean starts with every
 * String field null and every int field at 0.
 */
public class SyncMembListBean {
    /**
     * Private, unlike most fields here, so only getMemb_id and setMemb_id reach it, and toString
     * does not print it.
     */
    private String memb_id;                    // 멤버십그룹아이디
    public String sub_yn;                       // 구독여부
    public String dis_sday;                     // 혜택시작일자
    public String name;                         // 명칭
    public String pnt_type;                     // 포인트유형
    public String chg_day;                      // 변경일자
    public String maindis_yn;                   // 카드혜택 표출 여부
    /**
     * As an int it cannot be null, so a bean whose order was never set reads 0, the same as one
     * set to 0.
     */
    public int main_idx;                        // 카드혜택 순서
    public String info_url;                     // 멤버쉽 하단 link
    public String usim_mode;

    /**
     * Builds one line: the tag "[SyncMembListBean] " followed by name=value pairs joined by ", ".
     * Unset Strings print as null and unset ints as 0, so a fresh bean begins "[SyncMembListBean]
     * sub_yn=null, dis_sday=null". memb_id and user_memb_id are not included, so two beans that
     * differ only in those print the same.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[SyncMembListBean] ");
        sb.append("sub_yn=" + sub_yn);
        sb.append(", dis_sday=" + dis_sday);
        sb.append(", name=" + name);
        sb.append(", pnt_type=" + pnt_type);
        sb.append(", chg_day=" + chg_day);
        sb.append(", maindis_yn=" + maindis_yn);
        sb.append(", main_idx=" + main_idx);
        sb.append(", info_url=" + info_url);
        sb.append(", usim_mode=" + usim_mode);
        // usim_id and every field named after it are declared further down the class; Java lets a
        // method read a field declared below it, so the order of declarations does not matter
        // here.
        sb.append(", usim_id=" + usim_id);
        sb.append(", recomm_yn=" + recomm_yn);
        sb.append(", recomm_seq=" + recomm_seq);
        sb.append(", cpn_yn=" + cpn_yn);
        sb.append(", stamp_yn=" + stamp_yn);
        sb.append(", m_url=" + m_url);
        sb.append(", m_host=" + m_host);
        sb.append(", d_url=" + d_url);
        sb.append(", d_host=" + d_host);
        sb.append(", stamp_max_no=" + stamp_max_no);
        sb.append(", point_type=" + point_type);
        sb.append(", info=" + info);
        sb.append(", bar_type=" + bar_type);
        sb.append(", link_url=" + link_url);
        sb.append(", image_url=" + image_url);
        sb.append(", image_host=" + image_host);
        sb.append(", noti_url=" + noti_url);
        sb.append(", logo_host=" + logo_host);
        sb.append(", logo_url=" + logo_url);
        sb.append(", card_color=" + card_color);
        sb.append(", font_color=" + font_color);
        sb.append(", recom_gift_yn=" + recom_gift_yn);
        sb.append(", cpn_memb_order=" + cpn_memb_order);
        sb.append(", logo2_url=" + logo2_url);
        sb.append(", logo2_host=" + logo2_host);
        sb.append(", bc_pay_yn=" + bc_pay_yn);
        return sb.toString();
    }

    /**
     * Private like memb_id and, like it, never printed by toString.
     */
    private String user_memb_id;

    public String getUser_memb_id() {
        return user_memb_id;
    }

    public void setUser_memb_id(String user_memb_id) {
        this.user_memb_id = user_memb_id;
    }

    /**
     * Both fields are public and can be set one at a time, but getLogo2 reads them together, so
     * setting only one leaves the text "null" in the joined result.
     */
    public String logo2_url;     // 로고 url
    public String logo2_host;    // 로고 host

    /**
     * Joins host then url by plain concatenation and adds no separator: host "h" and url "/a.png"
     * give "h/a.png". A null part becomes the four letters "null", so setting only the url gives
     * "null/a.png".
     */
    public String getLogo2() {
        return logo2_host + logo2_url;
    }


    public String getMemb_id() {
        return memb_id;
    }

    public void setMemb_id(String memb_id) {
        this.memb_id = memb_id;
    }

    public String getSub_yn() {
        return sub_yn;
    }

    public void setSub_yn(String sub_yn) {
        this.sub_yn = sub_yn;
    }

    public String getDis_sday() {
        return dis_sday;
    }

    public void setDis_sday(String dis_sday) {
        this.dis_sday = dis_sday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPnt_type() {
        return pnt_type;
    }

    public void setPnt_type(String pnt_type) {
        this.pnt_type = pnt_type;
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

    public int getMain_idx() {
        return main_idx;
    }

    /**
     * Stores any int unchecked, negatives included; nothing here stops two beans from holding the
     * same order value.
     */
    public void setMain_idx(int main_idx) {
        this.main_idx = main_idx;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getUsim_mode() {
        return usim_mode;
    }

    public void setUsim_mode(String usim_mode) {
        this.usim_mode = usim_mode;
    }


    /**
     * Declared apart from usim_mode but printed straight after it by toString, so in the log line
     * the two sit side by side.
     */
    public String usim_id;

    public String getUsim_id() {
        return usim_id;
    }

    public void setUsim_id(String usim_id) {
        this.usim_id = usim_id;
    }

    public String recomm_yn;    // 추천여부
    /**
     * Starts at 0 like main_idx and is stored independently of recomm_yn; setting one does not
     * change the other.
     */
    public int recomm_seq;      // 추천순서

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

    public String cpn_yn;       // 쿠폰여부
    public String stamp_yn;     // 스탬프여부

    public String getCpn_yn() {
        return cpn_yn;
    }

    public void setCpn_yn(String cpn_yn) {
        this.cpn_yn = cpn_yn;
    }

    public String getStamp_yn() {
        return stamp_yn;
    }

    public void setStamp_yn(String stamp_yn) {
        this.stamp_yn = stamp_yn;
    }


    /**
     * Each host is kept apart from its url. Unlike logo2_host and logo2_url, no method in this
     * class joins these pairs, so getM_url returns the url part alone.
     */
    public String m_url;        // m url
    public String m_host;       // m host
    public String d_url;        // d url
    public String d_host;       // d host
    /**
     * An int that starts at 0; setStamp_max_no stores any value, zero and negatives included.
     */
    public int stamp_max_no;
    public String point_type;
    public String info;
    public String bar_type;     // 포인트 적립 BARCODE
    public String link_url;     // 혜택 바로가기 URL
    public String image_url;    // 포인트 적립 이미지 URL
    public String image_host;   // 포인트 적립 이미지 HOST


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

    public int getStamp_max_no() {
        return stamp_max_no;
    }

    public void setStamp_max_no(int stamp_max_no) {
        this.stamp_max_no = stamp_max_no;
    }

    public String getPoint_type() {
        return point_type;
    }

    public void setPoint_type(String point_type) {
        this.point_type = point_type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBar_type() {
        return bar_type;
    }

    public void setBar_type(String bar_type) {
        this.bar_type = bar_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_host() {
        return image_host;
    }

    public void setImage_host(String image_host) {
        this.image_host = image_host;
    }

    /**
     * This logo host and url are stored separately, and getLogo2 does not use them; it reads only
     * the logo2 pair.
     */
    public String noti_url;     // 멤버십 상세 URL
    public String logo_host;    // 멤버십 로고 HOST
    public String logo_url;     // 멤버십 로고 URL
    /**
     * Colour values are kept as the given text; nothing here parses or checks their format.
     */
    public String card_color;   // 카드배경 색상
    public String font_color;   // 카드폰트 색상

    public String getNoti_url() {
        return noti_url;
    }

    public void setNoti_url(String noti_url) {
        this.noti_url = noti_url;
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


    public String recom_gift_yn;      // 추천 지류권 여부
    public String cpn_memb_order;     // 쿠폰-멤버십-순서
    public String bc_pay_yn;

    public String getRecom_gift_yn() {
        return recom_gift_yn;
    }

    public void setRecom_gift_yn(String recom_gift_yn) {
        this.recom_gift_yn = recom_gift_yn;
    }

    public String getCpn_memb_order() {
        return cpn_memb_order;
    }

    public void setCpn_memb_order(String cpn_memb_order) {
        this.cpn_memb_order = cpn_memb_order;
    }

    public String getBc_pay_yn() {
        return bc_pay_yn;
    }

    public void setBc_pay_yn(String bc_pay_yn) {
        this.bc_pay_yn = bc_pay_yn;
    }
}
