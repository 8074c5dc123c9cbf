/*
 * Header-only response type. writeToParcel and readFromParcel delegate to ResponseHeader, so the
 * parcel holds six strings and nothing else.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GenericResponseCreator;

public class GenericResponse extends ResponseHeader implements Parcelable {

	public static final Parcelable.Creator<GenericResponse> CREATOR = new GenericResponseCreator();

	public GenericResponse(Parcel in){
        readFromParcel(in);
    }

	public GenericResponse(String returnCode, String msg) {
		super(returnCode, msg);
	}

	public GenericResponse() {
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
		// Resets the header fields to empty strings; there is no body to clear.
		headerClear();
	}

    @Override
    public void readFromParcel(Parcel src) {
        readHeader(src);
    }
}
