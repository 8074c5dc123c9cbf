/*
 * Carries eight transaction values, two ints and six strings, through an Android Parcel so they
 * can cross a Binder call. Both Parcel constructors fill the object through readFromParcel, and
 * writeToParcel produces the matching layout. A Parcel stores no field names, so the two methods
 * must list the same fields in the same order with the same types, or every later value shifts.
 * The rest of the class is getters and setters that store values without checks.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CDOL1DataCreator;

/**
 * CDOL1 값
 * */
public class CDOL1Data implements Parcelable {

	/**
	 * mTr and mTransactionType are the only int fields; they travel through writeInt and readInt
	 * in the first and fourth slots of the parcel layout.
	 */
	private int mTr;
	private String mAmount;
	private String mTransactionDate;
	private int mTransactionType;
	private String mTransactionTime;
	private String mTrCountryCode;
	private String mTrCurrencyCode;
	private String mTerminalId;

	private CDOL1Data(Parcel parcel) {
		readFromParcel(parcel);
	}

	// 외부 Creator에서 호출하기 위한 생성자
	public CDOL1Data(Parcel parcel, CDOL1Data data) {
		// The data argument is never read; the new object is filled only from the parcel.
		this(parcel);
	}

	/**
	 * Leaves the strings null and the ints at 0; Parcel.writeString accepts null and readString
	 * hands it back as null, so such an object still round-trips.
	 */
	public CDOL1Data() {

	}

	/**
	 * Reads int, string, string, int, then four strings, the exact sequence writeToParcel writes.
	 */
	private void readFromParcel(Parcel parcel) {
		this.mTr = parcel.readInt();
		this.mAmount = parcel.readString();
		this.mTransactionDate = parcel.readString();
		this.mTransactionType = parcel.readInt();
		this.mTransactionTime = parcel.readString();
		this.mTrCountryCode = parcel.readString();
		this.mTrCurrencyCode = parcel.readString();
		this.mTerminalId = parcel.readString();
	}

	/**
	 * The Parcelable framework finds the creator through a public static field named CREATOR, so
	 * this name and these modifiers must stay.
	 */
	public static final Parcelable.Creator<CDOL1Data> CREATOR = new CDOL1DataCreator();

	@Override
	public int describeContents() {
		// Zero declares that the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// The flags argument is ignored, and every field is written on each call.
		parcel.writeInt(mTr);
		parcel.writeString(mAmount);
		parcel.writeString(mTransactionDate);
		parcel.writeInt(mTransactionType);
		parcel.writeString(mTransactionTime);
		parcel.writeString(mTrCountryCode);
		parcel.writeString(mTrCurrencyCode);
		parcel.writeString(mTerminalId);
	}

	public int getmTr() {
		return mTr;
	}

	public void setmTr(int mTr) {
		this.mTr = mTr;
	}

	public String getmAmount() {
		return mAmount;
	}

	public void setmAmount(String mAmount) {
		this.mAmount = mAmount;
	}

	public String getmTransactionDate() {
		return mTransactionDate;
	}

	public void setmTransactionDate(String mTransactionDate) {
		this.mTransactionDate = mTransactionDate;
	}

	public int getmTransactionType() {
		return mTransactionType;
	}

	public void setmTransactionType(int mTransactionType) {
		this.mTransactionType = mTransactionType;
	}

	public String getmTransactionTime() {
		return mTransactionTime;
	}

	public void setmTransactionTime(String mTransactionTime) {
		this.mTransactionTime = mTransactionTime;
	}

	public String getmTrCountryCode() {
		return mTrCountryCode;
	}

	public void setmTrCountryCode(String mTrCountryCode) {
		this.mTrCountryCode = mTrCountryCode;
	}

	public String getmTrCurrencyCode() {
		return mTrCurrencyCode;
	}

	public void setmTrCurrencyCode(String mTrCurrencyCode) {
		this.mTrCurrencyCode = mTrCurrencyCode;
	}

	public String getmTerminalId() {
		return mTerminalId;
	}

	public void setmTerminalId(String mTerminalId) {
		this.mTerminalId = mTerminalId;
	}

	@Override
	public String toString() {
		// describeContents() always contributes 0 here, and unset string fields print as "null".
		return "CDOL1Data [describeContents()=" + describeContents()
				+ ", getmAmount()=" + getmAmount() + ", getmTerminalId()="
				+ getmTerminalId() + ", getmTr()=" + getmTr()
				+ ", getmTrCountryCode()=" + getmTrCountryCode()
				+ ", getmTrCurrencyCode()=" + getmTrCurrencyCode()
				+ ", getmTransactionDate()=" + getmTransactionDate()
				+ ", getmTransactionTime()=" + getmTransactionTime()
				+ ", getmTransactionType()=" + getmTransactionType() + "]";
	}

}
