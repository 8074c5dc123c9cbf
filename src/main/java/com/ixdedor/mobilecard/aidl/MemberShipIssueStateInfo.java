/*
 * Carries three strings, a membership code, a card number and an issue state, across Binder as a
 * Parcelable. writeToParcel and readFromParcel use the same field order, and the two must change
 * together because a parcel keeps no field names. Objects are built either empty and filled
 * through setters, or read from a parcel by the public two-argument constructor.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MemberShipIssueStateInfoCreator;

public class MemberShipIssueStateInfo
		implements Parcelable
{
	/**
	 * Parcelable unmarshalling looks up this static field by the name CREATOR.
	 */
	public static final Parcelable.Creator<MemberShipIssueStateInfo> CREATOR = new MemberShipIssueStateInfoCreator();
	private String strMemberShipCardIssueState;
	private String strMemberShipCardNumber;
	private String strMemberShipCode;

	public MemberShipIssueStateInfo()
	{
	}

	private MemberShipIssueStateInfo(Parcel parcel)
	{
		readFromParcel(parcel);
	}

	// Delegates to the private parcel constructor; the second argument is ignored.
	public MemberShipIssueStateInfo(Parcel parcel, MemberShipIssueStateInfo ignored)
	{
		this(parcel);
	}

	/**
	 * Reads code, card number, then issue state, which is the order writeToParcel writes them.
	 */
	private void readFromParcel(Parcel parcel)
	{
		this.strMemberShipCode = parcel.readString();
		this.strMemberShipCardNumber = parcel.readString();
		this.strMemberShipCardIssueState = parcel.readString();
	}

	@Override
	public int describeContents()
	{
		// Zero declares that the parcel holds no file descriptors.
		return 0;
	}

	public String getMemberShipCardIssueState()
	{
		return this.strMemberShipCardIssueState;
	}

	public String getMemberShipCardNumber()
	{
		return this.strMemberShipCardNumber;
	}

	public String getMemberShipCode()
	{
		return this.strMemberShipCode;
	}

	public void setMemberShipCardIssueState(String issueState)
	{
		this.strMemberShipCardIssueState = issueState;
	}

	public void setMemberShipCardNumber(String cardNumber)
	{
		this.strMemberShipCardNumber = cardNumber;
	}

	public void setMemberShipCode(String memberShipCode)
	{
		this.strMemberShipCode = memberShipCode;
	}

	@Override
	public String toString()
	{
		return "MemberShipIssueStateInfo [describeContents()=" + describeContents() + ", getMemberShipCode()=" + getMemberShipCode() + ", getMemberShipCardNumber()=" + getMemberShipCardNumber() + ", getMemberShipCardIssueState()=" + getMemberShipCardIssueState() + "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// A null field still round-trips, because Parcel's writeString and readString carry null.
		parcel.writeString(this.strMemberShipCode);
		parcel.writeString(this.strMemberShipCardNumber);
		parcel.writeString(this.strMemberShipCardIssueState);
	}
}
