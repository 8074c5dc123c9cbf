/*
 * Carries a payment request's amount, date, time, country, currency, terminal ID, transaction type
 * and final-auth flag across Binder as a Parcelable. The flag is stored as an int so that it can
 * be written with writeInt. getmIsFinalAuth turns it back into a boolean, and
 * getmIsFinalAuthToByte turns it into a byte. writeToParcel and readFromParcel share one fixed
 * field order, mixing ints and strings, so any new field must be added at the same position in
 * both.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PDOLDataCreator;

public class PDOLData
		implements Parcelable
{
	private static final int FALSE = 0;
	private static final int TRUE = 1;
	public static final Parcelable.Creator<PDOLData> CREATOR = new PDOLDataCreator();
	/**
	 * New objects start with empty strings and zero ints, but a parcel read may set the strings to
	 * null if null was written.
	 */
	private String mAmount = "";
	private int mIsFinalAuth = 0;
	private String mTerminalId = "";
	private String mTrCountryCode = "";
	private String mTrCurrencyCode = "";
	private String mTransactionDate = "";
	private String mTransactionTime = "";
	private int mTransactionType = 0;

	public PDOLData()
	{
	}

	private PDOLData(Parcel parcel)
	{
		readFromParcel(parcel);
	}

	// Delegates to the private parcel constructor; the second argument is ignored.
	public PDOLData(Parcel parcel, PDOLData ignored)
	{
		this(parcel);
	}

	private void readFromParcel(Parcel parcel)
	{
		// The order is int flag, amount, date, int type, time, country, currency, then terminal
		// ID; a mismatch with writeToParcel would shift every later field.
		this.mIsFinalAuth = parcel.readInt();
		this.mAmount = parcel.readString();
		this.mTransactionDate = parcel.readString();
		this.mTransactionType = parcel.readInt();
		this.mTransactionTime = parcel.readString();
		this.mTrCountryCode = parcel.readString();
		this.mTrCurrencyCode = parcel.readString();
		this.mTerminalId = parcel.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getmAmount()
	{
		return this.mAmount;
	}

	public boolean getmIsFinalAuth()
	{
		// Only the exact value 1 counts as true; a parcel carrying 2 would read as false here.
		return this.mIsFinalAuth == 1;
	}

	/**
	 * Maps the flag to a byte: after setmIsFinalAuth(true) the field is 1 and this returns 4, and
	 * otherwise it returns 0.
	 */
	public byte getmIsFinalAuthToByte()
	{
		byte b = (byte)0;
		if (this.mIsFinalAuth == 1) {
			b = 4;
		}
		return b;
	}

	public String getmTerminalId()
	{
		return this.mTerminalId;
	}

	public String getmTrCountryCode()
	{
		return this.mTrCountryCode;
	}

	public String getmTrCurrencyCode()
	{
		return this.mTrCurrencyCode;
	}

	public String getmTransactionDate()
	{
		return this.mTransactionDate;
	}

	public String getmTransactionTime()
	{
		return this.mTransactionTime;
	}

	public int getmTransactionType()
	{
		return this.mTransactionType;
	}

	public void setmAmount(String amount)
	{
		this.mAmount = amount;
	}

	/**
	 * Normalizes the boolean to 1 or 0 so that the getters' check against 1 holds.
	 */
	public void setmIsFinalAuth(boolean finalAuth)
	{
		if (finalAuth) {
			this.mIsFinalAuth = 1;
		} else {
			this.mIsFinalAuth = 0;
		}
	}

	public void setmTerminalId(String terminalId)
	{
		this.mTerminalId = terminalId;
	}

	public void setmTrCountryCode(String trCountryCode)
	{
		this.mTrCountryCode = trCountryCode;
	}

	public void setmTrCurrencyCode(String trCurrencyCode)
	{
		this.mTrCurrencyCode = trCurrencyCode;
	}

	public void setmTransactionDate(String transactionDate)
	{
		this.mTransactionDate = transactionDate;
	}

	public void setmTransactionTime(String transactionTime)
	{
		this.mTransactionTime = transactionTime;
	}

	public void setmTransactionType(int transactionType)
	{
		this.mTransactionType = transactionType;
	}

	@Override
	public String toString()
	{
		return "PDOLData [describeContents()=" + describeContents() + ", getmAmount()=" + getmAmount() + ", getmIsFinalAuth()=" + getmIsFinalAuth() + ", getmIsFinalAuthToByte()=" + getmIsFinalAuthToByte() + ", getmTerminalId()=" + getmTerminalId() + ", getmTrCountryCode()=" + getmTrCountryCode() + ", getmTrCurrencyCode()=" + getmTrCurrencyCode() + ", getmTransactionDate()=" + getmTransactionDate() + ", getmTransactionTime()=" + getmTransactionTime() + ", getmTransactionType()=" + getmTransactionType() + "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Must stay in the same order as readFromParcel.
		parcel.writeInt(this.mIsFinalAuth);
		parcel.writeString(this.mAmount);
		parcel.writeString(this.mTransactionDate);
		parcel.writeInt(this.mTransactionType);
		parcel.writeString(this.mTransactionTime);
		parcel.writeString(this.mTrCountryCode);
		parcel.writeString(this.mTrCurrencyCode);
		parcel.writeString(this.mTerminalId);
	}
}
