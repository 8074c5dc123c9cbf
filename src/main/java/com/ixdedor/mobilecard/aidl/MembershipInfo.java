/*
 * Carries a member type and a membership ID across Binder as a Parcelable. writeToParcel writes
 * the type before the ID and readFromParcel reads them back in that order, so the two must change
 * together. An object comes either from the default constructor plus setters or from a parcel
 * through the public two-argument constructor.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MembershipInfoCreator;

public class MembershipInfo
		implements Parcelable
{
	public static final Parcelable.Creator<MembershipInfo> CREATOR = new MembershipInfoCreator();
	private String mMemberType;
	private String mMembershipID;

	public MembershipInfo()
	{
	}

	private MembershipInfo(Parcel parcel)
	{
		readFromParcel(parcel);
	}

	// Delegates to the private parcel constructor; the second argument is ignored.
	public MembershipInfo(Parcel parcel, MembershipInfo ignored)
	{
		this(parcel);
	}

	/**
	 * Must mirror writeToParcel: type first, then ID.
	 */
	private void readFromParcel(Parcel parcel)
	{
		this.mMemberType = parcel.readString();
		this.mMembershipID = parcel.readString();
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

	public void setmMemberType(String memberType)
	{
		this.mMemberType = memberType;
	}

	public void setmMembershipID(String membershipID)
	{
		this.mMembershipID = membershipID;
	}

	@Override
	public String toString()
	{
		return "MembershipInfo [describeContents()=" + describeContents() + ", getmMemberType()=" + getmMemberType() + ", getmMembershipID()=" + getmMembershipID() + "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Null strings survive the trip, because Parcel's writeString and readString carry null.
		parcel.writeString(this.mMemberType);
		parcel.writeString(this.mMembershipID);
	}
}
