/*
 * Header response plus one beacon-zone string. It is parcelled as the six header strings followed
 * by btZone, and writeToParcel and readFromParcel must keep that order in step.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BtZoneResponseCreator;

public class BtZoneResponse extends ResponseHeader implements Parcelable{

	public static final Parcelable.Creator<BtZoneResponse> CREATOR = new BtZoneResponseCreator();

	public BtZoneResponse(Parcel in){
		readFromParcel(in);
	}

	public BtZoneResponse(){
		super();
	}

	public BtZoneResponse(String returnCode, String msg, String beaconZone) {
		super(returnCode, msg);
		setBtZone(beaconZone);
	}

	private String btZone;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeHeader(dest);
		dest.writeString(btZone);
	}

	@Override
	public void clear() {
		headerClear();
		// clear leaves btZone as an empty string rather than null.
		setBtZone("");
	}

	@Override
	public void readFromParcel(Parcel src) {
		readHeader(src);
		setBtZone(src.readString());
	}

	public String getBtZone() {
		return btZone;
	}

	public void setBtZone(String beaconZone) {
		this.btZone = beaconZone;
	}
	
	@Override
	public String toString() {
		// Appends the zone line after the header lines from ResponseHeader.toString, each line
		// ending in a newline.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append("bt_zone : " + btZone + "\n");
		return sb.toString();
	}
}
