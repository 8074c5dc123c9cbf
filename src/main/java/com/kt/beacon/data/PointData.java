/*
 * Holds an x/y coordinate pair as nullable Floats and parcels it as two floats, x then y, which
 * the Parcel constructor reads back in the same order.
 */
package com.kt.beacon.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PointDataCreator;

/**
 *
 * 유저(혹은 비콘)가 보유한 좌표 정보를 표현하기 위한 데이터 클래스
 *
 */
public class PointData extends DataLogBase implements Parcelable {

    public static final Parcelable.Creator<PointData> CREATOR = new PointDataCreator();
    /**
     * 좌표계의 x축에 해당하는 데이터
     */
    public Float pointX;

    /**
     * 좌표계의 y축에 해당하는 데이터
     */
    public Float pointY;

    public PointData() {
    }

    public PointData(Parcel in) {
        pointX = in.readFloat();
        pointY = in.readFloat();
    }

    public PointData(Float pointX, Float pointY) {
        this();
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public String toString() {
        // Sets the shared static title, so any DataLogBase subclass printed afterwards also shows
        // this title unless it sets its own.
        LOGTITLE = "KT_Data_Point";
        makeLog(
                "x : " + pointX,
                "y : " + pointY
        );
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both coordinates must be set, because writeFloat takes a primitive float and unboxing a
        // null Float throws NullPointerException.
        dest.writeFloat(pointX);
        dest.writeFloat(pointY);
    }
}
