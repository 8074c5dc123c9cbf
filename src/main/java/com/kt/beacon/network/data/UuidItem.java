/*
 * Parcelable holder for one UUID string, written and read as a single string. UuidList parcels a
 * list of these.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NoticeDataCreator;

/**
 * Uuid에 대한 정보 저장
 *
 */
public class UuidItem implements Parcelable {
    //====================================================================
    // Override default function
    @Override
    public String toString() {
        // super is Object here, so the text begins with the class name and hash code before the
        // uuid line.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("uuid : " + getUuid() + "\n");

        return sb.toString();
    }
    //====================================================================
    // Parcelable 정의 부분
    public UuidItem(Parcel pr) {
        readFromParcel(pr);
    }

    public UuidItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string only; readFromParcel reads it back the same way.
        dest.writeString(uuid);
    }

    public static final Parcelable.Creator<UuidItem> CREATOR = new NoticeDataCreator();

    public void clear() {
        setUuid("");
    }

    /**
     * Private, and called only from the Parcel constructor.
     */
    private void readFromParcel(Parcel src) {
        uuid = src.readString();
    }

    //====================================================================
    //Properties
    private String uuid; //UUID 값

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
