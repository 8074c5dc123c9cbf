package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UserDataCreator;

/***********************************************************
 * NM 카드 사용자 정보 DTO (getNMUserData 결과)
 *
 ***********************************************************/

public class UserData implements Parcelable {

	private byte[] mUserData;

	public UserData() {
	}

	private UserData(Parcel parcel) {
		mUserData = parcel.createByteArray();
	}

	// Used by the creator, which cannot reach the private constructor
	public UserData(Parcel parcel, UserData data) {
		this(parcel);
	}

	public static final Parcelable.Creator<UserData> CREATOR = new UserDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(mUserData);
	}
}
