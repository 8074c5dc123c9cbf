/*
 * Header-only response whose parcel form is the six ResponseHeader strings. The two-argument
 * constructor fills the return code and message, and clear turns all six fields into empty
 * strings.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SimpleResponseCreator;

/**
 * return_code와 message 필드만 있는 형식
 *
 */
public class SimpleResponse extends ResponseHeader implements Parcelable {

    public static final Parcelable.Creator<SimpleResponse> CREATOR = new SimpleResponseCreator();

    public SimpleResponse(Parcel in) {
        readFromParcel(in);
    }

    public SimpleResponse(String returnCode, String msg) {
        super(returnCode, msg);
    }

    public SimpleResponse() {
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
        // Reading must follow the writeHeader sequence exactly, because the parcel stores no field
        // names.
        readHeader(src);
    }
}
