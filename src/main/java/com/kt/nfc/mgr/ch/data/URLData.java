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

import unnamed.URLDataCreator;

public class URLData extends ContentData implements Parcelable {
	
	public String url;
	public String title;
	
	public URLData() {
		
	}
	
	public URLData(String rawUrl, String title, boolean autoAttr) {
		// URLs without a scheme default to http
		this.url = rawUrl.indexOf(':') < 0 ? "http://" + rawUrl : rawUrl;
		this.title = title;
		this.attr = new TagAttr((byte) 5, (byte) (autoAttr ? 1 : 0)); 
	}	
	public URLData(AnalysisResult res) {
		this.url = (String)res.data;
		if(res.title != null) {
			this.title = (String)res.title.data;
		}
		if(res.attr != null) {
			attr = (TagAttr)res.attr.data;
		}
	}
    public Intent getIntent(Context context, boolean ignoreAutoAttr) {
    	Intent intent = null;
    	// action type 1 opens the URL directly
    	if(ignoreAutoAttr || attr == null || attr.actionType != 1) {
    		// Unlike TelData, no default category is added to this intent.
    		intent = new Intent("com.kt.nfc.ACTION_BROWSER");
        	intent.putExtra("data", this);
    	}else {
    		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    	}
    	return intent;
    }
    public String getTitle(Context context) {
    	return Util.isEmpty(title) ? url : new StringBuilder(title).append(" (").append(url).append(")").toString();
    }
    public int getContType() {
    	return 10;
    }
    public String getDesc() {
    	return null;
    }
    /**
     * Builds one URI record, plus a text record with language ko only when the title is non-empty;
     * unlike TelData, no attribute record is written here.
     */
    public NdefMessage generateNDEF() {
    	byte[] urlPayload = Util.createUriPayload(url);
    	NdefRecord urlRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), 
    			new byte[0], urlPayload);
    	NdefRecord textRecord = null;
    	if(!Util.isEmpty(title)) {
    		byte[] textPayload = Util.createTextPayload(title, "ko");
    		textRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "T".getBytes(), new byte[0], textPayload);
    	}    
    	NdefMessage msg = textRecord == null ? 
    			new NdefMessage(new NdefRecord[]{urlRecord}) : 
    			new NdefMessage(new NdefRecord[]{urlRecord, textRecord});
    	return msg;
    }
    
    public void applyView(ContentView view) {
    	// Uses the same type code 10 that getContType returns.
    	view.addContent(10, url);
    }

	@Override
	public String toString() {
		return "URL: " + title + " (" + url + ")";
	}
	
	// Parcelable
	public static final Parcelable.Creator<URLData> CREATOR = new URLDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The creator has to read these in the same order: url, title, attr.
		dest.writeString(url);
		dest.writeString(title);
		dest.writeParcelable(attr, 0);
	}
}
