/*
 * Lazily created singleton holding session strings that other classes set and read; for example,
 * ApiManager stores the trid and Auth checks it. Accessors are plain, with no validation: every
 * field starts null and isReal starts false. Only getInstance is synchronized, not field access.
 */
package com.ixdedor.mobilecard.hce;

/**
 * API 처리에 필요한 데이터를 보관하는 싱글톤 클래스.
 */
public class DataManager {
    private static DataManager mInstance = null;

    /**
     * Service code resolved from the auth key; it is overwritten by every authorized ApiManager
     * request.
     */
    private String mTrid;
    /**
     * For the KT trid, Auth requires this field and mPartnerCstNo to be non-null before requesting
     * registered cards.
     */
    private String mBcCstNo;
    private String mPartnerCstNo;
    private String mMemberCardNo;
    private String mMemberGubun;
    private String mWebHeight;
    private String tokenNo;
    private String cardGdsNo;
    private String issueNo;
    private String smsAuthKey;

    /**
     * Stays false until setIsReal is called.
     */
    private boolean isReal = false;

    private DataManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataManager();
        }

        return mInstance;
    }

    public void setMemberCardNo(String memberCardNo) {
        mMemberCardNo = memberCardNo;
    }

    public void setPartnerCstNo(String partnerCstNo) {
        mPartnerCstNo = partnerCstNo;
    }

    public void setTrid(String tridNo) {
        mTrid = tridNo;
    }

    public void setIsReal(boolean isReal) {
        this.isReal = isReal;
    }

    public void setWebHeight(String webHeight) {
        mWebHeight = webHeight;
    }

    public void setMemberGubun(String mMemberGubun) {
        this.mMemberGubun = mMemberGubun;
    }

    public void setBcCstNo(String mBcCstNo) {
        this.mBcCstNo = mBcCstNo;
    }

    public String getMemberCardNo() {
        return mMemberCardNo;
    }

    public String getPartnerCstNo() {
        return mPartnerCstNo;
    }

    public String getTrid() {
        return mTrid;
    }

    public boolean isReal() {
        return isReal;
    }

    public String getMemberGubun() {
        return mMemberGubun;
    }

    public String getBcCstNo() {
        return mBcCstNo;
    }

    public String getWebHeight() {
        return mWebHeight;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public void setTokenNo(String mTokenNo) {
        this.tokenNo = mTokenNo;
    }

    public String getCardGdsNo() {
        return cardGdsNo;
    }

    public void setCardGdsNo(String cardGdsNo) {
        this.cardGdsNo = cardGdsNo;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public String getSmsAuthKey() {
        return smsAuthKey;
    }

    public void setSmsAuthKey(String smsAuthKey) {
        this.smsAuthKey = smsAuthKey;
    }
}
