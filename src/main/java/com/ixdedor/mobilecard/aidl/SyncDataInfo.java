package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SyncDataInfoCreator;

/***********************************************************
 * 단말 정보 동기화  - 단말내 데이터 동기화 내역에 대한 DTO
 * 
 ***********************************************************/
public class SyncDataInfo implements Parcelable {
	
	/**
	 * Dates and times are kept as plain strings. No format is checked or enforced here.
	 */
	private String dbUpdateDate;
	private String syncTime;
	private String syncType;

	public SyncDataInfo() {
	}
	
	private SyncDataInfo(Parcel parcel) {
		readFromParcel(parcel);
	}

	// Used by the creator, which cannot reach the private constructor
	public SyncDataInfo(Parcel parcel, SyncDataInfo info) {
		this(parcel);
	}

	public static final Parcelable.Creator<SyncDataInfo> CREATOR = new SyncDataInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Three strings, read back by position in readFromParcel, so keep both lists in the same
		// order.
		dest.writeString(dbUpdateDate);
		dest.writeString(syncTime);
		dest.writeString(syncType);
	}
	
	private void readFromParcel(Parcel src) {
		dbUpdateDate = src.readString();
		syncTime = src.readString();
		syncType = src.readString();
	}

	/**
	 * @return dbUpdateDate.
	 */
	public String getDbUpdateDate() {
		return dbUpdateDate;
	}

	/**
	 * @param dbUpdateDate DB 동기화 일자.
	 */
	public void setDbUpdateDate(String dbUpdateDate) {
		this.dbUpdateDate = dbUpdateDate;
	}

	/**
	 * @return syncTime.
	 */
	public String getSyncTime() {
		return syncTime;
	}

	/**
	 * @param syncTime 동기화 시간.
	 */
	public void setSyncTime(String syncTime) {
		this.syncTime = syncTime;
	}

	/**
	 * @return syncType.
	 */
	public String getSyncType() {
		return syncType;
	}

	/**
	 * @param syncType 동기화 유형.
	 */
	public void setSyncType(String syncType) {
		this.syncType = syncType;
	}

	/**
	 * Built from the getters, so it shows the current field values, with null printed as "null".
	 */
	@Override
	public String toString() {
		return "SyncDataInfo [dbUpdateDate()=" + getDbUpdateDate()
				+ ", syncTime()=" + getSyncTime() + ", syncType()="
				+ getSyncType() + "]";
	}
	
	
}
