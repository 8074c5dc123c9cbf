/*
 * Response with no body beyond the shared header. Its parcel form is just the six header strings,
 * and clear blanks them to empty strings.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EmptyResponseCreator;

public class EmptyResponse extends ResponseHeader implements Parcelable {

	public static final Parcelable.Creator<EmptyResponse> CREATOR = new EmptyResponseCreator();

	public EmptyResponse(Parcel in){
        // Header fields are assigned in place from the parcel, in the order writeHeader produced
        // them.
        readFromParcel(in);
    }

	public EmptyResponse(String returnCode, String msg) {
		super(returnCode, msg);
	}

	public EmptyResponse() {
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
