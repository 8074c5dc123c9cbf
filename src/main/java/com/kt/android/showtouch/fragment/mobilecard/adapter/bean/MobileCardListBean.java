/*
 * Holds what one row of the card list shows: a list Type and a BadgeType, a background image,
 * titles, two descriptions, two logos, card and font colours, a recommend flag and several flags
 * kept as strings. The class has no logic beyond plain get and set pairs, apart from Log(), which
 * writes most fields to the debug log. Every field starts as null, 0 or false until a setter runs.
 * No setter validates, trims or converts what it is given.
 */
package com.kt.android.showtouch.fragment.mobilecard.adapter.bean;

import com.rcm.android.util.Log;

public class MobileCardListBean {
	/**
	 * Every line that Log() writes uses this tag, the simple class name.
	 */
	private static final String TAG = MobileCardListBean.class.getSimpleName();


    /**
     * Stays null until setType is called, so callers of getType must be ready for null; Log()
     * checks for this before calling name().
     */
    private Type type;

    /**
     * A primitive int, so an unset value reads as 0, not null.
     */
    private int imgId; // 배경 리소스 아이디
    private String imgChgDay; // 배경 이미지 변경일
    private String imgHost; // 배경 이미지 host
    private String imgUrl; // 배경 이미지 경로
    private String title; // 타이틀
    private String subTitle; // 서브타이틀
    private String desc1; // 설명 1
    private String desc2; // 설명 2
    private String logoHost1; // 1번째 로고 기본 경로
    private String logoUrl1; // 1번째 로고 이미지 경로
    private String logoHost2; // 2번째 로고 기본 경로
    private String logoUrl2; // 2번째 로고 이미지 경로
    private String bigLogo1;
    private String bigLogo2;


    /**
     * Primitive boolean, so it is false until setRecommend(true) is called.
     */
    private boolean recommend; // 추천

    private String cardColor1; //카드 색상 1
    private String cardColor2; //카드 색상 2

    private String fontColor1; //폰트 색상 1
    private String fontColor2; //폰트 색상 2
    /**
     * These flags are stored as raw strings and are never parsed, so any value, including null, is
     * kept exactly as it was set.
     */
    private String myYn;
	private String otherYn; // otherYn
	private String directYn;
	private String id;	
    /**
     * Like type, this stays null until it is set.
     */
    private BadgeType badgeType;
	private String mainRecommendYn;

    /**
     * Writes fields one per line between two separator lines. String and int fields go through
     * string concatenation, so a null prints as "null". The two enums are printed only when they
     * are non-null, because calling name() on null would throw. The recommend flag and the two
     * bigLogo fields are not printed.
     */
    public void Log(){
		Log.d(TAG, "=========================================");
		Log.d(TAG, "id:" + id);
		Log.d(TAG, "intimgId:" + imgId);
		Log.d(TAG, "imgChgDay:" + imgChgDay);
		Log.d(TAG, "imgHost:" + imgHost);
		Log.d(TAG, "imgUrl:" + imgUrl);
		Log.d(TAG, "title:" + title);
		Log.d(TAG, "subTitle:" + subTitle);
		Log.d(TAG, "desc1:" + desc1);
		Log.d(TAG, "desc2:" + desc2);
		Log.d(TAG, "logo_host1:" + logoHost1);
		Log.d(TAG, "logo_url1:" + logoUrl1);
		Log.d(TAG, "logo_host2:" + logoHost2);
		Log.d(TAG, "logo_url2:" + logoUrl2);
		Log.d(TAG, "card_color1:" + cardColor1);
		Log.d(TAG, "card_color2:" + cardColor2);
		Log.d(TAG, "font_color1:" + fontColor1);
		Log.d(TAG, "font_color2:" + fontColor2);
		Log.d(TAG, "myYn:" + myYn);
		Log.d(TAG, "otherYn:" + otherYn);
		Log.d(TAG, "directYn:" + directYn);
		// This guard is what lets Log() run on a bean whose badge was never set.
		if(badgeType != null){
			Log.d(TAG, "BadgeTypebadgeType:" + badgeType.name());
		}
		if(type != null){
			Log.d(TAG, "Typetype:" + type.name());
		}
		Log.d(TAG, "main_recommend_yn:" + mainRecommendYn);
		Log.d(TAG, "=========================================");
	}

	
	public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    /**
     * Despite the parameter name, this writes bigLogo1 and leaves logoUrl1 unchanged; setBigLogo2
     * below does the same for bigLogo2.
     */
    public void setBigLogo1(String logoUrl1) {
        this.bigLogo1 = logoUrl1;
    }


    public void setBigLogo2(String logoUrl2) {
        this.bigLogo2 = logoUrl2;
    }
	
	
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
    
    
    /**
     * The snake_case accessor names map to camelCase fields; for example, getLogo_host1 returns
     * logoHost1.
     */
    public String getLogo_host1() {
        return logoHost1;
    }
    
    
    public void setLogo_host1(String logoHost1) {
        this.logoHost1 = logoHost1;
    }
    
    
    public String getLogo_url1() {
        return logoUrl1;
    }
    
    
    public void setLogo_url1(String logoUrl1) {
        this.logoUrl1 = logoUrl1;
    }


    public String getLogo_host2() {
        return logoHost2;
    }


    public void setLogo_host2(String logoHost2) {
        this.logoHost2 = logoHost2;
    }


    public String getLogo_url2() {
        return logoUrl2;
    }


    public void setLogo_url2(String logoUrl2) {
        this.logoUrl2 = logoUrl2;
    }


    /**
     * Returns false for a bean where setRecommend was never called.
     */
    public boolean isRecommend() {
        return recommend;
    }
    
    
    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
    
    
    /**
     * The colour fields are plain strings; no format is checked when they are set or read.
     */
    public String getCard_color1() {
        return cardColor1;
    }
    
    
    public void setCard_color1(String cardColor1) {
        this.cardColor1 = cardColor1;
    }


    public String getCard_color2() {
        return cardColor2;
    }


    public void setCard_color2(String cardColor2) {
        this.cardColor2 = cardColor2;
    }


    public String getFont_color1() {
        return fontColor1;
    }


    public void setFont_color1(String fontColor1) {
        this.fontColor1 = fontColor1;
    }


    public String getFont_color2() {
        return fontColor2;
    }


    public void setFont_color2(String fontColor2) {
        this.fontColor2 = fontColor2;
    }


    /**
     * May return null; see the guard in Log().
     */
    public BadgeType getBadgeType() {
        return badgeType;
    }
    
    
    public void setBadgeType(BadgeType badgeType) {
        this.badgeType = badgeType;
    }


    /**
     * Returns exactly the string that was set, or null.
     */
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
	
	
	/**
	 * Stores under the field mainRecommendYn; Log() prints it with the label main_recommend_yn.
	 */
	public void setMain_recommend_yn(String mainRecommendYn) {
		this.mainRecommendYn = mainRecommendYn;
	}


	public String getMain_recommend_yn() {
		return mainRecommendYn;
	}


	/**
	 * Log() prints the badge by the constant's name(), so a renamed constant changes that log
	 * output.
	 */
	public enum BadgeType {
	    MOBILR_CARD, NONE, PAID, MOCA_PAY, USIM, RECOMMEND
	}


	/**
	 * Row kinds for the list; Log() prints the chosen one with name().
	 */
	public enum Type {
	    MOBILE_CARD, MEMBERSHIP, USERDIRECTMEMBERSHIP, MULTI_BARCODE, MULTI_BARCODE_USER, ADD
	}
}
