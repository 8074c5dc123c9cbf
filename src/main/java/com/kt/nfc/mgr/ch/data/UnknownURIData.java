/*
 * Treats a URI with an unrecognized scheme as URL content, reusing URLData's fields, title, NDEF
 * output and parcel layout. It always routes to the app's own URI action with itself as data and
 * reports content type 11.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.kt.nfc.mgr.ch.AnalysisResult;

import unnamed.UnknownURIDataCreator;

public class UnknownURIData extends URLData implements Parcelable {
	
	public UnknownURIData() {
		
	}
	
	public UnknownURIData(String urlString, String title) {
		super(urlString, title, false);
	}
	
	public UnknownURIData(AnalysisResult res) {
		super(res);
	}
	
    public Intent getIntent(Context context, boolean ignoreAutoAttr) {
    	Intent intent = new Intent("com.kt.nfc.ACTION_URI");
    	intent.putExtra("data", this);
    	return intent;
    }
    
    public int getContType() {
    	return 11;
    }
    
    // Parcelable
    public static final Parcelable.Creator<UnknownURIData> CREATOR = new UnknownURIDataCreator();
}
