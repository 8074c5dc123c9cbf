/*
 * Status reply that holds only the common header. Writing and reading a parcel both go through
 * ResponseHeader, so the two keep the same six-string order.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StatusResponseCreator;

public class StatusResponse extends ResponseHeader implements Parcelable {

	public static final Parcelable.Creator<StatusResponse> CREATOR = new StatusResponseCreator();

	public StatusResponse(Parcel in){
        readFromParcel(in);
    }

	public StatusResponse(String returnCode, String msg) {
		super(returnCode, msg);
	}

	public StatusResponse() {
		// Leaves all header fields null; call clear to get empty strings instead.
		super();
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
