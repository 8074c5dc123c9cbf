/*
 * Holds two attribute bytes read from a tag payload, tag type at index 0 and action type at index
 * 1, and writes them back as a two-byte array or into a Parcel.
 */
package com.kt.nfc.mgr.ch;

import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.Const;

import unnamed.TagAttrCreator;

public class TagAttr implements Parcelable, Const {

    public byte tagType = 0;
    public byte actionType = 0;

    public TagAttr() {
    }
    
    public TagAttr(byte tagType, byte actionType) {
        this.tagType = tagType;
        this.actionType = actionType;
    }

    public TagAttr(byte[] data) {
		// Bytes past index 1 are ignored.
		if(data.length >= 2) {
	        this.tagType = data[0];
	        this.actionType = data[1]; 
	    }
	}

	public byte[] toByteArray() {
    	byte[] buffer = new byte[2];
    	
    	buffer[0] = this.tagType;
    	buffer[1] = this.actionType;
    	
    	return buffer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(tagType);
        dest.writeByte(actionType);
    }

    public static final Creator<TagAttr> CREATOR = new TagAttrCreator();
}
