/*
 * Server response header with no fields beyond what ResponseHeader holds. Parceling goes only
 * through writeHeader and readHeader, so writing and reading visit the same data in the same
 * order.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BeaconInfoCreator;

/**
 * 서버 통신 시 Header 데이어 저장
 * 
 */
public class BeaconHeader extends ResponseHeader implements Parcelable {	
	//====================================================================
	// Parcelable 정의 부분
	public BeaconHeader(Parcel pr) {
		// Fills the fields directly from the parcel, so the parcel must have been written by
		// writeToParcel.
		readFromParcel(pr);
	}

	public BeaconHeader(String rCode, String rMessage) {
		super(rCode, rMessage);
	}

	public BeaconHeader() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeHeader(dest);
	}

	/**
	 * Creator instance from the unnamed package, used to rebuild objects from a parcel.
	 */
	public static final Parcelable.Creator<BeaconHeader> CREATOR = new BeaconInfoCreator();
	@Override
	public void clear() {
		headerClear();
	}

	@Override
	public void readFromParcel(Parcel src) {
		readHeader(src);
	}
}
