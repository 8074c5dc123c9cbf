/*
 * Holds one multi-barcode entry as text fields plus an optional list of item entries of the nested
 * type multi_item, each with its own text fields. Both types only store and return values through
 * plain getters and setters, and nothing is parsed or checked. The list is held by reference, so
 * the bean and any code that passed in or fetched the list see the same contents. toString is the
 * only other behaviour: it prints the bean's fields on one line, then one line per item using each
 * item's own toString.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 멀티바코드 정보
 */
public class SyncMultiBarListBean {
    private String multi_id; // STRING 멀티ID 12B
    private String multi_name; // STRING 명칭 100B
    /**
     * Kept as text; the 0 and 1 noted here are not checked, so any string is stored.
     */
    private String is_recommend; // STRING 추천유무 0,1
    /**
     * rank_no and target_rank_no are noted as numbers but held as Strings, so text comparison
     * would put "10" before "2".
     */
    private String rank_no; // number 순위
    /**
     * The listed codes are not enforced; setStat stores any string.
     */
    private String stat; //화면 상태 A : ACTIVE(사용중) N : NEWNESS(신규) S : STOP(중지) F : REJECTED(불가) D : DELETE
    /**
     * Dates stay as text, and nothing here checks that start_date comes before end_date.
     */
    private String start_date; // STRING 시작
    private String end_date; // STRING 종료 8B
    private String target; // String 대상
    /**
     * w_host and w_url are stored apart and never joined in this class.
     */
    private String w_host; // string webview host
    private String w_url; // string webview URL
    private String target_rank_no; // number Bar 순서
    private String use_info; //string 사용설명

    /**
     * Leaves every field null, the item list included.
     */
    public SyncMultiBarListBean() { }

    /**
     * Output starts "[SyncMultiBarListBean], multi_id=" because the tag is followed directly by a
     * pair that begins with a comma. The newline after use_info ends the bean's line, and each
     * item then adds its own line, so a bean with two items prints three lines, each ending in a
     * newline.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[SyncMultiBarListBean]");
        sb.append(", multi_id=" + multi_id);
        sb.append(", multi_name=" + multi_name);
        sb.append(", is_recommend=" + is_recommend);
        sb.append(", rank_no=" + rank_no);
        sb.append(", stat=" + stat);
        sb.append(", start_date=" + start_date);
        sb.append(", end_date=" + end_date);
        sb.append(", target=" + target);
        sb.append(", w_host=" + w_host);
        sb.append(", w_url=" + w_url);
        sb.append(", target_rank_no=" + target_rank_no);
        sb.append(", use_info=" + use_info + "\n");
        // On this line multi_item names the type on the left and the list field on the right. If
        // the list was never set, no item lines are printed, the same as for an empty list.
        if(multi_item != null) for(multi_item mitem : multi_item) {
            sb.append(mitem.toString() + "\n");
        }
        return sb.toString();
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to an enclosing
     * SyncMultiBarListBean and needs one to be created, as in bean.new multi_item(). Its fields
     * reuse outer names, but its own methods only read its own fields.
     */
    public class multi_item {
        /**
         * An item's multi_id is its own field; nothing here keeps it equal to the enclosing bean's
         * multi_id.
         */
        private String multi_id; // 멀티ID 12B
        /**
         * ref_type is stored as given; the listed letters are not checked.
         */
        private String ref_type; // 참조구분 1B C: Bar M : 멤버쉽 P : 제휴카드
        private String ref_id; // 참조ID 12B
        private String rank_no; // number 순위
        private String m_host; // string 이미지 VIEW HOST
        private String m_url; // string 이미지 VIEW URL
        private String chg_day; // string 변경일자
        private String name; // string 명칭
        /**
         * b_host and b_url, like m_host and m_url and the logo pair, are stored apart and never
         * joined here.
         */
        private String b_host; // string 바코드 HOST
        private String b_url; // string 바코드 URL
        private String info;
        private String logo_host; // string 로고 HOST
        private String logo_url; // string 로고 URL
        private String card_color; // 카드배경색상
        private String font_color; // 카드폰트색상

        public multi_item( ) { }

        /**
         * Has no leading tag and no trailing newline: it starts with ", multi_id=", and the
         * enclosing bean's toString adds the newline after it.
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(", multi_id=" + multi_id);
            sb.append(", ref_type=" + ref_type);
            sb.append(", ref_id=" + ref_id);
            sb.append(", rank_no=" + rank_no);
            sb.append(", m_host=" + m_host);
            sb.append(", m_url=" + m_url);
            sb.append(", chg_day=" + chg_day);
            sb.append(", name=" + name);
            sb.append(", b_host=" + b_host);
            sb.append(", b_url=" + b_url);
            sb.append(", info=" + info);
            sb.append(", logo_host=" + logo_host);
            sb.append(", logo_url=" + logo_url);
            sb.append(", card_color=" + card_color);
            sb.append(", font_color=" + font_color);
            return sb.toString();
        }

        public String getMulti_id() {
            return multi_id;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public String getRef_type() {
            return ref_type;
        }

        public void setRef_type(String ref_type) {
            this.ref_type = ref_type;
        }

        public String getRef_id() {
            return ref_id;
        }

        public void setRef_id(String ref_id) {
            this.ref_id = ref_id;
        }

        public String getRank_no() {
            return rank_no;
        }

        public void setRank_no(String rank_no) {
            this.rank_no = rank_no;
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

        public String getChg_day() {
            return chg_day;
        }

        public void setChg_day(String chg_day) {
            this.chg_day = chg_day;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getB_host() {
            return b_host;
        }

        public void setB_host(String b_host) {
            this.b_host = b_host;
        }

        public String getB_url() {
            return b_url;
        }

        public void setB_url(String b_url) {
            this.b_url = b_url;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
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

    /**
     * Stays null until setMulti_item is called. Until then getMulti_item returns null and toString
     * prints no item lines.
     */
    private ArrayList<multi_item> multi_item = null;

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

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getRank_no() {
        return rank_no;
    }

    public void setRank_no(String rank_no) {
        this.rank_no = rank_no;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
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

    public String getTarget_rank_no() {
        return target_rank_no;
    }

    /**
     * Any text is stored; target_rank_no is not parsed or compared with rank_no.
     */
    public void setTarget_rank_no(String target_rank_no) {
        this.target_rank_no = target_rank_no;
    }

    public String getUse_info() {
        return use_info;
    }

    public void setUse_info(String use_info) {
        this.use_info = use_info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * what this bean holds and prints.
     */
    public ArrayList<SyncMultiBarListBean.multi_item> getMulti_item() {
        return multi_item;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here; passing null
     * returns the bean to the no-items state.
     */
    public void setMulti_item(ArrayList<SyncMultiBarListBean.multi_item> multi_item) {
        this.multi_item = multi_item;
    }
}
