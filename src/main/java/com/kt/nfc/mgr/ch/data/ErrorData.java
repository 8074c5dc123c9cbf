/*
 * Wraps a failed content analysis as ContentData, keeping the result's action code, a message and
 * the cause. It yields no NDEF message and no Intent, only a title and a description for display.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.AnalysisResult;

import unnamed.ErrorDataCreator;

public class ErrorData extends ContentData {
	public static final Parcelable.Creator<ErrorData> CREATOR = new ErrorDataCreator();

	public int contentType;
	
	public String msg;

	public Throwable throwable;

	
	public ErrorData() {
		
	}

	public ErrorData(AnalysisResult data, String msg, Throwable throwable) {
		this.contentType = data.action;
		this.msg = msg;
		this.throwable = throwable;
	}

	@Override
	public NdefMessage generateNDEF() {
		
		return null;
	}

	@Override
	public Intent getIntent(Context context, boolean fromHistory) {
		
		return null;
	}

	@Override
	public String getTitle(Context context) {
		// A null message leaves only the "[Error]" prefix.
		return "[Error]" + (this.msg != null ? this.msg : "");
	}
	
	@Override
	public String getDesc() {
		// Returns null when no cause was given.
		return this.throwable != null? this.throwable.getMessage() : null;
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the content type and the message go into the parcel, in this order.
		dest.writeInt(this.contentType);
		dest.writeString(this.msg);
	}

}
