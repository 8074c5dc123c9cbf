/*
 * Represents phone-number tag content: a normalized number, an optional name, and a TagAttr whose
 * action type decides whether reading the tag places a call directly. getIntent chooses between
 * the app's own call action and a direct call. generateNDEF encodes the number, name and auto-call
 * flag as NDEF records, and writeToParcel flattens the same three fields.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.AnalysisResult;
import com.kt.nfc.mgr.ch.TagAttr;

import java.util.ArrayList;

import unnamed.TelDataCreator;

public class TelData extends ContentData implements Parcelable {		
	public String phoneNo;
	public String name;
	
	public TelData() {
		
	}	
	
	/**
	 * The attribute gets type byte 2 and second byte 1 only when autoCall is set; generateNDEF
	 * writes the same pair {2, 1} into the kt.com:ta record when the action type is 1.
	 */
	public TelData(final String rawPhoneNo, String name, boolean autoCall) {
		this.phoneNo = Util.normalizePhoneNumber(rawPhoneNo);
		this.name = name;
		this.attr = new TagAttr((byte) 2, (byte) (autoCall ? 1 : 0));
	}	
	/**
	 * The number is normalized first and then passed through setPhoneNo to drop any tel: prefix;
	 * the title and attr sub-results are optional and are cast to String and TagAttr.
	 */
	public TelData(AnalysisResult res) {
		setPhoneNo(Util.normalizePhoneNumber((String)res.data));
		if(res.title != null) {
			name = (String)res.title.data;
		}
		if(res.attr != null) {
			attr = (TagAttr)res.attr.data;
		}
	}
	
	/**
	 * For example, tel:0101234 becomes 0101234, and a null value is stored as null.
	 */
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo != null && phoneNo.startsWith("tel:") ?
				phoneNo.substring(4) : phoneNo;
	}
	
    public Intent getIntent(Context context, boolean ignoreAutoAttr) {
    	
    	Intent intent = null;
    	// action type 1 places the call directly
    	if(ignoreAutoAttr || attr == null || attr.actionType != 1) {
    		// Every non-direct case goes to the app's own call action with this object as the data
    		// extra, so the receiver gets the parcelled number, name and attr.
    		intent = new Intent("com.kt.nfc.ACTION_CALL");
    		intent.addCategory(Intent.CATEGORY_DEFAULT);
    		intent.putExtra("data", this);
    	}else {
    		intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
    	}
    	return intent;
    }   
    
    public String getTitle(Context context) {
    	return Util.isEmpty(name) ? phoneNo : new StringBuilder(name).append(" (").append(phoneNo).append(")").toString();
    }
    public int getContType() {
    	return 20;
    }
    public String getDesc() {
    	return null;
    }
    
    /**
     * The tel: URI record always comes first. A text record with language ko follows only when the
     * name is non-empty, and the kt.com:ta record is added only when the action type is 1, so the
     * order is URI, text, attr.
     */
    public NdefMessage generateNDEF() {
    	byte[] urlPayload = Util.createUriPayload("tel:" + phoneNo);
    	NdefRecord urlRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), 
    			new byte[0], urlPayload);
    	
    	NdefRecord textRecord = null;
    	if(!Util.isEmpty(name)) {
    		byte[] textPayload = Util.createTextPayload(name, "ko");
    		textRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "T".getBytes(), new byte[0], textPayload);
    	}
    	
    	NdefRecord autoCallRecord = null;
    	boolean autoCall = attr != null && attr.actionType == 1;
    	if(autoCall) {
    		// autoCall is always true inside this branch, so the payload is always {2, 1}.
    		byte[] attrPayload = new byte[] {2, (byte)(autoCall ? 1 : 0)};
    		autoCallRecord = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "kt.com:ta".getBytes(), 
    				new byte[0], attrPayload);
    	}
    	
    	ArrayList<NdefRecord> records = new ArrayList<NdefRecord>();
    	records.add(urlRecord);
    	if(textRecord != null) {
    		records.add(textRecord);
    	}
    	if(autoCallRecord != null) {
    		records.add(autoCallRecord);
    	}
    	NdefRecord[] recArray = records.toArray(new NdefRecord[records.size()]);
    	return new NdefMessage(recArray);
    }
    
    /**
     * Uses the same type code 20 that getContType returns.
     */
    public void applyView(ContentView view) {
    	view.addContent(20, phoneNo);    	
    }
	
	@Override
	public String toString() {
		return "TEL: " + name + " (" + Util.formatTel(phoneNo) + ")";
	}
	
	// Parcelable
	public static final Parcelable.Creator<TelData> CREATOR = new TelDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The creator has to read these in the same order: number, name, attr.
		dest.writeString(phoneNo);
		dest.writeString(name);
		dest.writeParcelable(attr, 0);
	}
}
