/*
 * Holds eight card strings for one slot and carries them across a Parcel. writeToParcel flattens
 * them in a fixed order, and the private constructor rebuilds an instance by reading them back in
 * that same order through readFromParcel. Plain getters and setters expose each field, and
 * toString hides three of the values.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SlotCardInfoCreator;

public class SlotCardInfo implements Parcelable {


	/**
	 * Any field may be null: Parcel.writeString accepts null and readString returns it, so a null
	 * written comes back null.
	 */
	private String strPAN;
	private String strExpire;
	private String strCardHoldrName;
	private String strPANSeqNo;
	private String strCVC1;
	private String strIssuerID;
	private String strMemberShipCardNumber;
	private String strPinNo;
	

	public SlotCardInfo() {
	}
	
	private SlotCardInfo(Parcel parcel){
		readFromParcel(parcel);
	}

	// Used by the creator, which cannot reach the private constructor
	public SlotCardInfo(Parcel parcel, SlotCardInfo info) {
		// The second argument is never read. It only gives this public constructor a signature
		// distinct from the private one.
		this(parcel);
	}
	
	public static final Parcelable.Creator<SlotCardInfo> CREATOR = new SlotCardInfoCreator();

	@Override
	public int describeContents() {
		// Zero, because the parcel holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The write order differs from the field declaration order: strExpire comes first, then
		// the holder name, then strPAN. readFromParcel must read in exactly this order, because
		// values are matched by position alone. Swapping two lines in only one method would put
		// the expiry into strPAN and strPAN into strExpire.
		dest.writeString(strExpire);
		dest.writeString(strCardHoldrName);
		dest.writeString(strPAN);
		dest.writeString(strPANSeqNo);
		dest.writeString(strCVC1);
		dest.writeString(strIssuerID);
		dest.writeString(strMemberShipCardNumber);
		dest.writeString(strPinNo);
	}
	
	private void readFromParcel(Parcel src){
		strExpire = src.readString();
		strCardHoldrName = src.readString();
		strPAN = src.readString();
		strPANSeqNo = src.readString();
		strCVC1 = src.readString();
		strIssuerID = src.readString();
		strMemberShipCardNumber = src.readString();
		strPinNo = src.readString();
	}

	
	public String getmPAN() {
		return strPAN;
	}

	public void setmPAN(String strPAN) {
		this.strPAN = strPAN;
	}

	public String getmExpireDate() {
		return strExpire;
	}

	public void setmExpireDate(String strExpireDate) {
		this.strExpire = strExpireDate;
	}

	public String getmCardHoldrName() {
		return strCardHoldrName;
	}

	public void setmCardHoldrName(String strCardHoldrName) {
		this.strCardHoldrName = strCardHoldrName;
	}

	public String getmPANSeqNo() {
		return strPANSeqNo;
	}

	public void setmPANSeqNo(String strPANSeqNo) {
		this.strPANSeqNo = strPANSeqNo;
	}

	public String getmCVC() {
		return strCVC1;
	}

	public void setmCVC(String strCVC) {
		this.strCVC1 = strCVC;
	}

	public String getmIssuerID() {
		return strIssuerID;
	}

	public void setmIssuerID(String strIssuerID) {
		this.strIssuerID = strIssuerID;
	}

	public String getmMemberShipCardNumber() {
		return strMemberShipCardNumber;
	}

	public void setmMemberShipCardNumber(String strMemberShipCardNumber) {
		this.strMemberShipCardNumber = strMemberShipCardNumber;
	}

	public String getmPinNo() {
		return strPinNo;
	}

	public void setmPinNo(String strPinNo) {
		this.strPinNo = strPinNo;
	}

	@Override
	public String toString() {
		// strPAN, strCVC1 and strPinNo print only as null or a fixed run of asterisks, so the text
		// shows whether each is set but not its value. The other five fields print as they are.
		return "SlotCardInfo [mPAN=" + (strPAN == null ? "null" : "****") + ", mExpireDate=" + strExpire
				+ ", mCardHoldrName=" + strCardHoldrName + ", mPANSeqNo="
				+ strPANSeqNo + ", mCVC=" + (strCVC1 == null ? "null" : "***") + ", mIssuerID=" + strIssuerID
				+ ", mMemberShipCardNumber=" + strMemberShipCardNumber
				+ ", mPinNo=" + (strPinNo == null ? "null" : "****") + "]";
	}

		
}
