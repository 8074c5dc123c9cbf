/*
 * Response that carries only the shared header fields across Android Parcels. Its parcel form is
 * exactly the six header strings written and read by ResponseHeader, so writeToParcel and
 * readFromParcel must stay mirror images.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BasicResponseCreator;

/**
 * return_code와 message 필드만 있는 형식
 * 
 *
 */
public class BasicResponse extends ResponseHeader  implements Parcelable {

	public static final Parcelable.Creator<BasicResponse> CREATOR = new BasicResponseCreator();

	public BasicResponse(Parcel in){
        readFromParcel(in);
    }

	public BasicResponse(String returnCode, String msg) {
		super(returnCode, msg);
	}

	public BasicResponse() {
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
		// Resets every header field to an empty string, not null.
		headerClear();
	}

    @Override
    public void readFromParcel(Parcel src) {
        readHeader(src);
    }
}
