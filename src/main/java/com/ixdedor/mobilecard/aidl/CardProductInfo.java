/*
 * Carries thirteen string fields for a card product across an Android Parcel. The parcel layout
 * does not follow the declaration order. Both readFromParcel and writeToParcel send product
 * number, product name, image URL, benefit URL, description, brand, issuer ID, issuer name, card
 * type and card number, then the BC, MASTER and VISA support names. All values are strings, so a
 * sequence mismatch between the two methods would not throw, but it would shift values into the
 * wrong fields. toString prints only some fields, under labels of its own.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CardProductInfoCreator;

/**
 * 카드상품정보.
 */
public class CardProductInfo implements Parcelable {

	/** 상품번호 */
	private String mProductNo;

	/** 상품명 */
	private String mCardProductName;

	/** 브랜드 */
	private String mBrndClss;

	/** 발급사ID */
	private String mBankDiv;

	/** 카드유형 */
	private String mCardType;

	/** 카드번호 */
	private String mCardNo;

	/** 지원카드 BC */
	private String mSupportCardNameBC;

	/** 지원카드 MASTER */
	private String mSupportCardNameMASTER;

	/** 지원카드 VISA */
	private String mSupportCardNameVISA;
	
	/** 카드이미지URL */
	private String mCardImgUrl;
	
	/** 카드혜택URL */
	private String mCardBenefitUrl;
	
	/** 상품설명 */
	private String mProductDesc;
	
	/** 발급사명*/
	private String mBankName;

	/**
	 * Leaves every field null; the setters store any value, null included.
	 */
	public CardProductInfo() {

	}

	private CardProductInfo(Parcel parcel) {
		readFromParcel(parcel);
	}

	// 외부 Creator에서 호출하기 위한 생성자
	public CardProductInfo(Parcel parcel, CardProductInfo info) {
		// The info argument is ignored.
		this(parcel);
	}

	/**
	 * The image URL, benefit URL and description come right after the product name here, even
	 * though they are declared later; writeToParcel uses the same placement.
	 */
	private void readFromParcel(Parcel parcel) {
		this.mProductNo = parcel.readString();
		this.mCardProductName = parcel.readString();
		this.mCardImgUrl = parcel.readString();
		this.mCardBenefitUrl = parcel.readString();
		this.mProductDesc = parcel.readString();			
		this.mBrndClss = parcel.readString();
		this.mBankDiv = parcel.readString();
		// mBankName sits between mBankDiv and mCardType in both methods.
		this.mBankName = parcel.readString();
		this.mCardType = parcel.readString();
		this.mCardNo = parcel.readString();
		this.mSupportCardNameBC = parcel.readString();
		this.mSupportCardNameMASTER = parcel.readString();
		this.mSupportCardNameVISA = parcel.readString();
	}

	/**
	 * The Parcelable framework looks up this public static CREATOR field by name.
	 */
	public static final Parcelable.Creator<CardProductInfo> CREATOR = new CardProductInfoCreator();

	@Override
	public int describeContents() {
		// Zero declares that the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// The flags argument is ignored, and null strings are written as null markers that
		// readFromParcel returns as null.
		parcel.writeString(mProductNo);
		parcel.writeString(mCardProductName);
		parcel.writeString(mCardImgUrl);
		parcel.writeString(mCardBenefitUrl);
		parcel.writeString(mProductDesc);
		parcel.writeString(mBrndClss);
		parcel.writeString(mBankDiv);
		parcel.writeString(mBankName);
		parcel.writeString(mCardType);
		parcel.writeString(mCardNo);
		parcel.writeString(mSupportCardNameBC);
		parcel.writeString(mSupportCardNameMASTER);
		parcel.writeString(mSupportCardNameVISA);
	}

	public String getmProductNo() {
		return mProductNo;
	}

	public void setmProductNo(String mProductNo) {
		this.mProductNo = mProductNo;
	}

	public String getmCardProductName() {
		return mCardProductName;
	}

	public void setmCardProductName(String mCardProductName) {
		this.mCardProductName = mCardProductName;
	}

	public String getmBrndClss() {
		return mBrndClss;
	}

	public void setmBrndClss(String mBrndClss) {
		this.mBrndClss = mBrndClss;
	}

	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}

	public String getmCardType() {
		return mCardType;
	}

	public void setmCardType(String mCardType) {
		this.mCardType = mCardType;
	}

	public String getmCardNo() {
		return mCardNo;
	}

	public void setmCardNo(String mCardNo) {
		this.mCardNo = mCardNo;
	}

	public String getmSupportCardNameBC() {
		return mSupportCardNameBC;
	}

	public void setmSupportCardNameBC(String mSupportCardNameBC) {
		this.mSupportCardNameBC = mSupportCardNameBC;
	}

	public String getmSupportCardNameMASTER() {
		return mSupportCardNameMASTER;
	}

	public void setmSupportCardNameMASTER(String mSupportCardNameMASTER) {
		this.mSupportCardNameMASTER = mSupportCardNameMASTER;
	}

	public String getmSupportCardNameVISA() {
		return mSupportCardNameVISA;
	}

	public void setmSupportCardNameVISA(String mSupportCardNameVISA) {
		this.mSupportCardNameVISA = mSupportCardNameVISA;
	}

	public String getmCardImgUrl() {
		return mCardImgUrl;
	}

	public void setmCardImgUrl(String mCardImgUrl) {
		this.mCardImgUrl = mCardImgUrl;
	}

	public String getmCardBenefitUrl() {
		return mCardBenefitUrl;
	}

	public void setmCardBenefitUrl(String mCardBenefitUrl) {
		this.mCardBenefitUrl = mCardBenefitUrl;
	}

	public String getmProductDesc() {
		return mProductDesc;
	}

	public void setmProductDesc(String mProductDesc) {
		this.mProductDesc = mProductDesc;
	}
	
	public String getmBankName() {
		return mBankName;
	}

	public void setmBankName(String mBankName) {
		this.mBankName = mBankName;
	}
	

	@Override
	public String toString() {
		// The labels getmBrand and getmIssuerID show the values of getmBrndClss and getmBankDiv.
		// The image URL, benefit URL, description and issuer name are not printed.
		return "CardProductInfo [describeContents()=" + this.describeContents()
				+""
				+ ", getmBrand()=" + this.getmBrndClss()
				+ ", getmCardProductName()=" + this.getmCardProductName()
				+ ", getmIssuerID()=" + this.getmBankDiv()
				+ ", getmProductNo()=" + this.getmProductNo() + ", getmCardNo()="
				+ this.getmCardNo() + ", getmCardType()=" + this.getmCardType()
				+ ", getmSupportCardNameBC()=" + this.getmSupportCardNameBC()
				+ ", getmSupportCardNameMASTER()="
				+ this.getmSupportCardNameMASTER() + ", getmSupportCardNameVISA()="
				+ this.getmSupportCardNameVISA() + "]";
	}

}
