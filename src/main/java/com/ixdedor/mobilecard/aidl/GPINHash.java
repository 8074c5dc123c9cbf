/*
 * Holds a TR value and a PIN hash response as a Parcelable so they can be passed across a Binder
 * call. Both strings are written and read in the same order, TR first. Changing the order on one
 * side only would swap the two values on arrival.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GPINHashCreator;

/**
 * 
 * PIN Hash 응답 정보를 담는 클래스
 * 
 */
public class GPINHash implements Parcelable {
    private String mTR;
    private String mPINHashResponse;

    public static final Parcelable.Creator<GPINHash> CREATOR = new GPINHashCreator();

    public int describeContents() {
        return 0;
    }

    private GPINHash(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The second argument is ignored. This overload gives outside code access to the private
     * Parcel constructor.
     */
    public GPINHash(Parcel in, GPINHash hash) {
        this(in);
    }

    public GPINHash() {
        
    }

    private void readFromParcel(Parcel in) {
        mTR = in.readString();
        mPINHashResponse = in.readString();
        
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mTR);
        out.writeString(mPINHashResponse);

    }

    /**
     * 
     * @return TR
     */
    public String getmTR() {
        return mTR;
    }

    public void setmTR(String mTR) {
        this.mTR = mTR;
    }

    /**
     * 
     * @return PIN Hash 응답 값
     */
    public String getmPINHashResponse() {
        return mPINHashResponse;
    }

    public void setmPINHashResponse(String mPINHashResponse) {
        this.mPINHashResponse = mPINHashResponse;
    }

    @Override
    public String toString() {
        return "GPINHash [describeContents()=" + describeContents() + ", getmPINHashResponse()="
                + getmPINHashResponse() + ", getmTR()=" + getmTR() + "]";
    }

    
    
    
}
