package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MembershipInfoCreator;

/**
 * Parcelable holding a member type and a membership ID.
 */
public class MembershipInfo
		implements Parcelable
{
	/**
	 * Must keep the exact name CREATOR, because Android looks up this public static field when
	 * unparcelling.
	 */
	public static final Parcelable.Creator<MembershipInfo> CREATOR = new MembershipInfoCreator();
	private String mMemberType;
	private String mMembershipID;

	public MembershipInfo()
	{
	}

	private MembershipInfo(Parcel paramParcel)
	{
		readFromParcel(paramParcel);
	}

	// Delegates to the private parcel constructor; the second argument is ignored.
	public MembershipInfo(Parcel paramParcel, MembershipInfo paramMembershipInfo)
	{
		this(paramParcel);
	}

	/**
	 * The type is read before the ID, in the same order writeToParcel uses. Swapping either side
	 * exchanges the two values.
	 */
	private void readFromParcel(Parcel paramParcel)
	{
		this.mMemberType = paramParcel.readString();
		this.mMembershipID = paramParcel.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getmMemberType()
	{
		return this.mMemberType;
	}

	public String getmMembershipID()
	{
		return this.mMembershipID;
	}

	public void setmMemberType(String paramString)
	{
		this.mMemberType = paramString;
	}

	public void setmMembershipID(String paramString)
	{
		this.mMembershipID = paramString;
	}

	@Override
	public String toString()
	{
		return "MembershipInfo [describeContents()=" + describeContents() + ", getmMemberType()=" + getmMemberType() + ", getmMembershipID()=" + getmMembershipID() + "]";
	}

	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt)
	{
		// This order must match readFromParcel.
		paramParcel.writeString(this.mMemberType);
		paramParcel.writeString(this.mMembershipID);
	}
}
