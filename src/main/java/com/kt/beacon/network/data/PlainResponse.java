/*
 * Carries only the common header fields through a Parcel. The two-argument constructor sets the
 * return code and message and leaves the other four header fields null until they are read or
 * cleared.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PlainResponseCreator;

public class PlainResponse extends ResponseHeader implements Parcelable {

	public static final Parcelable.Creator<PlainResponse> CREATOR = new PlainResponseCreator();

	public PlainResponse(Parcel in){
		// Reads the six header strings in writeHeader order.
		readFromParcel(in);
	}

	public PlainResponse(){
		super();
	}

	public PlainResponse(String returnCode, String msg) {
		super(returnCode, msg);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeHeader(dest);
	}

	@Override
	public void clear() {
		headerClear();
	}

	@Override
	public void readFromParcel(Parcel src) {
		readHeader(src);
	}
}
