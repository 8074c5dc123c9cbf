/*
 * Represents a code read from or written to a tag, stored without its "urn:mcode:id:" prefix.
 * Callers fill in other fields later, such as the title, URLs, template data and labelled texts.
 * It produces an Intent carrying itself and an NDEF message that nests a URI record inside an
 * external-type record.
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
import com.kt.nfc.mgr.net.HeaderInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.MCodeDataCreator;

public class MCodeData extends ContentData implements Parcelable {
	public static final Parcelable.Creator<MCodeData> CREATOR = new MCodeDataCreator();

	public String mcode;

	public String title;

	public String url;

	public String dataUrl;

	public String tempId;

	public String tempUrl;
	
	public String serviceType;
	
	private Map<String, String> texts;

	public HeaderInfo header;

	public MCodeData() {
		
	}
	
	public MCodeData(String mcode) {
		this.mcode = mcode;

		// Drops the 13-character prefix, so "urn:mcode:id:ABC" is stored as "ABC".
		if (this.mcode != null && this.mcode.startsWith("urn:mcode:id:")) {
			this.mcode = this.mcode.substring(13);
		}
	}
	
	public MCodeData(AnalysisResult data) {
		this.mcode = (String) data.data;
		if (this.mcode != null && this.mcode.startsWith("urn:mcode:id:")) {
			this.mcode = this.mcode.substring(13);
		}
	}
	
	public boolean isAppCode() {
		return "tpExeANDrd".equals(this.tempId);
	}

	@Override
	public Intent getIntent(Context context, boolean fromHistory) {
		Intent intent = new Intent("com.kt.nfc.ACTION_MCODE");
		intent.putExtra("data", this);
		return intent;
	}

	/**
	 * The map is created on first use, and getText returns null until then.
	 */
	public void addText(String label, String value) {
		if (this.texts == null) {
			this.texts = new HashMap<String, String>();
		}
		this.texts.put(label, value);
	}

	public String getText(String label) {
		return this.texts == null ? null : this.texts.get(label);
	}

	@Override
	public String getTitle(Context context) {
		return this.title;
	}

	@Override
	public int getContType() {
		return 30;
	}
	
	@Override
	public String getDesc() {
		
		return null;
	}

	public HeaderInfo getHeader() {
		return header;
	}

	public void setHeader(HeaderInfo header) {
		this.header = header;
	}

	@Override
	public NdefMessage generateNDEF() {
		NdefMessage result = null;
		if (this.mcode != null) {
			// Puts the prefix back whether or not the stored code already had it, giving the URI
			// form.
			String mcode = this.mcode.startsWith("urn:mcode:id:") ? this.mcode
					: "urn:mcode:id:" + this.mcode;
	
			byte[] uriPayload = Util.createUriPayload(mcode);
			NdefRecord rcdUri = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(),
					new byte[0], uriPayload);
			NdefMessage msgUri = new NdefMessage(new NdefRecord[] { rcdUri });
	
			// The payload is the whole serialized URI message, not just its record. A null mcode
			// gives a null result.
			NdefRecord rcdExt = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "kt.com:nfccode".getBytes(),
					new byte[0], msgUri.toByteArray());
			NdefMessage msgExt = new NdefMessage(new NdefRecord[] { rcdExt });
			result = msgExt;
		}
		return result;
	}

	@Override
	public void applyView(ContentView view) {
		view.addContent(30, this.mcode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only mcode, title and dataUrl are written, in this order; url, the template fields,
		// serviceType, texts and header are not carried.
		dest.writeString(this.mcode);
		dest.writeString(this.title);
		dest.writeString(this.dataUrl);
	}
}
