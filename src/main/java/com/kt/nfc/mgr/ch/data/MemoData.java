/*
 * Holds a text memo with an optional title and tag attributes, built directly or from an analysis
 * result. It turns the memo into an Intent carrying itself, a display title, and an NDEF message
 * of text records tagged with language code "ko".
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.AnalysisResult;
import com.kt.nfc.mgr.ch.TagAttr;

import unnamed.MemoDataCreator;

public class MemoData extends ContentData implements Parcelable {
	public static final Parcelable.Creator<MemoData> CREATOR = new MemoDataCreator();

	public String memo;

	public String title;
	
	public MemoData() {
		
	}

	public MemoData(String memo, String title) {
		this.memo = memo;
		this.title = title;
	}

	/**
	 * The memo comes from data.data, the title from data.title.data and the attributes from
	 * data.attr.data. An absent title or attr leaves that field null.
	 */
	public MemoData(AnalysisResult data) {
		this.memo = (String) data.data;
		if (data.title != null) {
			this.title = (String) data.title.data;
		}
		if (data.attr != null) {
			this.attr = (TagAttr) data.attr.data;
		}
	}

	@Override
	public Intent getIntent(Context context, boolean fromHistory) {
		Intent intent = new Intent("com.kt.nfc.ACTION_MEMO");
		intent.putExtra("data", this);
		return intent;
	}
	
	@Override
	public String getTitle(Context context) {
		// With no title, the first 10 characters of the memo stand in, so "Buy milk and eggs"
		// gives "Buy milk a". A null memo gives "".
		return Util.isEmpty(this.title) ? (this.memo == null ? "" : this.memo.substring(0, Math.min(10, this.memo.length()))) : this.title;
	}
	
	@Override
	public int getContType() {
		return 90;
	}
	
	@Override
	public String getDesc() {
		return this.memo;
	}
	
	@Override 
	public NdefMessage generateNDEF() {
		byte[] textPayload = Util.createTextPayload(this.memo, "ko");
		NdefRecord memoRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "T".getBytes(),
				new byte[0], textPayload);
		NdefRecord titleRecord = null;
		
		if (!Util.isEmpty(this.title)) {
			textPayload = Util.createTextPayload(this.title, "ko");
			titleRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "T".getBytes(),
					new byte[0], textPayload);
		}
		
		// The memo record always comes first, and the title record follows only when the title is
		// non-empty.
		return titleRecord == null ? new NdefMessage(new NdefRecord[] { memoRecord })
				: new NdefMessage(new NdefRecord[] { memoRecord,
						titleRecord });
	}
	
	@Override
	public void applyView(ContentView view) {
		view.addContent(90, this.memo);
	}
	
	@Override
	public String toString() {
		return "Memo: " + this.title + " (" + this.memo + ")"; 
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as memo, title, then attr, which must be read back in that order.
		dest.writeString(this.memo);
		dest.writeString(this.title);
		dest.writeParcelable(this.attr, 0);
	}
}
