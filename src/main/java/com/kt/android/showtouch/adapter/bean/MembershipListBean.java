/*
 * Holds one entry of a membership card list, built either empty and filled through setters or
 * parsed from a single comma-separated record by the String constructor. Parsing fills every data
 * field but leaves type and badgeType null, so code that switches on them has to call setType and
 * setBadgeType first. Type says what kind of entry the object is and BadgeType which badge it
 * carries; neither is derived from the parsed fields. toString prints all fields on one line in
 * parse order.
 */
package com.kt.android.showtouch.adapter.bean;

/**
 * 멤버십 카드 리스트 bean
 */
public class MembershipListBean {

    /** 카드 뱃지 - 뱃지 노출 여부 */
    public static enum BadgeType {
        NONE,           /* 없음 */
        PAID,           /* MOCA 멤버십 결재 - T포인트 적립 / 제휴 카드 등 */
        MOCA_PAY,       /* MOCA 멤버십 결재 - MOCA PAY (카드사 및 모바일 페이 등) */
        USIM,           /* USIM, KIT */
        RECOMMEND       /* 추천 멤버십 */
    }

    public static enum Type {
        MEMBERSHIP,             /* MOCA 멤버십 카드 */
        USERDIRECTMEMBERSHIP,   /* 사용자 직접 등록 카드 */
        MULTI_BARCODE,          /* MOCA 멀티바코드 */
        MULTI_BARCODE_USER,     /* 사용자 멀티바코드 */
        ADD                     /* 추가 */
    }

    /**
     * Null after both constructors until setType runs; a switch on getType() while it is still
     * null throws NullPointerException.
     */
    private Type type;

    private String id;

    /**
     * Also null until setBadgeType, even though the record carries a recommend flag at index 15;
     * the two are not linked here.
     */
    private BadgeType badgeType;

    /** 기타 */
    private String myYn;
    /**
     * These Yn flags are kept as the raw strings from indexes 20 to 22; no value set is enforced,
     * so they can only be compared as text.
     */
    private String otherYn;
    private String directYn;
    private String bc_pay_yn;           // BC카드 간편결제 지원 여부
    /**
     * Read from index 26, the last position the parser needs.
     */
    private String main_recommend_yn;

    private int imgId;
    /**
     * The card image comes in parts: host from index 3, path from index 4 and change day from
     * index 2; this class stores them separately and never joins them.
     */
    private String imgHost;
    private String imgUrl;
    private String imgChgDay;
    private String title;
    private String subTitle;
    private String desc1;
    private String desc2;
    /**
     * The two logo pairs use the same host-plus-path split at indexes 9 to 12, while bigLogo1 and
     * bigLogo2 at 13 and 14 are single strings.
     */
    private String logo_host1;
    private String logo_url1;
    private String logo_host2;
    private String logo_url2;
    private String bigLogo1;
    private String bigLogo2;
    /**
     * Set from index 15 by exact text match, and independent of main_recommend_yn and
     * BadgeType.RECOMMEND.
     */
    private boolean recommend;
    private String card_color1;         // 바코드 상단 카드 색상
    private String card_color2;         // 카드 색상
    private String font_color1;
    private String font_color2;

    /**
     * Leaves every String and enum field null, imgId 0 and recommend false until setters run.
     */
    public MembershipListBean() {
    }

    /**
     * Parses one comma-separated record by fixed position. The record needs at least 27 fields
     * (indexes 0 to 26). Trailing empty fields are kept, so a record whose last fields are empty
     * still yields every position and those fields read as empty strings. A comma inside any
     * value shifts every later field. A null
     * resp throws NullPointerException.
     */
    public MembershipListBean(String resp) {
        // With fewer than 27 parts an index below throws ArrayIndexOutOfBoundsException before the
        // object is complete; parts after index 26 are ignored.
        String[] arr = resp.split(",", -1);

        id = arr[0];
        // The only numeric field: "12" becomes 12, while an empty or non-numeric value such as ""
        // or "12a" throws NumberFormatException and aborts parsing.
        imgId = Integer.parseInt(arr[1]);
        imgChgDay = arr[2];
        imgHost = arr[3];
        imgUrl = arr[4];
        title = arr[5];
        subTitle = arr[6];
        desc1 = arr[7];
        desc2 = arr[8];
        logo_host1 = arr[9];
        logo_url1 = arr[10];
        logo_host2 = arr[11];
        logo_url2 = arr[12];
        bigLogo1 = arr[13];
        bigLogo2 = arr[14];
        // Case-sensitive: only the exact text "true" yields true, and "TRUE", "Y" or "1" all give
        // false.
        recommend = arr[15].equals("true") ? true : false;
        card_color1 = arr[16];
        card_color2 = arr[17];
        font_color1 = arr[18];
        font_color2 = arr[19];
        myYn = arr[20];
        otherYn = arr[21];
        directYn = arr[22];
        // Indexes 23 and 24 are not read, so their contents never reach the bean, but they must
        // still be present to keep 25 and 26 in place.
        bc_pay_yn = arr[25];
        main_recommend_yn = arr[26];
    }

    public void Log(){
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBigLogo1(String bigLogo1) {this.bigLogo1 = bigLogo1;}

    public void setBigLogo2(String bigLogo2) {this.bigLogo2 = bigLogo2;}

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getImgChgDay() {
        return imgChgDay;
    }

    public void setImgChgDay(String imgChgDay) {
        this.imgChgDay = imgChgDay;
    }

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getLogo_host1() {
        return logo_host1;
    }

    public void setLogo_host1(String logo_host1) {
        this.logo_host1 = logo_host1;
    }

    public String getLogo_url1() {
        return logo_url1;
    }

    public void setLogo_url1(String logo_url1) {
        this.logo_url1 = logo_url1;
    }

    public String getLogo_host2() {
        return logo_host2;
    }

    public void setLogo_host2(String logo_host2) {
        this.logo_host2 = logo_host2;
    }

    public String getLogo_url2() {
        return logo_url2;
    }

    public void setLogo_url2(String logo_url2) {
        this.logo_url2 = logo_url2;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getCard_color1() {
        return card_color1;
    }

    public void setCard_color1(String card_color1) {
        this.card_color1 = card_color1;
    }

    public String getCard_color2() {
        return card_color2;
    }

    public void setCard_color2(String card_color2) {
        this.card_color2 = card_color2;
    }

    public String getFont_color1() {
        return font_color1;
    }

    public void setFont_color1(String font_color1) {
        this.font_color1 = font_color1;
    }

    public String getFont_color2() {
        return font_color2;
    }

    public void setFont_color2(String font_color2) {
        this.font_color2 = font_color2;
    }

    public BadgeType getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(BadgeType badgeType) {
        this.badgeType = badgeType;
    }

    public String getMyYn() {
        return myYn;
    }

    public void setMyYn(String myYn) {
        this.myYn = myYn;
    }

    public String getOtherYn() {
        return otherYn;
    }

    public void setOtherYn(String otherYn) {
        this.otherYn = otherYn;
    }

    public String getDirectYn() {
        return directYn;
    }

    public void setDirectYn(String directYn) {
        this.directYn = directYn;
    }

    public String getMain_recommend_yn() {
        return main_recommend_yn;
    }

    public void setMain_recommend_yn(String main_recommend_yn) {
        this.main_recommend_yn = main_recommend_yn;
    }

    public String getBc_pay_yn() {
        return bc_pay_yn;
    }

    public void setBc_pay_yn(String bc_pay_yn) {
        this.bc_pay_yn = bc_pay_yn;
    }

    @Override
    public String toString() {
        // Joins label=value pairs in parse order, then badgeType and type. Null fields print as
        // the text null through string concatenation, so the call does not fail on an unset field.
        return new StringBuffer()
                .append("id=" + id)
                .append(", imgId=" + imgId)
                .append(", imgChgDay=" + imgChgDay)
                .append(", imgHost=" + imgHost)
                .append(", imgUrl=" + imgUrl)
                .append(", titel=" + title)
                .append(", subTitle=" + subTitle)
                .append(", desc1=" + desc1)
                .append(", desc2=" + desc2)
                .append(", logo_host1=" + logo_host1)
                .append(", logo_url1=" + logo_url1)
                .append(", logo_host2=" + logo_host2)
                .append(", logo_url2=" + logo_url2)
                .append(", logo_big_url1=" + bigLogo1)
                .append(", logo_big_url2" + bigLogo2)
                .append(", isRecommed=" + recommend)
                .append(", card_color1=" + card_color1)
                .append(", card_color2=" + card_color2)
                .append(", font_color1=" + font_color1)
                .append(", font_color2=" + font_color2)
                .append(", myYn=" + myYn)
                .append(", otherYn =" + otherYn)
                .append(", directYn=" + directYn)
                .append(", badgeType=" + badgeType)
                .append(", type=" + type)
                .append(", bc_pay_yn=" + bc_pay_yn)
                .append(", main_recommend_yn=" + main_recommend_yn)
                .toString();
    }
}
