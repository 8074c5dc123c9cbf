package com.ixdedor.mobilecard.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/***********************************************************
 * FrameWorkResultListener 로 전달되는 결과 DTO: 결과 코드와 데이터
 *
 ***********************************************************/

public class ICallBackData implements Parcelable {

	private String mResultCode;
	private Bundle mData;

	public ICallBackData() {
	}

	private ICallBackData(Parcel parcel) {
		mResultCode = parcel.readString();
		mData = parcel.readBundle(ICallBackData.class.getClassLoader());
	}

	public static final Parcelable.Creator<ICallBackData> CREATOR = new Parcelable.Creator<ICallBackData>() {
		@Override
		public ICallBackData createFromParcel(Parcel source) {
			return new ICallBackData(source);
		}

		@Override
		public ICallBackData[] newArray(int size) {
			return new ICallBackData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResultCode);
		dest.writeBundle(mData);
	}
}
