/*
 * Carries what a list row needs to render one entry, with Type choosing the kind of entry and Mode
 * the row's behaviour. The other fields are independent, and any of them may be left unset. It is
 * a plain serializable holder: setters store, getters return, and nothing is derived or checked.
 * Some fields can be reached through two paths: the m-prefixed accessors, the underscore-named
 * colour and logo accessors, and the public fields grd, seq and data. The my field borrows its
 * enum from MainMultiBarcodeListAdapterBean.
 */
package com.kt.android.showtouch.adapter.bean;

import com.kt.android.showtouch.new_bean.Memb_list;

import java.io.Serializable;

public class BasicListAdapterBean implements Serializable
{
    /**
     * Java serialization compares this with the value in the stream, so keeping it fixed keeps
     * stored beans readable after compatible field changes.
     */
    private static final long serialVersionUID = 2947196205325950605L;

    /**
     * A separate type from MainMultiBarcodeListAdapterBean.Type even where constant names match;
     * this one lacks ADD and adds the COUPON_ kinds, so values cannot be passed between the beans
     * without mapping by name. Enum constants serialize by name, so renaming or removing one
     * breaks reading stored beans that hold it.
     */
    public enum Type
    {
        NONE, MEMBERSHIP, USERDIRECTMEMBERSHIP, COUPON, GLOBAL_COUPON, GIFTCARD, PAY, EXPANDABLE, GIFTISHOW, HEADER, SPEEDCODE, MULTI_BARCODE, MULTI_BARCODE_USER, COUPON_BEST, COUPON_HOT, COUPON_NEW, COUPON_MEMBERSHIP, COUPON_BRAND
    };

    /**
     * Lacks the WIDGET constant that the multi-barcode bean's Mode has.
     */
    public enum Mode
    {
        NORMAL, EDITABLE, SORTABLE, WIDGET_CHECKED, WIDGET_NORMAL
    };

    public enum BadgeType
    {
        NONE, PAID, MOCA_PAY, USIM, RECOMMEND
    }

    public enum AccessoryType
    {
        NONE, FAVORITE, MOVE, MAIN, NOT_MAIN, DOWNLOAD, CHECK, PROGRESS, PAID, EXPAND, FAVORITE_NONE, FAVORITE_SEL, SPEEDCODE_NONE, SPEEDCODE_SEL, ADDR_CHECK
    }

    public enum TextType
    {
        NORMAL, PAID
    }

    public enum Open
    {
        OPEN, CLOSED
    }

    public enum IconRecommend
    {
        NO, YES
    }

    public enum FooterLine
    {
        NO, YES
    }

    private Type type; // 어느 목록인지
    private Mode mode; // 편집 모드 인지

    private String id;
    private String idx;
    private String name;
    private String gpsX;
    private String gpsY;

    private int rank;
    /**
     * Public and also exposed through getGrd and setGrd near the end of the class, so writes
     * through either path change the same field.
     */
    public String grd; // 멤버쉽 등급
    private int childCnt;
    private int downloadingImgId; // 다운로드 중 아이콘
    private int imgId;

    private String imgChgDay;
    private String imgHost;
    private String imgUrl;

    private String title;
    private String subTitle;
    private String desc1;
    private String desc2;
    private String descImgHost;
    private String descImgUrl;

    /**
     * Like every enum field here, this is null until its setter runs, not NONE or NORMAL.
     */
    private BadgeType badgeType;
    private AccessoryType accessoryType;
    private boolean mainSelect;

    /**
     * Public and also reachable through getSeq and setSeq; it is 0 until set.
     */
    public int seq;

    private String dummy;

    private TextType textType;
    private String childAddr;
    private String childPhoneNum;
    private Open open;

    private String stampUrl;
    private FooterLine footer;
    private IconRecommend iconRecommend;
    private int expandableIndex;

    private String fontColor;
    private String cardColor;
    private String logoHost;
    private String logoUrl;
    private int cpnCount;

    /**
     * Public with no accessors. Because the class is Serializable, serializing a bean whose data
     * is non-null throws NotSerializableException unless Memb_list is serializable too.
     */
    public Memb_list data;
    
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Type getType() {
		return type;
	}
	public void setType(Type type) {
		this.type = type;
	}
	public Mode getMode() {
		return mode;
	}
	public void setMode(Mode mode) {
		this.mode = mode;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getChildCnt() {
		return childCnt;
	}
	public void setChildCnt(int childCnt) {
		this.childCnt = childCnt;
	}
	public int getDownloadingImgId() {
		return downloadingImgId;
	}
	public void setDownloadingImgId(int downloadingImgId) {
		this.downloadingImgId = downloadingImgId;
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
	public String getDescImgHost() {
		return descImgHost;
	}
	public void setDescImgHost(String descImgHost) {
		this.descImgHost = descImgHost;
	}
	public String getDescImgUrl() {
		return descImgUrl;
	}
	public void setDescImgUrl(String descImgUrl) {
		this.descImgUrl = descImgUrl;
	}
	public BadgeType getBadgeType() {
		return badgeType;
	}
	public void setBadgeType(BadgeType badgeType) {
		this.badgeType = badgeType;
	}
	public AccessoryType getAccessoryType() {
		return accessoryType;
	}
	public void setAccessoryType(AccessoryType accessoryType) {
		this.accessoryType = accessoryType;
	}
	public boolean isMainSelect() {
		return mainSelect;
	}
	public void setMainSelect(boolean mainSelect) {
		this.mainSelect = mainSelect;
	}
	public String getDummy() {
		return dummy;
	}
	public void setDummy(String dummy) {
		this.dummy = dummy;
	}
	public TextType getTextType() {
		return textType;
	}
	public void setTextType(TextType textType) {
		this.textType = textType;
	}
	public String getChildAddr() {
		return childAddr;
	}
	public void setChildAddr(String childAddr) {
		this.childAddr = childAddr;
	}
	public String getChildPhoneNum() {
		return childPhoneNum;
	}
	public void setChildPhoneNum(String childPhoneNum) {
		this.childPhoneNum = childPhoneNum;
	}
	public Open getOpen() {
		return open;
	}
	public void setOpen(Open open) {
		this.open = open;
	}
	public String getIdx() {
		return idx;
	}
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGpsX() {
		return gpsX;
	}
	public void setGpsX(String gpsX) {
		this.gpsX = gpsX;
	}
	public String getGpsY() {
		return gpsY;
	}
	public void setGpsY(String gpsY) {
		this.gpsY = gpsY;
	}
	public FooterLine getFooter() {
		return footer;
	}
	public void setFooter(FooterLine footer) {
		this.footer = footer;
	}
	public IconRecommend getIconRecommend() {
		return iconRecommend;
	}
	public void setIconRecommend(IconRecommend iconRecommend) {
		this.iconRecommend = iconRecommend;
	}
	public int getExpandableIndex() {
		return expandableIndex;
	}
	public void setExpandableIndex(int expandableIndex) {
		this.expandableIndex = expandableIndex;
	}
	/**
	 * The accessor names use underscores while the field is fontColor, so reflection over getters
	 * finds a font_color property and reflection over fields finds fontColor; the card, logo host
	 * and logo url pairs below follow the same pattern.
	 */
	public String getFont_color() {
		return fontColor;
	}
	public void setFont_color(String font_color) {
		this.fontColor = font_color;
	}
	public String getCard_color() {
		return cardColor;
	}
	public void setCard_color(String card_color) {
		this.cardColor = card_color;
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
	public int getCpnCount() {
		return cpnCount;
	}
	public void setCpnCount(int cpnCount) {
		this.cpnCount = cpnCount;
	}

	// m-prefixed accessors share the idx/name/gpsX/gpsY fields
	public String getmIdx() {
		return idx;
	}
	/**
	 * For example, setmIdx("7") followed by getIdx() returns "7", because no separate state needs
	 * keeping in sync.
	 */
	public void setmIdx(String mIdx) {
		this.idx = mIdx;
	}
	public String getmName() {
		return name;
	}
	public void setmName(String mName) {
		this.name = mName;
	}
	public String getmGpsX() {
		return gpsX;
	}
	public void setmGpsX(String mGpsX) {
		this.gpsX = mGpsX;
	}
	public String getmGpsY() {
		return gpsY;
	}
	public void setmGpsY(String mGpsY) {
		this.gpsY = mGpsY;
	}
	
	/**
	 * The type comes from MainMultiBarcodeListAdapterBean, so both beans share one My enum and a
	 * value can be copied between them directly, unlike Type or Mode.
	 */
	public MainMultiBarcodeListAdapterBean.My getMy() {
		return my;
	}
	public void setMy(MainMultiBarcodeListAdapterBean.My my) {
		this.my = my;
	}
	/**
	 * The first_ and second_ fields form two parallel groups of the same shape: image change day,
	 * host, url, title, id and my. Nothing keeps the two groups consistent with each other or with
	 * the unprefixed fields.
	 */
	public String getFirst_imgChgDay() {
		return first_imgChgDay;
	}
	public void setFirst_imgChgDay(String first_imgChgDay) {
		this.first_imgChgDay = first_imgChgDay;
	}
	public String getFirst_imgHost() {
		return first_imgHost;
	}
	public void setFirst_imgHost(String first_imgHost) {
		this.first_imgHost = first_imgHost;
	}
	public String getFirst_imgUrl() {
		return first_imgUrl;
	}
	public void setFirst_imgUrl(String first_imgUrl) {
		this.first_imgUrl = first_imgUrl;
	}
	public String getFirst_title() {
		return first_title;
	}
	public void setFirst_title(String first_title) {
		this.first_title = first_title;
	}
	public String getFirst_id() {
		return first_id;
	}
	public void setFirst_id(String first_id) {
		this.first_id = first_id;
	}
	public String getSecond_imgChgDay() {
		return second_imgChgDay;
	}
	public void setSecond_imgChgDay(String second_imgChgDay) {
		this.second_imgChgDay = second_imgChgDay;
	}
	public String getSecond_imgHost() {
		return second_imgHost;
	}
	public void setSecond_imgHost(String second_imgHost) {
		this.second_imgHost = second_imgHost;
	}
	public String getSecond_imgUrl() {
		return second_imgUrl;
	}
	public void setSecond_imgUrl(String second_imgUrl) {
		this.second_imgUrl = second_imgUrl;
	}
	public String getSecond_title() {
		return second_title;
	}
	public void setSecond_title(String second_title) {
		this.second_title = second_title;
	}
	public String getSecond_id() {
		return second_id;
	}
	public void setSecond_id(String second_id) {
		this.second_id = second_id;
	}
	public String getUserYn() {
		return userYn;
	}
	public void setUserYn(String userYn) {
		this.userYn = userYn;
	}
	
	/**
	 * Static and only returns the constant; serialization reads the field itself, not this method.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * A plain String, separate from the enum-typed my field, so setting one leaves the other
	 * unchanged.
	 */
	public String getFirst_my() {
		return first_my;
	}
	public void setFirst_my(String first_my) {
		this.first_my = first_my;
	}
	public String getSecond_my() {
		return second_my;
	}
	public void setSecond_my(String second_my) {
		this.second_my = second_my;
	}

    /**
     * Declared after the accessors that use it; instance fields are in scope across the whole
     * class, so moving it changes nothing.
     */
    private MainMultiBarcodeListAdapterBean.My my;
	
	private String first_imgChgDay;
	private String first_imgHost;
	private String first_imgUrl;
	private String first_title;
	private String first_id;
	private String second_imgChgDay;
	private String second_imgHost;
	private String second_imgUrl;
	private String second_title;
	private String second_id;
	private String userYn;
	/**
	 * Exists only in this bean, not in the multi-barcode bean; its accessors follow.
	 */
	private String directYn;

	private String first_my;
	private String second_my;
	public String getDirectYn() {
		return directYn;
	}
	public void setDirectYn(String directYn) {
		this.directYn = directYn;
	}
	/**
	 * stampUrl is declared near the top but its accessors appear only here.
	 */
	public String getStampUrl() {
		return stampUrl;
	}
	public void setStampUrl(String stampUrl) {
		this.stampUrl = stampUrl;
	}
	public String getGrd() {
		return grd;
	}
	public void setGrd(String grd) {
		this.grd = grd;
	}
	/**
	 * Returns the public seq field, which code may also read directly as bean.seq.
	 */
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	
	
}
