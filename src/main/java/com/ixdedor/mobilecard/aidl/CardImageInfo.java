/*
 * Holds three string identifiers plus a float width and height, and flattens them to and from a
 * Parcel in a fixed order: the three strings, then width, then height. Unlike the Parcel path, the
 * no-argument constructor gives every field a non-null starting value.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CardImageInfoCreator;

/**
 * 카드 이미지 정보.
 * */
public class CardImageInfo implements Parcelable {

	/** 카드사 ID */
	private String mCardId;

	/** 카드 브랜드 */
	private String mBrndClss;

	/** 발급사 ID */
	private String mBankDiv;

	/** 카드 넓이 */
	private float mWidth;

	/** 카드 높이 */
	private float mHeight;

	public CardImageInfo() {
		// Empty strings and 0.0 let callers read fields without null checks, unless a setter later
		// stores null.
		mCardId = "";
		mBrndClss = "";
		mBankDiv = "";
		mWidth = 0.f;
		mHeight = 0.f;
	}

	private CardImageInfo(Parcel parcel) {
		readFromParcel(parcel);
	}

	// 외부 Creator에서 호출하기 위한 생성자
	public CardImageInfo(Parcel parcel, CardImageInfo info) {
		// The info argument is ignored.
		this(parcel);
	}

	/**
	 * Strings come first and the two floats last; writeToParcel must keep the same order and
	 * types.
	 */
	private void readFromParcel(Parcel parcel) {
		this.mCardId = parcel.readString();
		this.mBrndClss = parcel.readString();
		this.mBankDiv = parcel.readString();
		this.mWidth = parcel.readFloat();
		this.mHeight = parcel.readFloat();
	}

	/**
	 * The Parcelable framework finds the creator by this public static field name.
	 */
	public static final Creator<CardImageInfo> CREATOR = new CardImageInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeString(mCardId);
		parcel.writeString(mBrndClss);
		parcel.writeString(mBankDiv);
		parcel.writeFloat(mWidth);
		parcel.writeFloat(mHeight);
	}

	public String getmCardId() {
		return mCardId;
	}

	public void setmCardId(String mCardId) {
		this.mCardId = mCardId;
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

	public float getmWidth() {
		return mWidth;
	}

	public void setmWidth(float mWidth) {
		this.mWidth = mWidth;
	}

	public float getmHeight() {
		return mHeight;
	}

	public void setmHeight(float mHeight) {
		this.mHeight = mHeight;
	}

	@Override
	public String toString() {
		// Values appear in alphabetical order of the getter names, not in field order.
		return "CardImageInfo [describeContents()=" + describeContents()
				+ ", getmBankDiv()=" + getmBankDiv() + ", getmBrndClss()="
				+ getmBrndClss() + ", getmCardId()=" + getmCardId()
				+ ", getmHeight()=" + getmHeight() + ", getmWidth()="
				+ getmWidth() + "]";
	}

}
