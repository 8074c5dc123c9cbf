/*
 * Response data for the UUID list: the ResponseHeader code and message followed by a list of
 * UuidItem. Parceling writes the header and then a typed list, and reads them back in the same
 * order. The helper methods edit the list and return its new size.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.SettingsDataCreator;

/**
 * 	UUID 목록 응답 데이터를 관리하는 클래스
 *
 */
public class UuidList extends ResponseHeader implements Parcelable{
    //====================================================================
    // Parcelable 정의 부분
    public UuidList(){};

    public UuidList(Parcel pr) {
        // The field initializer has already created the list before this body runs, so
        // readFromParcel has a list to fill.
        readFromParcel(pr);
    }

    public UuidList(String rCode, String rMessage, ArrayList<UuidItem> items){
        super(rCode, rMessage);
        // Keeps the caller's list itself, not a copy, so later changes on either side are shared.
        setUuidList(items);
    }

    @Override
    public void clear() {
        headerClear();
        // Empties the list in place; the list must be non-null here.
        getUuidList().clear();
    }

    @Override
    public void readFromParcel(Parcel src) {
        readHeader(src);
        src.readTypedList(uuidList, UuidItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeHeader(dest);
        dest.writeTypedList(uuidList);
    }

    public static final Parcelable.Creator<UuidList> CREATOR = new SettingsDataCreator();

//====================================================================
// Override default function
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder(super.toString());
        int cnt = uuidList.size();
        // Each item is preceded by a "*" line. With two items the text is the header, then "*" and
        // item one, then "*" and item two.
        for(int i=0; i< cnt; i++) sb.append("*\n" + uuidList.get(i).toString());

        return sb.toString();
    }


    //====================================================================
    // Properties
    private ArrayList<UuidItem> uuidList = new ArrayList<>();

    public ArrayList<UuidItem> getUuidList() {
        return uuidList;
    }

    public void setUuidList(ArrayList<UuidItem> uuidList) {
        this.uuidList = uuidList;
    }

    public UuidItem   getItem(int index) { return uuidList.get(index); }
    public int         addItem(UuidItem item){ uuidList.add(item); return size(); }
    public int      insertItem(int index, UuidItem item){ uuidList.add(index, item); return size(); }
    /**
     * UuidItem has no equals of its own, so only the very same instance is removed.
     */
    public int      removeItem(UuidItem item) { uuidList.remove(item); return size(); }
    public int         remove(int index) { uuidList.remove(index); return size(); }
    public int         size(){ return uuidList.size(); }
}
