/*
 * Holds one row of a multi-barcode list in serializable form, with its own copies of the list-row
 * enums plus a My enum and paired first_ and second_ fields. Every member is a plain field with a
 * getter and setter. Nothing is computed, validated or defaulted beyond Java's zero, false and
 * null. BasicListAdapterBean types its my field with the My enum declared here, so changing My
 * affects both classes.
 */
package com.kt.android.showtouch.adapter.bean;

import java.io.Serializable;

public class MainMultiBarcodeListAdapterBean implements Serializable
{
	/**
	 * The same value appears in the other beans; the check runs per class, and keeping it fixed
	 * keeps stored rows of this class readable after compatible field changes.
	 */
	private static final long serialVersionUID = 2947196205325950605L;

	/**
	 * Adds ADD, which the list bean's Type lacks, and lacks its COUPON_ kinds; constants serialize
	 * by name, so renaming one breaks reading stored beans.
	 */
	public enum Type
	{
		NONE, MEMBERSHIP, USERDIRECTMEMBERSHIP, COUPON, GLOBAL_COUPON, GIFTCARD, PAY, EXPANDABLE, GIFTISHOW, HEADER, SPEEDCODE, MULTI_BARCODE, MULTI_BARCODE_USER, ADD
	};

	public enum Mode
	{
		/**
		 * Has WIDGET beyond the list bean's Mode constants.
		 */
		NORMAL, EDITABLE, SORTABLE, WIDGET_CHECKED, WIDGET_NORMAL, WIDGET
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
	
	/**
	 * Public and nested so the list bean can use it too; renaming Y or N breaks deserialization of
	 * stored beans of either class that hold it.
	 */
	public enum My
	{
		Y, N
	}

	public enum FooterLine
	{
		NO, YES
	}

	/**
	 * Null until setType runs; the same holds for every enum field here.
	 */
	private Type type; // 어느 목록인지
	private Mode mode; // 편집 모드 인지

	private int rank;
	private int childCnt;
	private int downloadingImgId; // 다운로드 중 아이콘
	private int imgId;
	
	private String title;
	private String subTitle;
	private String desc1;
	private String desc2;
	private String descImgHost;
	private String descImgUrl;
	
	private BadgeType badgeType;
	private AccessoryType accessoryType;
	/**
	 * False until setMainSelect(true) is called.
	 */
	private boolean mainSelect;
	
	private String dummy;
	
	private TextType textType;
	private String childAddr;
	private String childPhoneNum;
	private Open open;

	
	private FooterLine footer;
	private IconRecommend iconRecommend;
	private int expandableIndex;
	
	//multi_barcode
	private My my;
	
	/**
	 * Declared apart from the other fields, but it is in scope across the class, so its position
	 * has no effect.
	 */
	private String id;
	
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

	/**
	 * The parameter is named dummy but is stored in textType, not in the dummy field, so getDummy
	 * is unaffected.
	 */
	public void setTextType(TextType dummy) {
		this.textType = dummy;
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

	/**
	 * Unlike in the list bean, these have no m-prefixed alias accessors.
	 */
	private String idx;
	private String name;
	private String gpsX;
	private String gpsY;
	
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
	 * The titles are declared here, while the rest of the first_ and second_ groups are declared
	 * further down; each pair is set and read independently.
	 */
	private String first_title;
	private String second_title;
	
	public String getFirst_title() {
		return first_title;
	}

	public void setFirst_title(String first_title) {
		this.first_title = first_title;
	}
	
	public String getSecond_title() {
		return second_title;
	}

	public void setSecond_title(String second_title) {
		this.second_title = second_title;
	}
	
	/**
	 * Returns the same enum type as the list bean's getMy, so a value can be copied across without
	 * conversion.
	 */
	public MainMultiBarcodeListAdapterBean.My getMy() {
		return my;
	}
	public void setMy(MainMultiBarcodeListAdapterBean.My my) {
		this.my = my;
	}

	/**
	 * This bean has no directYn, stampUrl, grd or seq, so copying from the list bean drops those
	 * values.
	 */
	private String first_imgChgDay;
	private String first_imgHost;
	private String first_imgUrl;
	private String second_imgChgDay;
	private String second_imgHost;
	private String second_imgUrl;
	private String first_id;
	private String second_id;
	private String userYn;

	private String first_my;
	private String second_my;
	
	public String getFirst_id() {
		return first_id;
	}

	public void setFirst_id(String first_id) {
		this.first_id = first_id;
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
	 * A plain String, separate from the enum-typed my field; setting one does not change the
	 * other.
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
}
