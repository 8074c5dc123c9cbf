package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PDOLDataCreator;

/**
 * Parcelable with the terminal data passed to the pay-online init calls. Strings default to "" and
 * ints to 0, so an instance that was never set is parcelled as empty strings rather than nulls.
 */
public class PDOLData
		implements Parcelable
{
	private static final int FALSE = 0;
	private static final int TRUE = 1;
	public static final Parcelable.Creator<PDOLData> CREATOR = new PDOLDataCreator();
	private String mAmount = "";
	/**
	 * Kept as an int so it can go through writeInt. The setter only ever stores 0 or 1, but a
	 * value read from a parcel can be any int.
	 */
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

	private PDOLData(Parcel paramParcel)
	{
		readFromParcel(paramParcel);
	}

	// Delegates to the private parcel constructor; the second argument is ignored.
	public PDOLData(Parcel paramParcel, PDOLData paramPDOLData)
	{
		this(paramParcel);
	}

	/**
	 * The mixed int and string order must match writeToParcel field for field. Shifting a single
	 * read misaligns every read after it, instead of just swapping two values.
	 */
	private void readFromParcel(Parcel paramParcel)
	{
		this.mIsFinalAuth = paramParcel.readInt();
		this.mAmount = paramParcel.readString();
		this.mTransactionDate = paramParcel.readString();
		this.mTransactionType = paramParcel.readInt();
		this.mTransactionTime = paramParcel.readString();
		this.mTrCountryCode = paramParcel.readString();
		this.mTrCurrencyCode = paramParcel.readString();
		this.mTerminalId = paramParcel.readString();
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
		// Only the value 1 counts as true. A parcelled 2 reads as false.
		return this.mIsFinalAuth == 1;
	}

	/**
	 * Maps the flag to a byte: 1 gives 4, and any other value gives 0.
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

	public void setmAmount(String paramString)
	{
		this.mAmount = paramString;
	}

	public void setmIsFinalAuth(boolean paramBoolean)
	{
		if (paramBoolean) {
			this.mIsFinalAuth = 1;
		} else {
			this.mIsFinalAuth = 0;
		}
	}

	public void setmTerminalId(String paramString)
	{
		this.mTerminalId = paramString;
	}

	public void setmTrCountryCode(String paramString)
	{
		this.mTrCountryCode = paramString;
	}

	public void setmTrCurrencyCode(String paramString)
	{
		this.mTrCurrencyCode = paramString;
	}

	public void setmTransactionDate(String paramString)
	{
		this.mTransactionDate = paramString;
	}

	public void setmTransactionTime(String paramString)
	{
		this.mTransactionTime = paramString;
	}

	public void setmTransactionType(int paramInt)
	{
		this.mTransactionType = paramInt;
	}

	@Override
	public String toString()
	{
		return "PDOLData [describeContents()=" + describeContents() + ", getmAmount()=" + getmAmount() + ", getmIsFinalAuth()=" + getmIsFinalAuth() + ", getmIsFinalAuthToByte()=" + getmIsFinalAuthToByte() + ", getmTerminalId()=" + getmTerminalId() + ", getmTrCountryCode()=" + getmTrCountryCode() + ", getmTrCurrencyCode()=" + getmTrCurrencyCode() + ", getmTransactionDate()=" + getmTransactionDate() + ", getmTransactionTime()=" + getmTransactionTime() + ", getmTransactionType()=" + getmTransactionType() + "]";
	}

	/**
	 * The sequence is int, String, String, int, then four Strings. Any change here needs the same
	 * change in readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt)
	{
		paramParcel.writeInt(this.mIsFinalAuth);
		paramParcel.writeString(this.mAmount);
		paramParcel.writeString(this.mTransactionDate);
		paramParcel.writeInt(this.mTransactionType);
		paramParcel.writeString(this.mTransactionTime);
		paramParcel.writeString(this.mTrCountryCode);
		paramParcel.writeString(this.mTrCurrencyCode);
		paramParcel.writeString(this.mTerminalId);
	}
}
